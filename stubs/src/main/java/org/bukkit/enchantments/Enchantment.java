// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.enchantments;

public abstract class Enchantment {
}
