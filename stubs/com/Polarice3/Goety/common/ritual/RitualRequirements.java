// Stand-in for Goety's ritual requirements (Goety is not served here): the ritual's structure is
// the block named after it, standing at the altar's position.
package com.Polarice3.Goety.common.ritual;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class RitualRequirements {
    public static boolean getStructures(String ritualName, BlockPos pos, Level level) {
        return ritualName.equals(level.getBlock(pos));
    }
}
