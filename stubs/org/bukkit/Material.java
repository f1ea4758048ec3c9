// Stand-in for the Bukkit API's Material: the block types of the stand-in worlds.
package org.bukkit;

public enum Material {
    AIR, STONE, WATER;

    public boolean isSolid() {
        return this == STONE;
    }
}
