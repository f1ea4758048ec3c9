/*
 * Handles the cooldown check and the teleport itself. tryTeleport picks Main's coordinate or
 * player cooldown map by type, blocks or records the player, then calls doTeleport. doTeleport
 * sends the message, picks a random point within the X and Z offsets of the target, and searches
 * up and down for a spot to stand. The config values are read once when the class loads, so
 * Main.getPlugin must already be set by onEnable.
 */
package com.telberia.fairtp;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Teleport {
			
    static int C_XOffset = Main.getPlugin().getConfig().getInt("XOffset");
	static int C_YOffset = Main.getPlugin().getConfig().getInt("YOffset");
	static int C_ZOffset = Main.getPlugin().getConfig().getInt("ZOffset");
	static String C_teleportMessage = Main.getPlugin().getConfig().getString("teleport-message");
    static int C_cool_down = Main.getPlugin().getConfig().getInt("cool-down");
    static int C_cool_down_player = Main.getPlugin().getConfig().getInt("cool-down-player");

	static Random rand = new Random();
	
	/**
	 * Both ends are included: min 95 and max 105 give nextInt(11) + 95, which is 95 to 105. If max
	 * is below min, the bound is not positive and nextInt throws.
	 */
	private static int getRandom(int min, int max) {
		return rand.nextInt((max - min) + 1) + min;
	}
	
	private static Location getRandomLocation(Location loc, int xOffset, int zOffset) {
		// Uses block coordinates, so a decimal target is cut down to its block first; Y is kept as
		// given.
		int x = getRandom(loc.getBlockX()-xOffset, loc.getBlockX()+xOffset);
		int z = getRandom(loc.getBlockZ()-zOffset, loc.getBlockZ()+zOffset);	
		return new Location(loc.getWorld(), x, loc.getY(), z);
	}
	
	/**
	 * Tries heights from Y minus YOffset up to just under Y plus YOffset (54 to 73 for Y 64 and an
	 * offset of 10). It takes the first spot whose block and head block are neither solid nor
	 * liquid, with solid, non-liquid ground below and a height of at least 1. It changes rLoc as
	 * it goes.
	 */
	private static boolean safeTeleport(Player player, Location rLoc) {
		// The top is fixed before the loop because setY moves rLoc.getBlockY() on each step.
		int top = rLoc.getBlockY()+C_YOffset;
		for (int y = rLoc.getBlockY()-C_YOffset; y < top; ++y) {
			rLoc.setY(y);
			if (rLoc.getBlock().getType().isSolid() || rLoc.getBlock().isLiquid()) {
			} else if (rLoc.clone().add(0, 1, 0).getBlock().getType().isSolid() || rLoc.clone().add(0, 1, 0).getBlock().isLiquid()) {
			} else if (!rLoc.clone().add(0, -1, 0).getBlock().getType().isSolid() || rLoc.clone().add(0, -1, 0).getBlock().isLiquid()) {
			} else if (rLoc.getY() < 1) {
			} else {
				player.teleport(rLoc);
				return true;
			}
		}
		// If no spot is found, it falls back to the highest block here and returns false.
		rLoc.setY(rLoc.getWorld().getHighestBlockAt(rLoc).getY());
		player.teleport(rLoc);
		return false;
	}
	
	public static void toRandomLocation(Player player, Location loc) {
		safeTeleport(player, getRandomLocation(loc, C_XOffset, C_ZOffset));
	}

    public void checkCooldown(Player p) {

    }
	
	public static void tryTeleport(Player p, Location loc, int type) {
        //Location -> [type] 0 = Coords / 1 = Player
        if(type == 0) {
            // A cooldown of 0 in the config, or the bypass permission, skips the map entirely.
            if (C_cool_down != 0 && !(p.hasPermission("fairtp.bypass.cooldown.coords"))) {
                if (!(Main.getPlugin().cooldown.containsKey(p))) {
                    // The entry is added before the teleport, so the countdown starts at once.
                    Main.getPlugin().cooldown.put(p, C_cool_down);
                    doTeleport(p, loc, type);
                } else {
                p.sendMessage("Cooldown is active! You must wait " + Main.getPlugin().cooldown.get(p) + " seconds.");
                }
            } else {
                doTeleport(p, loc, type);
            }
        }

        if(type == 1) {
            if (C_cool_down_player != 0 && !(p.hasPermission("fairtp.bypass.cooldown.player"))) {
                if (!(Main.getPlugin().cooldown_player.containsKey(p))) {
                    Main.getPlugin().cooldown_player.put(p, C_cool_down_player);
                    doTeleport(p, loc, type);
                } else {
                    p.sendMessage("Cooldown is active! You must wait " + Main.getPlugin().cooldown_player.get(p) + " seconds.");
                }
            } else {
                doTeleport(p, loc, type);
            }
        }
	}
	
	public static void doTeleport(Player p, Location loc, int type) {
		// The placeholders show the requested target, not the random spot the player ends up on.
		p.sendMessage(ChatColor.GREEN + C_teleportMessage.replace("<x>", Double.toString(loc.getX()))
									           .replace("<y>", Double.toString(loc.getY()))
									           .replace("<z>", Double.toString(loc.getZ()))
									           .replace("<world>", loc.getWorld().getName()));
		toRandomLocation(p, loc);
	}
}
