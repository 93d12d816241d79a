/*
 * Each test calls start to load the plug-in from plugin.yml into a new Server whose plugins folder
 * is a fresh temporary one, optionally rewriting config.yml first. It then drives the plug-in
 * through typed commands, menu clicks, right-clicks on entities, damage, deaths and quitting. It
 * checks what results: the player's new messages, the inventory they have open, the world's
 * entities and the main.pets map. The fields server, main and steve are set by start, so start
 * must run before type or choose.
 */
package fr.evtalix.sheepwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.evtalix.sheepwars.Main.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, driven on the stand-in server as the console drives it. */
class PetsTest {
    /**
     * The usage from plugin.yml; the tests expect it as the last message whenever a /pet command
     * fails.
     */
    private static final String USAGE = "/pet [name <name> | color <0-12>]";

    /**
     * JUnit makes a new empty folder for each test, so a config written by one test never reaches
     * another.
     */
    @TempDir
    File plugins;
    /**
     * Collects all the server and console print; only consoleGetsTheUsage reads it.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;
    private Main main;
    private Player steve;

    /** Loads the plug-in through its plugin.yml, its config.yml changed by the pairs given, and lets Steve join. */
    private void start(String... replacements) throws Exception {
        // With no pairs nothing is written and the plug-in keeps its own default config.
        if (replacements.length > 0) {
            String config;
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                // The "\\A" delimiter makes the whole resource one token, so next() returns the
                // entire file.
                config = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
            // Pairs run find, replace: ("lang: EN", "lang: FR") switches the language; an odd
            // count fails on replacements[i + 1].
            for (int i = 0; i < replacements.length; i += 2) {
                config = config.replace(replacements[i], replacements[i + 1]);
            }
            // loadPlugin names the data folder after plugin.yml's name, so this folder must match
            // it for the plug-in to read the file.
            new File(plugins, "Pets").mkdirs();
            Files.write(new File(plugins, "Pets/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        // Each call builds a new server; langNamesThePetsAndGatesTheColorMenu starts twice, and
        // the second call replaces server, main and steve.
        server = new Server(new PrintStream(output, true, "UTF-8"));
        main = (Main) server.loadPlugin(getClass().getClassLoader(), plugins);
        // Steve joins after enabling, so the plug-in's join listener sees him.
        steve = server.join("Steve");
    }

    /** The messages that typing this command line gives the player. */
    private List<String> type(Player player, String commandLine) {
        // The count before the command marks where its new messages start.
        int before = player.getMessages().size();
        server.dispatchCommand(player, commandLine);
        // Copied because subList is only a view on the player's live message list.
        return new ArrayList<String>(player.getMessages().subList(before, player.getMessages().size()));
    }

    /** Opens the pet menu, clicks a slot and returns the player's pet. */
    private Entity choose(Player player, int slot) {
        type(player, "pet");
        server.click(player, slot);
        // The map entry, or null when the click removed the pet.
        return main.pets.get(player);
    }

    @Test
    void petOpensTheMenu() throws Exception {
        start();
        // Opening the menu sends no chat message.
        assertEquals(Collections.emptyList(), type(steve, "pet"));
        Inventory menu = steve.getOpenInventory();
        assertEquals("§8Pets", menu.getName());
        assertEquals(9, menu.getSize());
        // Slots 4 to 7 stay empty; slot 8 holds the remove button.
        Material[] materials = {Material.LEATHER, Material.WOOL, Material.PORK, Material.COOKED_CHICKEN, null, null, null, null, Material.BARRIER};
        String[] names = {"§6Cow", "§fSheep", "§dPig", "§eChicken", null, null, null, null, "§cRemove"};
        for (int slot = 0; slot < 9; slot++) {
            ItemStack item = menu.getItem(slot);
            assertEquals(materials[slot], item == null ? null : item.getType());
            assertEquals(names[slot], item == null ? null : item.getItemMeta().getDisplayName());
        }
        assertEquals(Arrays.asList("", "§7Spawns a cow that follows you around"), menu.getItem(0).getItemMeta().getLore());
    }

    @Test
    void clickingAPetSpawnsItAndReplacesTheFormerOne() throws Exception {
        start();
        EntityType[] types = {EntityType.COW, EntityType.SHEEP, EntityType.PIG, EntityType.CHICKEN};
        String[] names = {"§eCow of §bSteve", "§eSheep of §bSteve", "§ePig of §bSteve", "§eChicken of §bSteve"};
        // Each value matches the class's health(): Cow 10, Sheep 8, Pig 10, Chicken 4.
        double[] healths = {10, 8, 10, 4};
        for (int slot = 0; slot < 4; slot++) {
            LivingEntity pet = (LivingEntity) choose(steve, slot);
            assertNull(steve.getOpenInventory());
            assertEquals(types[slot], pet.getType());
            assertEquals(names[slot], pet.getCustomName());
            assertTrue(pet.isCustomNameVisible());
            assertEquals(healths[slot], pet.getHealth());
            // Exactly one entity each round shows the former pet was deleted before the new one
            // spawned.
            assertEquals(Collections.singletonList(pet), server.getWorld().getEntities());
        }
        // Choosing the sheep again spawns a new one, which starts white.
        assertEquals(DyeColor.WHITE, ((Sheep) choose(steve, 1)).getColor());
        // Server.click moves a clicked item into the player's inventory unless a listener cancels,
        // so an empty slot 0 shows the menu click was cancelled.
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void removeDeletesThePet() throws Exception {
        start();
        choose(steve, 2);
        // The menu closed when the pet was chosen, so this click finds no open inventory and the
        // pig stays.
        server.click(steve, 4);
        assertEquals(1, server.getWorld().getEntities().size());
        choose(steve, 8);
        assertNull(steve.getOpenInventory());
        assertTrue(server.getWorld().getEntities().isEmpty());
        assertFalse(main.pets.containsKey(steve));
    }

    @Test
    void nameRenamesThePet() throws Exception {
        start();
        // Without a pet the command fails, so the usage follows the error.
        assertEquals(Arrays.asList("§c[!] §8» §cYou don't have any pet", USAGE), type(steve, "pet name Bob"));
        Entity pet = choose(steve, 0);
        // '&a' in the typed name becomes '§a' in the pet's name.
        assertEquals(Collections.singletonList("§9[?] §8» §9Pet's name sucessfully changed !"), type(steve, "pet name Big &aBob"));
        assertEquals("Big §aBob", pet.getCustomName());
        assertEquals(Arrays.asList("§c/pet name <name>", USAGE), type(steve, "pet name"));
    }

    @Test
    void colorDyesASheepPetOnly() throws Exception {
        start();
        assertEquals(Arrays.asList("§c[!] §8» §cYou don't have any pet", USAGE), type(steve, "pet color 2"));
        choose(steve, 0);
        assertEquals(Arrays.asList("§c/pet color only works with sheep pets !", USAGE), type(steve, "pet color 2"));
        Sheep sheep = (Sheep) choose(steve, 1);
        DyeColor[] colors = {DyeColor.PINK, DyeColor.MAGENTA, DyeColor.RED, DyeColor.ORANGE, DyeColor.YELLOW, DyeColor.CYAN,
                DyeColor.LIGHT_BLUE, DyeColor.BLUE, DyeColor.LIME, DyeColor.GREEN, DyeColor.BROWN, DyeColor.BLACK, DyeColor.WHITE};
        // Counting down from 12 leaves 0, PINK, as the last colour set, which the invalid attempts
        // below must not change.
        for (int number = colors.length - 1; number >= 0; number--) {
            assertEquals(Collections.singletonList("§9[?] §8» §9Sheep's color sucessfully changed !"), type(steve, "pet color " + number));
            assertEquals(colors[number], sheep.getColor());
        }
        // "13" is past 12; "01" is refused as well, though it parses as 1.
        for (String invalid : new String[] {"13", "01"}) {
            List<String> reply = type(steve, "pet color " + invalid);
            assertTrue(reply.get(0).startsWith("§cInvalid color !"));
            assertEquals(USAGE, reply.get(1));
            assertEquals(DyeColor.PINK, sheep.getColor());
        }
        // "numer" is spelled as the plug-in sends it.
        assertEquals(Arrays.asList("§c/pet color <numer>", USAGE), type(steve, "pet color"));
    }

    @Test
    void onlyTheOwnersRightClickOpensTheManager() throws Exception {
        start();
        Player alex = server.join("Alex");
        Entity sheep = choose(steve, 1);
        // A right-click by anyone but the owner opens no manager.
        server.interact(alex, sheep);
        assertNull(alex.getOpenInventory());
        server.interact(steve, sheep);
        Inventory manager = steve.getOpenInventory();
        assertEquals("§8Pet interactions", manager.getName());
        assertEquals("§aBaby", manager.getItem(0).getItemMeta().getDisplayName());
        assertEquals("§bSheep color", manager.getItem(1).getItemMeta().getDisplayName());
        server.interact(steve, choose(steve, 0));
        // The cow's manager has no sheep colour button in slot 1.
        assertNull(steve.getOpenInventory().getItem(1));
    }

    @Test
    void babyButtonTogglesBabyAndAdult() throws Exception {
        start();
        Ageable pet = (Ageable) choose(steve, 2);
        server.interact(steve, pet);
        server.click(steve, 0);
        assertNull(steve.getOpenInventory());
        // The first click on Baby makes the pig a baby; the second makes it adult again.
        assertFalse(pet.isAdult());
        server.interact(steve, pet);
        server.click(steve, 0);
        assertTrue(pet.isAdult());
        // The button click was cancelled, so the item never reached Steve's inventory.
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void sheepColorButtonOpensTheColorMenu() throws Exception {
        start();
        server.interact(steve, choose(steve, 1));
        server.click(steve, 1);
        Inventory colors = steve.getOpenInventory();
        assertEquals("§8Sheep color", colors.getName());
        assertEquals(Material.WOOL, colors.getItem(0).getType());
        assertEquals("§cRed", colors.getItem(0).getItemMeta().getDisplayName());
    }

    @Test
    void petsTakeNoDamageAndDropNothing() throws Exception {
        start();
        LivingEntity pet = (LivingEntity) choose(steve, 0);
        assertTrue(server.damage(pet, 3).isCancelled());
        // The cancelled hit leaves the cow pet at its 10 health.
        assertEquals(10, pet.getHealth());
        assertTrue(server.kill(pet).getDrops().isEmpty());
        // A pig spawned straight into the world is no pet, so the 3 damage lands (10 - 3 = 7) and
        // it drops pork.
        LivingEntity pig = (LivingEntity) server.getWorld().spawnEntity(server.getWorld().getSpawnLocation(), EntityType.PIG);
        assertFalse(server.damage(pig, 3).isCancelled());
        assertEquals(7, pig.getHealth());
        assertEquals(Collections.singletonList(new ItemStack(Material.PORK)), server.kill(pig).getDrops());
    }

    @Test
    void quittingRemovesThePet() throws Exception {
        start();
        choose(steve, 3);
        // Quitting must remove both the entity and its map entry.
        server.quit(steve);
        assertTrue(server.getWorld().getEntities().isEmpty());
        assertTrue(main.pets.isEmpty());
    }

    @Test
    void requiredPermissionGuardsTheCommand() throws Exception {
        // Flips the config's required flag, so /pet now needs the permission node.
        start("required: false", "required: true");
        assertEquals(Arrays.asList("§c[!] §8» §cYou don't have the permission to use this command", USAGE), type(steve, "pet"));
        assertNull(steve.getOpenInventory());
        // The node the config names; once granted, the same command opens the menu.
        steve.addPermission("pets.use");
        type(steve, "pet");
        assertEquals("§8Pets", steve.getOpenInventory().getName());
    }

    @Test
    void consoleGetsTheUsage() throws Exception {
        start();
        // The console prints to the shared output, with "CONSOLE < " before each message.
        server.dispatchCommand(new ConsoleCommandSender(new PrintStream(output, true, "UTF-8")), "pet");
        assertTrue(output.toString("UTF-8").contains("CONSOLE < " + USAGE));
    }

    @Test
    void langNamesThePetsAndGatesTheColorMenu() throws Exception {
        start("lang: EN", "lang: FR");
        String[] french = {"§eVache de §bSteve", "§eMouton de §bSteve", "§eCochon de §bSteve", "§ePoulet de §bSteve"};
        for (int slot = 0; slot < 4; slot++) {
            assertEquals(french[slot], choose(steve, slot).getCustomName());
        }
        server.interact(steve, choose(steve, 1));
        server.click(steve, 1);
        // With lang FR the sheep colour button opens nothing.
        assertNull(steve.getOpenInventory());
        // Any lang other than EN or FR, here DE, gives the English names.
        start("lang: EN", "lang: DE");
        String[] english = {"§eCow of §bSteve", "§eSheep of §bSteve", "§ePig of §bSteve", "§eChicken of §bSteve"};
        for (int slot = 0; slot < 4; slot++) {
            assertEquals(english[slot], choose(steve, slot).getCustomName());
        }
    }
}
