/*
 * Guards pets listed in the plugin's pets map. An owner's right-click on their own pet opens a
 * PetsManager menu built for that entity. Any damage to a pet is cancelled, and a dying pet drops
 * nothing. Every handler scans all map entries and matches entities by reference.
 */
package fr.evtalix.sheepwars.Listeners;

import fr.evtalix.sheepwars.Main.Main;
import fr.evtalix.sheepwars.Utils.PetsManager;

import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PetsListener implements Listener{
	
	private Main instance;
	
	public PetsListener(Main instance){
		this.instance = instance;
	}
	
	@EventHandler
	public void petClick(PlayerInteractEntityEvent event){
		
		Player player = event.getPlayer();
		Entity entity = event.getRightClicked();
		
		for(Map.Entry<Player, Entity> me : instance.pets.entrySet()){
			if(me.getValue() == entity){
				// Right-clicking someone else's pet does nothing.
				if(me.getKey() == player){
					PetsManager petsManager = new PetsManager(instance, entity);
					petsManager.open(player);
					
				}
			}
		}
	}
	
	@EventHandler
	public void petDamaged(EntityDamageEvent e){
	
	    for(Map.Entry<Player, Entity> me : instance.pets.entrySet()){
	      if (me.getValue() == e.getEntity()){
	    	  // This applies to every damage cause, whoever owns the pet.
	    	  e.setCancelled(true);
	      }
	    }
	  }
	
	@EventHandler
	  public void petDeath(EntityDeathEvent e){
	    for(Map.Entry<Player, Entity> me : instance.pets.entrySet())
	      if (me.getValue() == e.getEntity())
	        e.getDrops().clear();
	  }

}
