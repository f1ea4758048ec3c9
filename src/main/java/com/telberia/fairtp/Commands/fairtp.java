package com.telberia.fairtp.Commands;

import com.telberia.fairtp.Main;
import com.telberia.fairtp.Teleport;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class fairtp implements CommandExecutor {

	static int XOffset = Main.getPlugin().getConfig().getInt("XOffset");
	static int YOffset = Main.getPlugin().getConfig().getInt("YOffset");
	static int ZOffset = Main.getPlugin().getConfig().getInt("ZOffset");
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			/* Default New Location, at the player's height unless a Y is given */
			Location loc = new Location(player.getWorld(), 0, player.getLocation().getY(), 0);

			/* /fairtp [x] [z] [y] [world] */
			if (args.length == 4) {
				/* Check for permission */
				if (player.hasPermission("fairtp.teleport.xyzworld")) {
					/* Make sure world exists */
					if (Bukkit.getWorld(args[3]) != null) {
						// The argument order is x, z, y, world; a world name that does not exist
						// is ignored and the sender's world is kept.
						loc.setWorld(Bukkit.getWorld(args[3]));
					}
				}
			}
			
			/* /fairtp [x] [z] [y] */
			if (args.length >= 3) {
				/* Check for permission */
				if (player.hasPermission("fairtp.teleport.xyz")) {
					/* Check if Y is a number */
					if (NumberUtils.isNumber(args[2])) {
						// isNumber also accepts decimals, so the number is read as a double.
						loc.setY(NumberUtils.createNumber(args[2]).doubleValue());
					}
				}
			}
			
			/* /fairtp [x] [z] */
			if (args.length >= 2) {
				/* Check for permission */
				if (player.hasPermission("fairtp.teleport.xz")) {	
					/* Check if X and Z are numbers */
					if (NumberUtils.isNumber(args[0]) && NumberUtils.isNumber(args[1])) {
						loc.setX(NumberUtils.createNumber(args[0]).doubleValue());
						loc.setZ(NumberUtils.createNumber(args[1]).doubleValue());	
						Teleport.tryTeleport(player, loc, 0);

					}
				}
			}
			
			/* fairtp [playername] */
			if (args.length == 1) {
				// One argument is read as a player name; the sender's own permission decides, and
				// the target is not asked.
				if (Bukkit.getPlayer(args[0]) != null) {
					if (player.hasPermission("fairtp.teleport.player")) {
						Player tPlayer = Bukkit.getPlayer(args[0]);
                        Teleport.tryTeleport(player, tPlayer.getLocation(), 1);
					}
				}
			}
			
			
		} else {
			sender.sendMessage("You must run this command in-game!");
			
		}
		
		
		return true;
		
	}


	
	
}
