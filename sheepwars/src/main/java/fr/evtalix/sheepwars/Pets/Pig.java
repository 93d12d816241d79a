/*
 * Spawns a pig pet beside a player, labels it with the player's name and stores it in the plugin's
 * pets map. Building the object calls generate straight away, and generate removes the player's
 * current pet before spawning, naming and setting the health of the new pig.
 */
package fr.evtalix.sheepwars.Pets;

import fr.evtalix.sheepwars.Main.Main;
import fr.evtalix.sheepwars.Utils.PetsBuilder;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class Pig extends PetsBuilder {
	
	private Main instance;
	private Player player;
	
	public Pig(Player player, Main instance) {
		this.instance = instance;
		this.player = player; 
		this.generate();
	}
	@Override
	public String customName() {
		// Reads lang each time the name is built: FR in any case gives the French label, and every
		// other value, or none, falls back to English.
		if (instance.getConfig().getString("lang") != null) {
			String lang = instance.getConfig().getString("lang");
			if (lang.equalsIgnoreCase("EN"))
				return "§ePig of §b" + player.getName();
			else if (lang.equalsIgnoreCase("FR"))
				return "§eCochon de §b" + player.getName();
			else if (lang.equalsIgnoreCase("FR") && lang.equalsIgnoreCase("EN"))
				return "§CERROR CRITICAL" + player.getName();
			else
				return "§ePig of §b" + player.getName();
			} else {
				return "§ePig of §b" + player.getName();
		}
	}

	@Override
	public double health() {
		return 10d;
	}

	@Override
	public void generate() {
		// The old pet is deleted and its map entry removed before the new one is spawned, so one
		// pet per player is kept.
		if(instance.pets.containsKey(player)) {
			Entity pet = instance.pets.get(player);
			instance.deletePet(pet);
			instance.pets.remove(player);
		}
		
		World world = player.getWorld();
		Location loc = player.getLocation();
		Entity entity = world.spawnEntity(loc, EntityType.PIG);
		org.bukkit.entity.Pig pig = (org.bukkit.entity.Pig) entity;
		pig.setCustomNameVisible(true);
		pig.setCustomName(customName());
		pig.setHealth(health());
		pig.teleport(loc);
		
		
		// Registering under the player lets later lookups, such as the baby toggle, find this pig.
		instance.pets.put(player, pig);
	}

}
