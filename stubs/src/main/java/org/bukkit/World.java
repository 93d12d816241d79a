// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Sheep;

public class World {
    private final List<Entity> entities = new ArrayList<Entity>();

    /** The entities in this world, live: removing an entity takes it out of this list. */
    public List<Entity> getEntities() {
        return entities;
    }

    /** Where players join and the console spawns mobs. */
    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0, 0, 0);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity;
        switch (type) {
            case COW: entity = new Cow(location); break;
            case SHEEP: entity = new Sheep(location); break;
            case PIG: entity = new Pig(location); break;
            case CHICKEN: entity = new Chicken(location); break;
            default: throw new IllegalArgumentException("Cannot spawn " + type);
        }
        entities.add(entity);
        return entity;
    }
}
