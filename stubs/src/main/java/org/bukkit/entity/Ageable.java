// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Ageable extends LivingEntity {
    private boolean adult = true;

    protected Ageable(EntityType type, Location location) {
        super(type, location);
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult() {
        adult = true;
    }

    public void setBaby() {
        adult = false;
    }
}
