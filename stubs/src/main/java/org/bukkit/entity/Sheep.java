// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.entity;

import org.bukkit.DyeColor;
import org.bukkit.Location;

public class Sheep extends Ageable {
    private DyeColor color = DyeColor.WHITE;

    public Sheep(Location location) {
        super(EntityType.SHEEP, location);
    }

    public DyeColor getColor() {
        return color;
    }

    public void setColor(DyeColor color) {
        this.color = color;
    }
}
