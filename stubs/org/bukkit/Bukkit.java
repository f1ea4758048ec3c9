// Stand-in for the Bukkit API's Bukkit class: reaches the running stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    /** The online player of that name, or null. */
    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }
}
