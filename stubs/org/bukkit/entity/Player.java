// Stand-in for the Bukkit API's Player: an online player of the stand-in Server, who prints what is said
// to them and where they are teleported.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private Location location;
    private boolean op;
    /** Permissions set for this player; any other falls back to plugin.yml's default, else to op. */
    public final Map<String, Boolean> permissions = new HashMap<>();

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        Boolean set = permissions.get(permission);
        if (set != null) {
            return set;
        }
        String byDefault = Bukkit.getServer().getPermissionDefault(permission);
        // A declared "not op" default grants ops here; Bukkit grants it only to non-ops.
        return "true".equals(byDefault) || !"false".equals(byDefault) && op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + name + "] " + message);
    }

    public boolean teleport(Location to) {
        location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ());
        Bukkit.getServer().out.println(name + " -> " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
        return true;
    }
}
