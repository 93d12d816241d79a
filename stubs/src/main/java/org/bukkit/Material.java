// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit;

public enum Material {
    BARRIER, CARROT_STICK, COOKED_CHICKEN, FEATHER, LEATHER, PORK, WHEAT, WOOL
}
