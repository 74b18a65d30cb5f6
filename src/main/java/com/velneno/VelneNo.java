/*
 * Declares the mod entry point: the constructor only writes load messages, and a static listener
 * on the mod event bus starts ritual type registration during common setup through
 * RevelationFixRitualTypeHelper.
 */
package com.velneno;

import com.velneno.ritual.RevelationFixRitualTypeHelper;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("velneno")
@Mod.EventBusSubscriber(modid = "velneno", bus = Mod.EventBusSubscriber.Bus.MOD)
public class VelneNo {
    
    /**
     * Shared logger under the name VelneNo, used by this class and the Hellfire transformer, while
     * the ritual helper prints to standard output instead.
     */
    private static final Logger LOGGER = LogManager.getLogger("VelneNo");
    
    public VelneNo() {
        LOGGER.info("[VelneNo] 🎯 Loading Revelation Goety Fix mod..."); 
        LOGGER.info("[VelneNo] 🔧 Compatibility fixes will be applied by CoreMod transformer");
        LOGGER.info("[VelneNo] ✅ Revelation Goety Fix loaded successfully!");
    }
    
    /**
     * Static because the class-level EventBusSubscriber annotation registers static handler
     * methods on the MOD bus, not instance methods.
     */
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("[VelneNo] 开始注册RevelationFix的ritual types...");
        // Registration is queued with enqueueWork so it runs on the main thread after parallel
        // setup, because the ritual type registry is shared state.
        event.enqueueWork(() -> {
            RevelationFixRitualTypeHelper.registerAllRitualTypes();
            LOGGER.info("[VelneNo] Ritual types注册完成");
        });
    }
}
