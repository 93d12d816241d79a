// Stand-in for the server: a console that loads one plug-in jar, then plays the lines typed on standard input.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;

public final class Console {
    private static final String HELP = "lines: join NAME | quit NAME | NAME /COMMAND ARGS | COMMAND ARGS | click NAME SLOT"
            + " | interact NAME ID | damage ID AMOUNT | kill ID | spawn TYPE | perm NAME NODE | entities";

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stubs/target/server.jar PLUGIN.jar");
            System.exit(2);
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Server server = new Server(out);
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
        server.loadPlugin(loader, new File("plugins"));
        CommandSender console = new ConsoleCommandSender(out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean echo = System.console() == null;
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (echo) {
                out.println("> " + line);
            }
            try {
                run(server, console, line, out);
            } catch (RuntimeException e) {
                out.println("error: " + e + "\n" + HELP);
            }
        }
    }

    private static void run(Server server, CommandSender console, String line, PrintStream out) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "join": server.join(words[1]); break;
            case "quit": server.quit(player(server, words[1])); break;
            case "click": server.click(player(server, words[1]), Integer.parseInt(words[2])); break;
            case "interact": server.interact(player(server, words[1]), entity(server, words[2])); break;
            case "damage": server.damage(entity(server, words[1]), Double.parseDouble(words[2])); break;
            case "kill": server.kill(entity(server, words[1])); break;
            case "spawn":
                Entity spawned = server.getWorld().spawnEntity(server.getWorld().getSpawnLocation(), EntityType.valueOf(words[1].toUpperCase()));
                out.println("spawned " + describe(spawned));
                break;
            case "perm":
                player(server, words[1]).addPermission(words[2]);
                out.println(words[1] + " has " + words[2]);
                break;
            case "entities":
                for (Entity entity : server.getWorld().getEntities()) {
                    out.println(describe(entity));
                }
                break;
            default:
                if (words.length > 1 && words[1].startsWith("/")) {
                    server.dispatchCommand(player(server, words[0]), line.substring(line.indexOf('/') + 1));
                } else if (server.getPluginCommand(words[0]) != null) {
                    server.dispatchCommand(console, line);
                } else {
                    out.println(HELP);
                }
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private static LivingEntity entity(Server server, String id) {
        LivingEntity entity = server.getEntity(Integer.parseInt(id));
        if (entity == null) {
            throw new IllegalArgumentException("no entity " + id);
        }
        return entity;
    }

    /** Id, type, custom name, health, a sheep's colour, baby or adult. */
    private static String describe(Entity entity) {
        String text = entity.getEntityId() + " " + entity.getType();
        if (entity.getCustomName() != null) {
            text += " \"" + entity.getCustomName() + "\"";
        }
        text += " health " + ((LivingEntity) entity).getHealth();
        if (entity instanceof Sheep) {
            text += " " + ((Sheep) entity).getColor();
        }
        return text + (((Ageable) entity).isAdult() ? " adult" : " baby");
    }
}
