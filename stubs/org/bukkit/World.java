// Stand-in for the Bukkit API's World: a flat world, solid ground for 0 <= y < 64 and air elsewhere,
// in which any block can be set.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    private final String name;
    private final Map<List<Integer>, Material> changed = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Material getType(int x, int y, int z) {
        return changed.getOrDefault(List.of(x, y, z), y >= 0 && y < 64 ? Material.STONE : Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        changed.put(List.of(x, y, z), type);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getHighestBlockAt(Location location) {
        return getHighestBlockAt(location.getBlockX(), location.getBlockZ());
    }

    /** The first air block above the column's highest block that is not air. */
    public Block getHighestBlockAt(int x, int z) {
        int y = 255;
        while (y >= 0 && getType(x, y, z) == Material.AIR) {
            y--;
        }
        return getBlockAt(x, y + 1, z);
    }
}
