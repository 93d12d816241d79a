// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);
}
