// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.command;

import java.io.PrintStream;

/** The server console as a command sender: what it receives is printed. */
public class ConsoleCommandSender implements CommandSender {
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) {
        this.out = out;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public void sendMessage(String message) {
        out.println("CONSOLE < " + message);
    }
}
