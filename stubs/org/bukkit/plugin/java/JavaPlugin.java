// Stand-in for the Bukkit API's JavaPlugin: the plug-in's hooks, its commands and its config.yml, kept in
// plugins/<name>/ as a server keeps it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements CommandExecutor {

    private FileConfiguration config;

    public void onEnable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Command getCommand(String name) {
        return Bukkit.getServer().getCommand(name);
    }

    /** A YAML map, empty when there is none. */
    public static Map<String, Object> load(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? new LinkedHashMap<>() : map;
    }

    private File configFile() {
        String name = (String) load(getClass().getClassLoader().getResourceAsStream("plugin.yml")).get("name");
        return new File("plugins/" + name + "/config.yml");
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try (InputStream saved = configFile().exists() ? Files.newInputStream(configFile().toPath()) : null) {
            config = new FileConfiguration(load(saved), load(getClass().getClassLoader().getResourceAsStream("config.yml")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * An I/O failure escapes here as UncheckedIOException; Bukkit's saveConfig catches it and logs
     * it instead.
     */
    public void saveConfig() {
        getConfig().save(configFile());
    }
}
