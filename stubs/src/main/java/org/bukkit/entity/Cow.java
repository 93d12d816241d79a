// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Cow extends Ageable {
    public Cow(Location location) {
        super(EntityType.COW, location);
    }
}
