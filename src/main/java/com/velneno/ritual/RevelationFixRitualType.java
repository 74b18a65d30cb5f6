/*
 * Implements Goety's IRitualType for one ritual identified by a plugin name. It reaches
 * RevelationFix's ritual data and Goety's RitualRequirements only through reflection. The icon
 * comes from the RevelationFix ritual data, structure checks go to RitualRequirements, and
 * finishing a ritual does nothing. Each reflective path catches its exceptions and falls back to a
 * fixed default.
 */
package com.velneno.ritual;

import com.Polarice3.Goety.api.ritual.IRitualType;
import com.Polarice3.Goety.common.blocks.entities.DarkAltarBlockEntity;
import com.Polarice3.Goety.common.blocks.entities.RitualBlockEntity;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 通用的RevelationFix ritual type实现
 * 为每个RevelationFix的ritual提供一个IRitualType实例
 */
public class RevelationFixRitualType implements IRitualType {
    
    /**
     * The plugin name is the key for every reflective lookup and is also returned as the type's
     * name; it is set once in the constructor.
     */
    private final String ritualName;
    
    public RevelationFixRitualType(String ritualName) {
        this.ritualName = ritualName;
    }
    
    @Override
    public String getName() {
        return ritualName;
    }
    
    @Override
    public ItemStack getJeiIcon() {
        // 使用RevelationFix的ritual data中的图标
        try {
            Class<?> ritualDataManagerClass = Class.forName("com.mega.revelationfix.common.data.ritual.RitualDataManager");
            Method getRitualByPluginMethod = ritualDataManagerClass.getMethod("getRitualByPlugin", String.class);
            // Static call made with a null receiver; a null result, meaning the name is unknown,
            // falls through to the default icon.
            Object ritualData = getRitualByPluginMethod.invoke(null, ritualName);
            
            if (ritualData != null) {
                Class<?> ritualDataClass = Class.forName("com.mega.revelationfix.common.data.ritual.RitualData");
                Method getIconItemMethod = ritualDataClass.getMethod("getIconItem");
                return (ItemStack) getIconItemMethod.invoke(ritualData);
            }
        } catch (Exception ignored) {
        }
        // Reached when no ritual data is found or when any reflective step throws.
        return ItemStack.f_41583_; // 默认空物品
    }
    
    @Override
    public boolean getRequirement(RitualBlockEntity ritualBlockEntity, BlockPos blockPos, Level level) {
        try {
            // 尝试反射调用Goety的RitualRequirements
            Class<?> ritualRequirementsClass = Class.forName("com.Polarice3.Goety.common.ritual.RitualRequirements");
            Method getStructuresMethod = ritualRequirementsClass.getMethod("getStructures", String.class, BlockPos.class, Level.class);
            // The Boolean result is unboxed, so a null return throws inside the try; that case and
            // any missing class or method all make the requirement pass.
            return (Boolean) getStructuresMethod.invoke(null, ritualName, blockPos, level);
        } catch (Exception e) {
            // 反射失败时直接返回true
            return true;
        }
    }
    
    @Override
    public boolean getRequirement(RitualBlockEntity ritualBlockEntity, Player player, BlockPos blockPos, Level level) {
        // 带玩家参数的requirement检查
        try {
            // 尝试反射调用Goety的RitualRequirements
            Class<?> ritualRequirementsClass = Class.forName("com.Polarice3.Goety.common.ritual.RitualRequirements");
            // Looks up the player-aware overload first; its fallback also defaults to true, so if
            // every reflective lookup fails the ritual is allowed.
            Method getStructuresMethod = ritualRequirementsClass.getMethod("getStructures", String.class, Player.class, BlockPos.class, Level.class);
            return (Boolean) getStructuresMethod.invoke(null, ritualName, player, blockPos, level);
        } catch (Exception e) {
            // 如果反射失败，回退到不带玩家参数的版本
            return getRequirement(ritualBlockEntity, blockPos, level);
        }
    }

    @Override
    public void onFinishRitual(Level level, BlockPos pos, DarkAltarBlockEntity altar, Player playerEntity, ItemStack ritualItem) {
        // 空实现，不执行任何操作
    }
}
