// Stand-in for Minecraft's ItemStack (Minecraft is not served here): a stack of one named item.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack("minecraft:air");

    private final String item;

    public ItemStack(String item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return item;
    }
}
