// Stand-in for RevelationFix's loaded ritual (RevelationFix is not served here).
package com.mega.revelationfix.common.data.ritual;

import net.minecraft.world.item.ItemStack;

public class RitualData {
    private final String pluginName;
    private final ItemStack iconItem;

    public RitualData(String pluginName, ItemStack iconItem) {
        this.pluginName = pluginName;
        this.iconItem = iconItem;
    }

    public String getPluginName() {
        return pluginName;
    }

    public ItemStack getIconItem() {
        return iconItem;
    }
}
