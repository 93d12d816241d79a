/*
 * Plug-in entry point: enabling it saves the default config, hooks the /pet command and the pet
 * listeners into the server, and keeps the player-to-pet map that the pet classes fill and clear.
 * Its getters read texts from config.yml and turn every '&' into '§', so menus and messages show
 * their colour codes.
 */
package fr.evtalix.sheepwars.Main;

import fr.evtalix.sheepwars.Commands.Pets;
import fr.evtalix.sheepwars.Listeners.PetsListener;
import fr.evtalix.sheepwars.Listeners.PlayerJoin;
import fr.evtalix.sheepwars.Utils.PetsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/** Each player's one pet. */
	public HashMap<Player, Entity> pets = new HashMap<Player, Entity>();
	
	@Override
	public void onEnable() {
		// Writes the bundled config.yml into the data folder if none is there, so an edited file
		// is kept and read by getConfig.
		saveDefaultConfig();
		Pets command = new Pets(this);
		getCommand("pet").setExecutor(command);
		// The same Pets object is both command executor and listener, so the command and the menu
		// it opens share one handler.
		getServer().getPluginManager().registerEvents(command, this);
		getServer().getPluginManager().registerEvents(new PetsListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
		// Handles the manager menu's clicks; the managers that right-clicks open are not registered.
		getServer().getPluginManager().registerEvents(new PetsManager(this, null), this);
	}
	
	public boolean isPermissionRequiered() {
		return getConfig().getBoolean("permission.required");
	}
	
	public String getPermissionRequiered() {
		return getConfig().getString("permission.node");
	}
	
	public String getPermissionMsg() {
		return colored("permission.message");
	}
	
	public String getInvName() {
		return colored("pets-gui-menu");
	}
	
	public String getGuiNameOf(String item) {
		return colored(item + ".name");
	}
	
	public List<String> getGuiDescOf(String item) {
		List<String> lore = new ArrayList<String>();
		for(String line : getConfig().getStringList(item + ".lore")) {
			// A lore line "&7Spawns a cow" becomes "§7Spawns a cow".
			lore.add(line.replaceAll("&", "§"));
		}
		return lore;
	}
	
	/** The text without its colour codes: "§8Pets" gives "Pets". */
	public String noColor(String text) {
		return text.replaceAll("(?i)§[0-9a-fk-or]", "");
	}
	
	public void deletePet(Entity pet) {
		// Only removes the entity from the world; callers must also drop its entry from pets, as
		// generate does.
		pet.remove();
	}
	
	public String getLang() {
		return getConfig().getString("lang");
	}
	
	public String getErrorNoPet() {
		return colored("error-no-pet");
	}
	
	public String getSheepColorChangedMsg() {
		return colored("sheep-color-changed");
	}
	
	// '&' in the configured text becomes '§', so colour codes work.
	private String colored(String path) {
		return getConfig().getString(path).replaceAll("&", "§");
	}
}
