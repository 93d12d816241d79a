// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.entity;

import org.bukkit.Material;

public enum EntityType {
    COW(10, Material.LEATHER), SHEEP(8, Material.WOOL), PIG(10, Material.PORK), CHICKEN(4, Material.FEATHER), PLAYER(20, null);

    /** The health a new entity of this kind has, and the most it can have. */
    public final double maxHealth;
    /** What the kind leaves when it dies, or null. */
    public final Material drop;

    EntityType(double maxHealth, Material drop) {
        this.maxHealth = maxHealth;
        this.drop = drop;
    }
}
