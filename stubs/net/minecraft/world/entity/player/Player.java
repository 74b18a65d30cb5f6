// Stand-in for Minecraft's Player (Minecraft is not served here).
package net.minecraft.world.entity.player;

public class Player {
}
