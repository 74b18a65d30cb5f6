// Stand-in for the host (Forge with Goety and RevelationFix): loads the rituals given as
// pluginName=item arguments, starts the mod and fires its common setup, then shows what it
// registered and the Hellfire methods that the mod's agent adds.
package example;

import com.Polarice3.Goety.api.ritual.IRitualType;
import com.Polarice3.Goety.api.ritual.RitualType;
import com.Polarice3.Goety.common.blocks.entities.DarkAltarBlockEntity;
import com.Polarice3.Goety.common.entities.projectiles.Hellfire;
import com.mega.revelationfix.common.data.ritual.RitualData;
import com.mega.revelationfix.common.data.ritual.RitualDataManager;
import com.velneno.VelneNo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class ModHost {
    public static void main(String[] args) throws Exception {
        List<String> names = new ArrayList<>();
        for (String arg : args) {
            String[] parts = arg.split("=", 2);
            names.add(parts[0]);
            RitualDataManager.addRitual(new RitualData(parts[0], new ItemStack(parts[1])));
        }

        String modsToml = new String(ModHost.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes(),
                StandardCharsets.UTF_8);
        String modId = VelneNo.class.getAnnotation(Mod.class).value();
        if (!modsToml.contains("modId=\"" + modId + "\"")) {
            throw new IllegalStateException("mods.toml declares no mod " + modId);
        }
        VelneNo.class.getConstructor().newInstance();
        VelneNo.onCommonSetup(new FMLCommonSetupEvent());

        Level level = new Level();
        BlockPos altarPos = new BlockPos(0, 64, 0);
        DarkAltarBlockEntity altar = new DarkAltarBlockEntity();
        if (!names.isEmpty()) {
            level.setBlock(altarPos, names.get(0));
        }
        for (String name : names) {
            IRitualType type = RitualType.getRitualType(name);
            if (type != null) {
                System.out.println("[ModHost] ritual type " + type.getName() + ": icon " + type.getJeiIcon()
                        + ", requirement " + type.getRequirement(altar, altarPos, level)
                        + ", with player " + type.getRequirement(altar, new Player(), altarPos, level));
            }
        }

        Hellfire hellfire = new Hellfire();
        hellfire.tickCount = 6;
        Hellfire.class.getMethod("setAnimation", int.class).invoke(hellfire, 3);
        Object animation = Hellfire.class.getMethod("getAnimation").invoke(hellfire);
        System.out.println("[ModHost] Hellfire getAnimation() = " + animation
                + " (getAnimationProgress(1.0F) = " + hellfire.getAnimationProgress(1.0F) + ")");
    }
}
