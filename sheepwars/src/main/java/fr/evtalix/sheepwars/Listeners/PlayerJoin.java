/*
 * When a player leaves, their pet is passed to deletePet and the map entry is removed, so the pets
 * map drops any departed player. The join handler does nothing.
 */
package fr.evtalix.sheepwars.Listeners;

import fr.evtalix.sheepwars.Main.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoin implements Listener{

	private Main instance;

	public PlayerJoin(Main instance){
		this.instance = instance;
	}

	@EventHandler
	public void join(PlayerJoinEvent e){
	}

	@EventHandler
	public void left(PlayerQuitEvent e){

		Player p = e.getPlayer();

		// Players without a pet skip both calls.
		if(instance.pets.containsKey(p)) {

			Entity pet = instance.pets.get(p); //get the player's pet

			instance.deletePet(pet); //Remove the pet

			instance.pets.remove(p); //Remove the pet from the list

		}
	}
}
