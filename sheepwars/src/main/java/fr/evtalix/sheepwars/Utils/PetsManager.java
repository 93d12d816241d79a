/*
 * Shows a one-row pet interaction menu and reacts to clicks in it. open puts a baby toggle in slot
 * 0 and, only when the entity given to the constructor is a sheep, a colour button in slot 1.
 * click, an event handler, spots the menu by title and cancels the click so items stay put. It
 * then either flips the player's pet between baby and adult or hands over to PetSheepColorChanger.
 * Button names and descriptions come from getGuiNameOf and getGuiDescOf, so clicks are matched by
 * the same names.
 */
package fr.evtalix.sheepwars.Utils;

import fr.evtalix.sheepwars.Main.Main;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PetsManager implements Listener{
	
	private Main instance;
	private Player player;
	private Integer timer;
	private Entity entity;
	private Entity entityIsSheep;
	
	public PetsManager(Main instance, Entity entityIsSheep) {
		this.instance = instance;
		this.entityIsSheep = entityIsSheep;

	}
	
	
	public void open(Player player) {
		Inventory inv = Bukkit.createInventory(null, 9,getManagerName());
		
		ItemStack baby = new IsBuilder().isBuild(new ItemStack(Material.WHEAT), instance.getGuiNameOf("baby"), Arrays.asList(), instance.getGuiDescOf("baby"), true);
		inv.setItem(0, baby);
		
		// The colour button depends on the entity passed at construction, not on the player's
		// current pet.
		if(entityIsSheep instanceof Sheep) {
			ItemStack sheepcolor = new IsBuilder().isBuild(new ItemStack(Material.WOOL), instance.getGuiNameOf("sheepcolor"), Arrays.asList(), Arrays.asList("", "§6§l» §e/pet color"), true);
			inv.setItem(1, sheepcolor);
		}
		
		player.openInventory(inv);
	}
	
	public String getManagerName() {
		try {
			// open and click both call this, so the title shown and the title matched always come
			// from the same config value or default.
			if(instance.getConfig().getString("manager-gui-menu") == null) return "§8Pet interactions";
			else return instance.getConfig().getString("manager-gui-menu").replaceAll("&", "§");
		}
		catch(NullPointerException ex) {
			ex.printStackTrace();
		}
		// Err is reached only after a NullPointerException has been caught and printed.
		return "Err";
	}
	@EventHandler
	public void click(InventoryClickEvent e) {
		try {
			Player player = (Player) e.getWhoClicked();
			ItemStack is = e.getCurrentItem();
			Inventory inv = e.getInventory();
			
			
			// The menu is recognised by title, colour-stripped like the manager name it is compared
			// with; buttons likewise by display name.
			if(instance.noColor(inv.getName()).equalsIgnoreCase(instance.noColor(getManagerName()))) {
				e.setCancelled(true);
				String babyName = instance.noColor(instance.getGuiNameOf("baby")); 
				// Clicking an empty slot gives a null item or meta, so this throws and the catch
				// below ends handling, with the click already cancelled.
				if(instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(babyName)) {
					player.closeInventory();
					// Players are compared by identity and the method returns on the first match,
					// so only the clicker's pet is toggled; with no pet, handling falls through to
					// the colour check.
					for(Map.Entry<Player, Entity> entry : instance.pets.entrySet()) {
						if(entry.getKey() == player) {
							// Assumes the pet is Ageable.
							Ageable age = (Ageable) entry.getValue();
							if(age.isAdult()) {
								age.setBaby();
							}else {
								age.setAdult();
							}
						return;
						}
					}
				}
				
				String sheepColorName = instance.noColor(instance.getGuiNameOf("sheepcolor"));
				if(instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(sheepColorName)) {
					player.closeInventory();
					// pets.get returns null when the player has no pet, and the colour changer
					// then opens nothing.
					new PetSheepColorChanger(instance.pets.get(player), instance, player);
				}
			}
		}
		catch(NullPointerException npe) {
			return;
		}

		
		
		
		
	}

}
