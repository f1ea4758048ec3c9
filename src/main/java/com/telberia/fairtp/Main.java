/*
 * Registers one command executor under two command names, saves the config with its defaults
 * filled in, and starts a repeating task that counts down per-player cooldowns. Both cooldown maps
 * are public and shared: Teleport puts a player in with a number of seconds, and the task here
 * lowers it once a run until it is dropped.
 */
package com.telberia.fairtp;

import com.telberia.fairtp.Commands.fairtp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin {
	
    private static Main plugin;

    /**
     * Seconds left before a player may teleport to another player again; cooldown below does the
     * same for coordinate teleports.
     */
    public HashMap<Player, Integer> cooldown_player = new HashMap<Player, Integer>();
    public HashMap<Player, Integer> cooldown = new HashMap<Player, Integer>();

    /**
     * One iterator field, reused by both loops in turn.
     */
    Iterator<Map.Entry<Player, Integer>> it;
    
    public void onEnable() {
        plugin = this;
        this.getCommand("ftp").setExecutor(new fairtp());
        this.getCommand("fairtp").setExecutor(new fairtp());
        getConfig().options().copyDefaults(true);
        saveConfig();
        
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // Starts with no delay and repeats every 20 ticks, about once a second.
        scheduler.scheduleSyncRepeatingTask(this, new Runnable()
        {
            @Override
            public void run()
            {
                it = cooldown.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Player, Integer> pair = it.next();
                    // An entry drops out only on the run after it reaches zero, so a value of 3
                    // goes 3, 2, 1, 0 and is then removed on the fourth run.
                    if(pair.getValue().equals(0)) {
                        it.remove();
                    } else {
                        // Replacing the value of a key that already exists does not change the
                        // map's structure, so the iterator keeps working.
                        cooldown.put(pair.getKey(), pair.getValue() -1);
                    }
                }
                it = cooldown_player.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Player, Integer> pair = it.next();
                    if(pair.getValue().equals(0)) {
                        it.remove();
                    } else {
                        cooldown_player.put(pair.getKey(), pair.getValue() -1);
                    }
                }
            }
        }, 0L, 20L);
        
    }

    public static Main getPlugin() {
        return plugin;
    }
}
