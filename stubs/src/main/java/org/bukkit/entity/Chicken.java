// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Chicken extends Ageable {
    public Chicken(Location location) {
        super(EntityType.CHICKEN, location);
    }
}
