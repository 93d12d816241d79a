// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Pig extends Ageable {
    public Pig(Location location) {
        super(EntityType.PIG, location);
    }
}
