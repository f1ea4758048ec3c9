// Stand-in for a Minecraft server running Bukkit, and its start: loads the plug-in that plugin.yml names, then
// runs typed lines: "<name>|console <command> [args...]", "op <name>", "wait <seconds>".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    public final PrintStream out;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Map<String, Object>> permissions;
    private final CommandSender console;

    @SuppressWarnings("unchecked")
    public Server(PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        worlds.put("world", new World("world"));
        worlds.put("world_nether", new World("world_nether"));
        console = message -> out.println("[console] " + message);
        Map<String, Object> description = JavaPlugin.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new Command(name, plugin));
        }
        plugin.onEnable();
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    /**
     * Exact, case-sensitive lookup; Bukkit's getPlayer also matches a name prefix, ignoring case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public String getPermissionDefault(String permission) {
        Map<String, Object> declared = permissions.get(permission);
        return declared == null ? null : String.valueOf(declared.get("default"));
    }

    /** The online player of that name, made the first time. */
    public Player player(String name) {
        // New players appear in "world" at 0.5, 64, 0.5, standing on the flat ground.
        return players.computeIfAbsent(name, n -> new Player(n, new Location(worlds.get("world"), 0.5, 64, 0.5)));
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2) {
            return;
        }
        if (words[0].equals("op")) {
            player(words[1]).setOp(true);
        } else if (words[0].equals("wait")) {
            for (int tick = 0; tick < Integer.parseInt(words[1]) * 20; tick++) {
                scheduler.tick();
            }
        } else if (commands.containsKey(words[1])) {
            CommandSender sender = words[0].equals("console") ? console : player(words[0]);
            commands.get(words[1]).execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }
}
