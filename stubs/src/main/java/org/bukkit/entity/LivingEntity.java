// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private double health;

    protected LivingEntity(EntityType type, Location location) {
        super(type, location);
        health = type.maxHealth;
    }

    public double getHealth() {
        return health;
    }

    public double getMaxHealth() {
        return getType().maxHealth;
    }

    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", not " + health);
        }
        this.health = health;
    }
}
