/*
 * Teleports an in-game player to a random spot near given x and z coordinates, landing on the
 * highest block there, and reloads the offset range from config. The range is read from config key
 * "modifier" at enable and again on reload, and each teleport reads it.
 */
package com.telberia.fairtp;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	int range;

	@Override
	public void onEnable() {
		// Load Config
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		range = this.getConfig().getInt("modifier");
	}// onEnable

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Returning true keeps Bukkit from printing the command's usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must run this command in-game!");
			return true;
		}
		// Set Player
		Player player = (Player) sender;

		if (cmd.getName().equals("ftp")) {
			if (args.length == 2) {
				// Players without ftp.teleport get no reply.
				if (player.hasPermission("ftp.teleport")) {
					if (isInteger(args[0]) && isInteger(args[1])) {
						// Randomize x and z within range of the target
						int x = Integer.parseInt(args[0]);
						// The offset spans 2*range, truncated, so x=100 with range=50 gives 50 to
						// 149.
						x = x - range + (int) (Math.random() * ((x + range) - (x - range)));
						int z = Integer.parseInt(args[1]);
						z = z - range + (int) (Math.random() * ((z + range) - (z - range)));
						// Y comes from the world's highest block at the randomized column.
						int y = (int) player.getWorld().getHighestBlockAt(x, z).getLocation().getY();
						// Teleport player
						player.teleport(new Location(player.getWorld(), x + 0.5,
								y + 0.5, z + 0.5));
					} else {
						// Location is not valid
						player.sendMessage(ChatColor.RED + args[0] + " "
								+ args[1] + " is not a valid location.");
					}
				}
			} else if (args.length == 1 && "reload".equals(args[0])
					&& player.hasPermission("ftp.reload")) {
				this.reloadConfig();
				range = this.getConfig().getInt("modifier");
				player.sendMessage(ChatColor.GREEN + "FTP Config Reloaded");
			}
		}
		return true;
	}

	/**
	 * Returns true only when parseInt accepts the text, so values beyond int range fail.
	 */
	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
}// main
