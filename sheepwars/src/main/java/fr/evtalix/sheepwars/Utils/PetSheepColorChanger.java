/*
 * Opens a one-row colour menu for a player's pet sheep. The constructor casts the entity to Sheep
 * and opens the menu straight away, but only when the entity is not null and the plugin language
 * is en in any case. The menu holds one button, labelled red, in slot 0, and its title comes from
 * getSheepName.
 */
package fr.evtalix.sheepwars.Utils;

import fr.evtalix.sheepwars.Main.Main;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PetSheepColorChanger {
	
	private Sheep sheep;
	private Entity entity;
	private Main instance;
	private Player player;
	private Inventory inv;
	
	public PetSheepColorChanger(Entity entity, Main instance, Player player) {
		this.entity = entity;
		sheep = (Sheep) entity;
		this.player = player;
		this.instance = instance;
		
	        if (entity != null) {
	            // For any language other than en, no menu opens and the constructor does nothing
	            // more.
	            if(instance.getLang().equalsIgnoreCase("en")) {
	    			openENInv();
	            }
	        }
	       }
	
	public void openENInv() {
		inv = Bukkit.createInventory(null, 9, getSheepName());
		ItemStack red = new IsBuilder().isBuild(new ItemStack(Material.WOOL, 1, (short)14), "§cRed", Arrays.asList(), Arrays.asList(), true);
		inv.setItem(0, red);
		player.openInventory(inv);
	}
	
	public String getSheepName() {
		// The manager-gui-menu style applies here too: the configured title has & turned into the
		// § colour marker, and without the key a grey default title is used.
		if(instance.getConfig().getString("sheepcolorselector-gui-menu") != null) return instance.getConfig().getString("sheepcolorselector-gui-menu").replaceAll("&", "§");
		else return "§8Sheep color";
	}
	
}
