// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** One world, its players, the plug-in's commands and listeners; what happens is printed to out. */
public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final World world = new World();

    public Server(PrintStream out) {
        this.out = out;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public World getWorld() {
        return world;
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    /**
     * Reads plugin.yml through the loader, declares its commands, creates its main class with the
     * data folder pluginsFolder/NAME and enables it.
     */
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        if (declared != null) {
            for (Map.Entry<?, ?> command : declared.entrySet()) {
                Map<?, ?> details = (Map<?, ?>) command.getValue();
                Object usage = details == null ? null : details.get("usage");
                String name = command.getKey().toString().toLowerCase();
                commands.put(name, new PluginCommand(name, usage == null ? "" : usage.toString()));
            }
        }
        String name = description.get("name").toString();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, name));
        plugin.onEnable();
        out.println("Enabled " + name + " " + description.get("version"));
        return plugin;
    }

    public Player join(String name) {
        Player player = new Player(name, world.getSpawnLocation(), out);
        players.put(name, player);
        out.println(name + " joined");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        players.remove(player.getName());
        out.println(player.getName() + " left");
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }

    /** Runs "label arg arg..." as the sender typed it; a command's usage follows when it returns false. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /**
     * The player clicks a slot of the inventory they have open; null when none is open. Unless a
     * listener cancels the click, the clicked item moves into the player's own inventory.
     */
    public InventoryClickEvent click(Player player, int slot) {
        if (player.getOpenInventory() == null) {
            out.println(player.getName() + " has no inventory open");
            return null;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
        pluginManager.callEvent(event);
        ItemStack item = event.getCurrentItem();
        if (!event.isCancelled() && item != null) {
            event.getInventory().setItem(slot, null);
            player.getInventory().addItem(item);
            out.println(player.getName() + " takes " + item);
        }
        return event;
    }

    public void interact(Player player, Entity entity) {
        pluginManager.callEvent(new PlayerInteractEntityEvent(player, entity));
    }

    /** A mob of the world by its id, or null. */
    public LivingEntity getEntity(int id) {
        for (Entity entity : world.getEntities()) {
            if (entity.getEntityId() == id) {
                return (LivingEntity) entity;
            }
        }
        return null;
    }

    /** Hurts the entity unless a listener cancels the event; at no health left it dies. */
    public EntityDamageEvent damage(LivingEntity entity, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(entity);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            out.println("damage to " + entity.getEntityId() + " cancelled");
            return event;
        }
        entity.setHealth(Math.max(0, entity.getHealth() - amount));
        out.println("damage to " + entity.getEntityId() + " taken, health " + entity.getHealth());
        if (entity.getHealth() == 0) {
            kill(entity);
        }
        return event;
    }

    /** The entity dies: its kind's drops go through the death event, and it leaves the world. */
    public EntityDeathEvent kill(LivingEntity entity) {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        if (entity.getType().drop != null) {
            drops.add(new ItemStack(entity.getType().drop));
        }
        EntityDeathEvent event = new EntityDeathEvent(entity, drops);
        pluginManager.callEvent(event);
        entity.remove();
        out.println(entity.getEntityId() + " died, drops " + event.getDrops());
        return event;
    }
}
