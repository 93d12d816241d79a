// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private static int lastId;

    private final int id = ++lastId;
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean customNameVisible;
    private Entity vehicle;
    private Entity passenger;

    protected Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public int getEntityId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    /** An entity that carries a passenger stays where it is. */
    public boolean teleport(Location location) {
        if (passenger != null) {
            return false;
        }
        this.location = location.clone();
        return true;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    /** Puts the passenger on this entity. */
    public boolean setPassenger(Entity passenger) {
        eject();
        this.passenger = passenger;
        passenger.vehicle = this;
        return true;
    }

    /** Lets the passenger off; false when there is none. */
    public boolean eject() {
        if (passenger == null) {
            return false;
        }
        passenger.vehicle = null;
        passenger = null;
        return true;
    }

    /** Takes the entity out of its world. */
    public void remove() {
        getWorld().getEntities().remove(this);
    }
}
