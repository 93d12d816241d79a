package fr.evtalix.sheepwars.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Run repeatedly while the player rides; on dismount it takes back the carrot stick and cancels
 * itself.
 */
public class PetRiding extends BukkitRunnable {

	private Player player;
	private Entity vehicle;
	private Integer timer;
	private int y;
	
	public PetRiding(Player player, int y) {
		this.player = player;
		timer = 0;
		this.y = y;
	}

	public void run() {
		vehicle = player.getVehicle();
		if (player.isInsideVehicle() == true) {
			// Counts runs spent riding and shows the count to the player each run.
			timer++;
			player.sendMessage(timer.toString());
			Location targetLocation = vehicle.getLocation();
			// Keeps the vehicle's position and only turns it to the rider's yaw and pitch; a vehicle
			// with a passenger cannot be teleported, so the rider gets off for the turn.
			vehicle.eject();
			vehicle.teleport(new Location(vehicle.getWorld(),vehicle.getLocation().getX(),vehicle.getLocation().getY(),vehicle.getLocation().getZ(),player.getLocation().getYaw(),player.getLocation().getPitch()));
			vehicle.setPassenger(player);
		
	        targetLocation.setPitch(player.getLocation().getPitch());
            targetLocation.setYaw(player.getLocation().getYaw());

	        if(player.getItemInHand().getType() == Material.CARROT_STICK) {
	           
	        }
        
		}
		else {
			player.sendMessage("§cRemoved");
			player.getInventory().remove(new ItemStack(Material.CARROT_STICK,1));
			this.cancel();
		}
	}
	

	
}
