// Stand-in for the Bukkit API's ChatColor: the colours that the plug-in uses, as Minecraft's colour codes.
package org.bukkit;

public enum ChatColor {
    RED('c'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
