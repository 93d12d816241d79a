// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, CYAN, BLUE, BROWN, GREEN, RED, BLACK
}
