// Stand-in for Goety's ritual type interface (Goety is not served here).
package com.Polarice3.Goety.api.ritual;

import com.Polarice3.Goety.common.blocks.entities.DarkAltarBlockEntity;
import com.Polarice3.Goety.common.blocks.entities.RitualBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface IRitualType {
    String getName();

    ItemStack getJeiIcon();

    boolean getRequirement(RitualBlockEntity ritualBlockEntity, BlockPos blockPos, Level level);

    boolean getRequirement(RitualBlockEntity ritualBlockEntity, Player player, BlockPos blockPos, Level level);

    void onFinishRitual(Level level, BlockPos pos, DarkAltarBlockEntity altar, Player playerEntity, ItemStack ritualItem);
}
