/*
 * Runs the pet command and its chest menu for players. With no arguments the command opens a
 * nine-slot menu of pet buttons. The click listener then creates a pet by constructing Cow, Sheep,
 * Pig or Chicken with the player and the Main instance, or removes the player's pet through
 * deletePet and the pets map. The "name" and "color" subcommands find the player's entry in
 * instance.pets and rename that pet, or recolour it when it is a Bukkit sheep. The fields sheep
 * and entity hold the pet found by the latest lookup, so each path assigns them just before using
 * them.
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

public class Pets implements CommandExecutor, Listener {
    /**
     * Set only by the colour lookup, and only when the player's pet is a Bukkit sheep; it is
     * overwritten on each colour command.
     */
    private Sheep sheep;
    private Main instance;
    /**
     * Holds the pet found by the "name" lookup or by the remove button; every call on this object
     * shares it, so its value is only meaningful within the call that set it.
     */
    private Entity entity;

    /**
     * The Main instance supplies the permission settings, menu and message texts, colour stripping
     * and the player-to-pet map.
     */
    public Pets(Main instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players are handled; any other sender falls through to the final return false.
        if (sender instanceof Player) {
            // These flags are set by the scans over instance.pets below and decide which message
            // or action follows.
            Boolean hasPet = false;
            Boolean isSheep = false;
            Player player = (Player)sender;
            // The permission is checked only when the configuration requires one; a missing
            // permission sends the configured message and ends the command.
            if (instance.isPermissionRequiered() && !player.hasPermission(instance.getPermissionRequiered())) {
                player.sendMessage(instance.getPermissionMsg());
                return false;
            }
            if (args.length == 0) {
                Entity type = instance.pets.get(player);
                // The title comes from getInvName, and the click listener recognises the menu by
                // this same title once colour codes are stripped.
                Inventory inventory = Bukkit.createInventory(null, 9, instance.getInvName());
                // Each button's display name comes from getGuiNameOf with the key that the
                // listener compares against ("cow", "sheep", "pig", "chicken", "remove"), so a
                // button and its action stay linked only through that configured name.
                ItemStack cow = new IsBuilder().isBuild(new ItemStack(Material.LEATHER), instance.getGuiNameOf("cow"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("cow"), true);
                ItemStack sheep = new IsBuilder().isBuild(new ItemStack(Material.WOOL), instance.getGuiNameOf("sheep"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("sheep"), true);
                ItemStack pig = new IsBuilder().isBuild(new ItemStack(Material.PORK), instance.getGuiNameOf("pig"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("pig"), true);
                ItemStack chicken = new IsBuilder().isBuild(new ItemStack(Material.COOKED_CHICKEN), instance.getGuiNameOf("chicken"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("chicken"), true);
                ItemStack remove = new IsBuilder().isBuild(new ItemStack(Material.BARRIER), instance.getGuiNameOf("remove"), Arrays.asList(new Enchantment[0]), instance.getGuiDescOf("remove"), true);
                // Pets fill slots 0 to 3 and the remove button sits in slot 8; slots 4 to 7 stay
                // empty.
                inventory.setItem(0, cow);
                inventory.setItem(1, sheep);
                inventory.setItem(2, pig);
                inventory.setItem(3, chicken);
                inventory.setItem(8, remove);
                player.openInventory(inventory);
                return true;
            }
            // The scan compares map keys by reference with the sender and keeps the value of the
            // match in this.entity.
            if (args[0].equalsIgnoreCase("name")) {
                for (Map.Entry<Player, Entity> me : instance.pets.entrySet()) {
                    if (me.getKey() != player) continue;
                    hasPet = true;
                    this.entity = me.getValue();
                }
                if (hasPet) {
                    if (args.length > 1) {
                        // Joins every argument after "name" with single spaces, for example args
                        // ["name", "Fluffy", "&cThe", "Great"] give "Fluffy &cThe Great".
                        StringBuilder sb = new StringBuilder();
                        for(int i = 1; i < args.length; ++i) {
                            if (i == 1) {
                                sb.append(args[i]);
                            } else {
                                sb.append(" " + args[i]);
                            }
                        }
                        sb.toString().replace(args[0], "");
                        // Each "&" becomes the section sign so colour codes typed in chat take
                        // effect, turning the example into "Fluffy §cThe Great".
                        this.entity.setCustomName(sb.toString().replaceAll("&", "§"));
                        player.sendMessage("§9[?] §8» §9Pet's name sucessfully changed !");
                        return true;
                    } else {
                        // After this usage message control continues to the "color" check, which
                        // does not match "name", so the command returns false.
                        player.sendMessage("§c/" + label + " name <name>");
                    }
                } else {
                    player.sendMessage(instance.getErrorNoPet());
                }
            }
            // hasPet is set for any pet the player owns, while isSheep and this.sheep are set only
            // when that pet is a Bukkit Sheep; the plugin's own Sheep class is named in full in
            // the listener.
            if (args[0].equalsIgnoreCase("color")) {
                for (Map.Entry<Player, Entity> me : instance.pets.entrySet()) {
                    if (me.getKey() != player) continue;
                    Entity entity = me.getValue();
                    hasPet = true;
                    if (entity instanceof org.bukkit.entity.Sheep) {
                        isSheep = true;
                    }
                    if (!isSheep) continue;
                    this.sheep = (Sheep) entity;
                }
                if (hasPet) {
                    if (isSheep) {
                        // args[1] must equal one of "0" to "12" exactly; for example "5" sets
                        // CYAN, while "05" or "13" match no branch.
                        if (args.length > 1) {
                            String numer = args[1];
                            String[] possibleArgs = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
                            if (numer.equalsIgnoreCase("0")) {
                                this.sheep.setColor(DyeColor.PINK);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("1")) {
                                this.sheep.setColor(DyeColor.MAGENTA);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("2")) {
                                this.sheep.setColor(DyeColor.RED);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("3")) {
                                this.sheep.setColor(DyeColor.ORANGE);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("4")) {
                                this.sheep.setColor(DyeColor.YELLOW);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("5")) {
                                this.sheep.setColor(DyeColor.CYAN);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("6")) {
                                this.sheep.setColor(DyeColor.LIGHT_BLUE);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("7")) {
                                this.sheep.setColor(DyeColor.BLUE);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("8")) {
                                this.sheep.setColor(DyeColor.LIME);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("9")) {
                                this.sheep.setColor(DyeColor.GREEN);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("10")) {
                                this.sheep.setColor(DyeColor.BROWN);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("11")) {
                                this.sheep.setColor(DyeColor.BLACK);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            if (numer.equalsIgnoreCase("12")) {
                                this.sheep.setColor(DyeColor.WHITE);
                                player.sendMessage(instance.getSheepColorChangedMsg());
                                return true;
                            }
                            // Reached only when no number above matched; the reply lists each
                            // accepted number with a sample of its colour.
                            if (!(numer.equalsIgnoreCase("0") || numer.equalsIgnoreCase("1") || numer.equalsIgnoreCase("2") || numer.equalsIgnoreCase("3") || numer.equalsIgnoreCase("4") || numer.equalsIgnoreCase("5") || numer.equalsIgnoreCase("6") || numer.equalsIgnoreCase("7") || numer.equalsIgnoreCase("8") || numer.equalsIgnoreCase("9") || numer.equalsIgnoreCase("10") || numer.equalsIgnoreCase("11") || numer.equalsIgnoreCase("12"))) {
                                player.sendMessage("§cInvalid color !\n\n§6Possibles /pet color :\n\n§70 = §dPet\n§71 = §5Pet\n§72 = §cPet\n§73 = §6Pet §7(Orange)\n§74 = §ePet\n§75 = §3Pet\n§76 = §9Pet\n§77 = §1Pet\n§78 = §aPet\n§79 = §2Pet\n§710 = §6Pet §7(Brown)\n§711 = §0Pet\n§712 = §fPet");
                                return false;
                            }
                        } else {
                            // Missing number: the usage line is sent and the method ends with
                            // false.
                            player.sendMessage("§c/" + label + " color <numer>");
                        }
                    } else {
                        // The player has a pet but it is not a sheep, so no colour is changed.
                        player.sendMessage("§c/" + label + " color only works with sheep pets !");
                    }
                } else {
                    player.sendMessage(instance.getErrorNoPet());
                }
            }
        }
        // Console senders and every path that does not return earlier end here with false.
        return false;
    }

    /**
     * Handles clicks in the pet menu that the no-argument command opens.
     */
    @EventHandler
    public void click(InventoryClickEvent e) {
        // A click on an empty slot, or on an item without meta or display name, throws
        // NullPointerException; the empty catch swallows it, and if the title already matched, the
        // event stays cancelled.
        try {
            Boolean hasPet = false;
            // The cast assumes that a player made the click.
            Player player = (Player) e.getWhoClicked();
            ItemStack is = e.getCurrentItem();
            Inventory inv = e.getInventory();
            // The menu is recognised only by its title, compared without colour codes and ignoring
            // case against the configured name, so any inventory with that title is handled here;
            // buttons likewise by their display names without colour codes.
            if (this.instance.noColor(inv.getName()).equalsIgnoreCase(this.instance.noColor(this.instance.getInvName()))) {
                // Cancelling every click in the menu stops items from being taken out of it or put
                // into it.
                e.setCancelled(true);
                // Button names are stripped of colour once per click so they can be compared with
                // the clicked item's stripped display name.
                String cowName = this.instance.noColor(this.instance.getGuiNameOf("cow"));
                String sheepName = this.instance.noColor(this.instance.getGuiNameOf("sheep"));
                String pigName = this.instance.noColor(this.instance.getGuiNameOf("pig"));
                String chickenName = this.instance.noColor(this.instance.getGuiNameOf("chicken"));
                String removeName = this.instance.noColor(this.instance.getGuiNameOf("remove"));


                // -------
                // COW
                // -------

                if (this.instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(cowName)) {
                    player.closeInventory();
                    // The pet is created just by constructing its class with the player and the
                    // instance; this listener keeps no reference to it.
                    new Cow(player, this.instance);
                }

                // -------
                // SHEEP
                // -------

                if (this.instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(sheepName)) {
                    player.closeInventory();
                    // Named in full to tell the plugin's pet class apart from the Bukkit Sheep
                    // imported above.
                    new fr.evtalix.sheepwars.Pets.Sheep(player, this.instance);
                }

                // -------
                // PIG
                // -------
                if (this.instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(pigName)) {
                    player.closeInventory();
                    new Pig(player, this.instance);
                }
                // -------
                // CHICKEN
                // -------
                if (this.instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(chickenName)) {
                    player.closeInventory();
                    new Chicken(player, this.instance);
                }

                // -------
                // REMOVE
                // -------
                if (this.instance.noColor(is.getItemMeta().getDisplayName()).equalsIgnoreCase(removeName)) {
                    player.closeInventory();
                    // Finds the player's pet by reference-equal key, as the "name" subcommand
                    // does.
                    for (Map.Entry<Player, Entity> me : this.instance.pets.entrySet()) {
                        if (me.getKey() != player) continue;
                        this.entity = me.getValue();
                        hasPet = true;
                    }
                    // With a pet, the entity is passed to deletePet and the player's map entry is
                    // removed; without one, the click only closes the menu.
                    if (hasPet) {
                        player.closeInventory();
                        this.instance.deletePet(this.entity);
                        this.instance.pets.remove(player);
                    }
                }
            }
        } catch (NullPointerException nullPointerException) {
        }
    }
}
