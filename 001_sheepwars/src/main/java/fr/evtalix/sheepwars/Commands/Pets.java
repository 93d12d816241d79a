/*
 * Runs the pet command and its chooser menu, both working on the plugin's shared pets map from
 * Player to pet Entity. With no arguments the command opens a 9-slot menu. "name" renames the
 * sender's pet, and "color" recolors it if it is a sheep. Clicks inside that menu are cancelled
 * and matched by display name either to a pet class constructor or to removal of the player's
 * current pet. The fields sheep and entity hold the last looked-up pet and are overwritten on each
 * lookup rather than cleared.
 */
package fr.evtalix.sheepwars.Commands;

import fr.evtalix.sheepwars.Main.Main;
import fr.evtalix.sheepwars.Pets.Chicken;
import fr.evtalix.sheepwars.Pets.Cow;
import fr.evtalix.sheepwars.Pets.Pig;
import fr.evtalix.sheepwars.Utils.IsBuilder;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Pets implements CommandExecutor, Listener{
	
	/**
	 * Set only by the color subcommand when the player's pet is a Sheep, then used for setColor.
	 */
	private Sheep sheep;
	private Main instance;
	/**
	 * Last pet found by the name subcommand or the remove button; it keeps its value between
	 * calls.
	 */
	private Entity entity;

	public Pets(Main instance){
		this.instance = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Console and other non-player senders get false without any message.
		if(!(sender instanceof Player)) return false;

		Boolean hasPet = false;
		Boolean isSheep = false;
		Player p = (Player) sender;
		
		// The permission is checked only when the plugin is configured to require one.
		if(instance.isPermissionRequiered() && !p.hasPermission(instance.getPermissionRequiered())){
			p.sendMessage(instance.getPermissionMsg());
			return false;
		}

		if(args.length == 0){

			Entity type = instance.pets.get(p);
			// The title is what the click handler later compares, ignoring case and colors, to
			// recognise this menu.
			Inventory inv = Bukkit.createInventory(null, 9, instance.getInvName());

			// Each button's configured display name is the key the click handler matches against,
			// so these names must stay distinct.
			ItemStack cow = new IsBuilder().isBuild(new ItemStack(Material.LEATHER), instance.getGuiNameOf("cow"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("cow"), true);
			ItemStack sheep = new IsBuilder().isBuild(new ItemStack(Material.WOOL), instance.getGuiNameOf("sheep"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("sheep"), true);
			ItemStack pig = new IsBuilder().isBuild(new ItemStack(Material.PORK), instance.getGuiNameOf("pig"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("pig"), true);
			ItemStack chicken = new IsBuilder().isBuild(new ItemStack(Material.COOKED_CHICKEN), instance.getGuiNameOf("chicken"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("chicken"), true);
			ItemStack remove = new IsBuilder().isBuild(new ItemStack(Material.BARRIER), instance.getGuiNameOf("remove"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("remove"), true);

			// Slots 0 to 3 hold the four pet types, 4 to 7 stay empty, and the remove button sits
			// in the last slot, 8.
			inv.setItem(0, cow);
			inv.setItem(1, sheep);
			inv.setItem(2, pig);
			inv.setItem(3, chicken);

			inv.setItem(8, remove);
			p.openInventory(inv);

			return true;

		}else if(args[0].equalsIgnoreCase("name")){

			// Keys are compared by reference, so only the entry for this exact Player object
			// matches.
			for(Map.Entry<Player, Entity> me : instance.pets.entrySet()){
				if(me.getKey() == p){
					Entity pet = me.getValue();
					hasPet = true;
					entity = pet;
				}
			}

			if(hasPet == true){
				if(args.length > 1){

					// Words after the subcommand are joined with single spaces and & becomes §.
					// For example "/pet name &aFluffy Jr" gives "&aFluffy Jr", which becomes
					// "§aFluffy Jr".
					StringBuilder sb = new StringBuilder();
					
					for(int arg = 1; arg < args.length; arg++){
						if(arg == 1){
							sb.append(args[arg]);
						}else{
							sb.append(" " + args[arg]);
						}
					}
					sb.toString().replace(args[0], "");

					entity.setCustomName(sb.toString().replaceAll("&", "§"));//Define the name of the pet								
					p.sendMessage("§9[?] §8» §9Pet's name sucessfully changed !");
					return true;

				}else{

					// No return here, so control falls to the color check, which does not match
					// "name", and the method ends with false.
					p.sendMessage("§c[!] §8»§c /" + label + " name <name>");

				}
			}else{

				p.sendMessage("§c[!] §8» §cYou don't have any pet");

			}

		}	
		// Reached only when args is non-empty, because the no-argument case has already returned.
		if(args[0].equalsIgnoreCase("color")){

			for(Map.Entry<Player, Entity> me : instance.pets.entrySet()){
				if(me.getKey() == p){
					Entity pet = me.getValue();
					hasPet = true;
					// Once set, isSheep stays true, and the pet is cast to Sheep only after that
					// check.
					if(pet instanceof Sheep){
						isSheep = true;
					}
					if(isSheep){
						sheep = (Sheep) pet;
					}
				}
			}

			if(hasPet == true){
				if(isSheep == true){

					if(args.length > 1){

						String numer = args[1];

						String[] possibleArgs = { "0","1","2","3","4","5","6","7","8","9","10","11","12"};

						// Numbers map to dye colors in order: 0 pink, 1 magenta, 2 red, 3 orange,
						// 4 yellow, 5 cyan, 6 light blue, 7 blue, 8 lime, 9 green, 10 brown, 11
						// black, 12 white. For example "/pet color 3" makes the sheep orange.
						if(numer.equalsIgnoreCase("0")){
							sheep.setColor(DyeColor.PINK);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("1")){

							sheep.setColor(DyeColor.MAGENTA);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("2")){

							sheep.setColor(DyeColor.RED);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("3")){

							sheep.setColor(DyeColor.ORANGE);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("4")){

							sheep.setColor(DyeColor.YELLOW);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("5")){

							sheep.setColor(DyeColor.CYAN);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("6")){

							sheep.setColor(DyeColor.LIGHT_BLUE);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("7")){

							sheep.setColor(DyeColor.BLUE);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("8")){

							sheep.setColor(DyeColor.LIME);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("9")){

							sheep.setColor(DyeColor.GREEN);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("10")){

							sheep.setColor(DyeColor.BROWN);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("11")){

							sheep.setColor(DyeColor.BLACK);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}else if(numer.equalsIgnoreCase("12")){

							sheep.setColor(DyeColor.WHITE);
							p.sendMessage("§9[?] §8» §9Sheep's color sucessfully changed !");
							return true;

						}

						// Every accepted number returns above, so execution gets here only for
						// input outside "0" to "12", such as "13" or "red".
						if( (!numer.equalsIgnoreCase("0"))
								&& (!numer.equalsIgnoreCase("1"))
								&& (!numer.equalsIgnoreCase("2"))
								&& (!numer.equalsIgnoreCase("3"))
								&& (!numer.equalsIgnoreCase("4"))
								&& (!numer.equalsIgnoreCase("5"))
								&& (!numer.equalsIgnoreCase("6"))
								&& (!numer.equalsIgnoreCase("7"))
								&& (!numer.equalsIgnoreCase("8"))
								&& (!numer.equalsIgnoreCase("9"))
								&& (!numer.equalsIgnoreCase("10"))
								&& (!numer.equalsIgnoreCase("11"))
								&& (!numer.equalsIgnoreCase("12"))
								){

							// Each listed line shows a code in gray followed by "Pet" written in
							// that code's chat color, with the words Orange and Brown added
							// because both share color §6.
							p.sendMessage("§c[!] Invalid color !\n\n§6Possibles /pet color :\n\n§70 = §dPet\n§71 = §5Pet\n§72 = §cPet\n§73 = §6Pet §7(Orange)\n§74 = §ePet\n§75 = §3Pet\n§76 = §9Pet\n§77 = §1Pet\n§78 = §aPet\n§79 = §2Pet\n§710 = §6Pet §7(Brown)\n§711 = §0Pet\n§712 = §fPet");

							return false;

						}

					}else{

						// Without a number only the usage line is sent, and the method still ends
						// with false.
						p.sendMessage("§c[!] §8»§c /" + label + " color <numer>");

					}	
				}else{
					p.sendMessage("§c[!] §8»§c /" + label + " color only works with sheep pets !");
				}
			}else{
				p.sendMessage("§c[!] §8» §cYou don't have any pet");
			}
		}
		// Every path that does not return earlier, including usage and error messages, reports
		// false to the server.
		return false;
	}
	
	/**
	 * The menu is recognised by its title and its buttons by display name, each compared without
	 * case and colors to the configured name.
	 */
	@EventHandler
	public void click(InventoryClickEvent e){
		try{
		Boolean hasPet = false;
		Player p = (Player) e.getWhoClicked();
		ItemStack is = e.getCurrentItem();
		Inventory inv = e.getInventory();
		
		// Clicks in any other inventory pass through untouched, while clicks in the menu are
		// cancelled so its items cannot be taken.
		if(instance.noColor(inv.getName()).equalsIgnoreCase((instance.noColor(instance.getInvName())))){
			e.setCancelled(true);
			
			String cowName = instance.noColor(instance.getGuiNameOf("cow"));
			String sheepName = instance.noColor(instance.getGuiNameOf("sheep"));
			String pigName = instance.noColor(instance.getGuiNameOf("pig"));
			String chickenName = instance.noColor(instance.getGuiNameOf("chicken"));
			String removeName = instance.noColor(instance.getGuiNameOf("remove"));
			
			// These checks are independent ifs, so if two buttons were configured with the same
			// name, one click would run both actions. The chosen pet is created solely by
			// constructing its class with the player and plugin, and no reference is kept here.
			if(instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(cowName)){
				p.closeInventory();
				new Cow(p, instance);
			}
			if(instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(sheepName)){
				p.closeInventory();
				new fr.evtalix.sheepwars.Pets.Sheep(p, instance);
			}
			if(instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(pigName)){
				p.closeInventory();
				new Pig(p, instance);
			}
			if(instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(chickenName)){
				p.closeInventory();
				new Chicken(p, instance);
			}
			if(instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(removeName)){
				p.closeInventory();

				// The same lookup by reference as the command, storing the player's pet in the
				// shared entity field.
				for(Map.Entry<Player, Entity> me : instance.pets.entrySet()){
					if(me.getKey() == p){
						Entity pet = me.getValue();
						entity = pet;
						hasPet = true;
					}
				}

				if(hasPet == true){
					p.closeInventory();
					// The pet entity is handed to deletePet first, and only then is the owner's
					// map entry dropped.
					instance.deletePet(entity);
					instance.pets.remove(p);
				}
			}
		}
		}catch(NullPointerException e1){}
	}

}
