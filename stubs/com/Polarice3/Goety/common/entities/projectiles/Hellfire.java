// Stand-in for Goety's Hellfire projectile (Goety is not served here). It has no getAnimation or
// setAnimation: the mod's agent adds them when the class loads.
package com.Polarice3.Goety.common.entities.projectiles;

public class Hellfire {
    public int tickCount;

    public float getAnimationProgress(float partialTick) {
        return (tickCount + partialTick) / 4.0F;
    }
}
