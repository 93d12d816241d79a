// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** A player; what it receives, opens and closes is printed to the server's output. */
public class Player extends LivingEntity implements CommandSender, InventoryHolder {
    private final String name;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<String>();
    private final List<String> messages = new ArrayList<String>();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory openInventory;

    public Player(String name, Location location, PrintStream out) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        for (String line : message.split("\n")) {
            out.println(name + " < " + line);
        }
    }

    /** Every message this player has received, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The item in the first slot of the player's own inventory, which is the one held. */
    public ItemStack getItemInHand() {
        return inventory.getItem(0);
    }

    /** The inventory this player has open, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        out.println(name + " opens " + inventory);
    }

    public void closeInventory() {
        if (openInventory != null) {
            out.println(name + " closes \"" + openInventory.getName() + "\"");
            openInventory = null;
        }
    }
}
