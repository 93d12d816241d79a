/*
 * Sets a display name, lore and enchantments on an item in one call and returns the same stack it
 * was given, already updated.
 */
package fr.evtalix.sheepwars.Utils;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class IsBuilder {

	public ItemStack isBuild(ItemStack is, String name, java.util.List<Enchantment> enchantments, java.util.List<String> desc, Boolean hideEnchants) {
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(name);
		im.setLore(desc);
		for(Enchantment encn : enchantments) {
			// Each enchantment is applied at level 1 with the level restriction ignored.
			im.addEnchant(encn, 1, true);
		}
		if(hideEnchants)
			im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		is.setItemMeta(im);
		return is;
	}
	
	
}
