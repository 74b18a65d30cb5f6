// Stand-in for Minecraft's Level (Minecraft is not served here): which named block stands where.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class Level {
    private final Map<BlockPos, String> blocks = new HashMap<>();

    public void setBlock(BlockPos pos, String block) {
        blocks.put(pos, block);
    }

    public String getBlock(BlockPos pos) {
        return blocks.get(pos);
    }
}
