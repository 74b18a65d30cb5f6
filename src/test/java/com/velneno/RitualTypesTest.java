/*
 * Tests that the mod's common setup turns each loaded RevelationFix ritual with a non-empty name
 * into a registered Goety ritual type, and how such a type answers icon and requirement queries.
 * The @BeforeAll step fills the static ritual data manager once for the whole class, and no test
 * resets it or the static ritual type registry, so all tests share that state. Setup output is
 * captured by swapping System.out and restoring it in a finally block, so later tests print
 * normally even if setup throws.
 */
package com.velneno;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Polarice3.Goety.api.ritual.RitualType;
import com.Polarice3.Goety.common.blocks.entities.DarkAltarBlockEntity;
import com.mega.revelationfix.common.data.ritual.RitualData;
import com.mega.revelationfix.common.data.ritual.RitualDataManager;
import com.velneno.ritual.RevelationFixRitualType;
import com.velneno.ritual.RevelationFixRitualTypeHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RitualTypesTest {

    /**
     * Held as one constant so the icon test can use assertSame and prove the type hands back the
     * very stack stored in the ritual data.
     */
    private static final ItemStack SKULL = new ItemStack("minecraft:skeleton_skull");

    @BeforeAll
    static void loadRituals() {
        RitualDataManager.addRitual(new RitualData("necroturgy", SKULL));
        RitualDataManager.addRitual(new RitualData("frost", new ItemStack("minecraft:ice")));
        // The ritual with an empty name is expected to be skipped: the setup test asserts that no
        // type is registered under "" and that the message counts 2 types from these 3 rituals.
        RitualDataManager.addRitual(new RitualData("", new ItemStack("minecraft:stone")));
    }

    @Test
    void commonSetupRegistersEachNamedRitual() throws Exception {
        // If the resource is missing, getResourceAsStream returns null, so the test fails with a
        // NullPointerException rather than a failed assertion.
        String modsToml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes(), UTF_8);
        assertTrue(modsToml.contains("modId=\"" + VelneNo.class.getAnnotation(Mod.class).value() + "\""));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on so the message is in the buffer before it is read, and UTF-8 on both
        // sides keeps the non-ASCII text of the expected message intact.
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            new VelneNo();
            VelneNo.onCommonSetup(new FMLCommonSetupEvent());
        } finally {
            System.setOut(out);
        }
        assertInstanceOf(RevelationFixRitualType.class, RitualType.getRitualType("necroturgy"));
        assertInstanceOf(RevelationFixRitualType.class, RitualType.getRitualType("frost"));
        assertNull(RitualType.getRitualType(""));
        assertTrue(printed.toString(UTF_8).contains("成功注册 2 个ritual types"));
    }

    @Test
    void registerRitualTypeRegistersOne() {
        // Registers from a bare name, with no loaded ritual data behind it; only the registered
        // type's name is checked.
        RevelationFixRitualTypeHelper.registerRitualType("blood");
        assertEquals("blood", RitualType.getRitualType("blood").getName());
    }

    @Test
    void jeiIconIsTheRitualsIconElseTheEmptyStack() {
        assertSame(SKULL, new RevelationFixRitualType("necroturgy").getJeiIcon());
        // "unknown" matches no loaded ritual, so the fallback must be exactly the shared
        // ItemStack.f_41583_ instance.
        assertSame(ItemStack.f_41583_, new RevelationFixRitualType("unknown").getJeiIcon());
    }

    @Test
    void requirementIsTheRitualsBlockAtThePosition() {
        RevelationFixRitualType type = new RevelationFixRitualType("frost");
        DarkAltarBlockEntity altar = new DarkAltarBlockEntity();
        BlockPos pos = new BlockPos(0, 64, 0);
        BlockPos elsewhere = new BlockPos(1, 64, 0);
        Level level = new Level();
        // Only pos holds a block, and it is named after the ritual; elsewhere holds none.
        level.setBlock(pos, "frost");

        assertTrue(type.getRequirement(altar, pos, level));
        assertFalse(type.getRequirement(altar, elsewhere, level));
        // The overload that takes a player is expected to give the same answers as the one
        // without.
        assertTrue(type.getRequirement(altar, new Player(), pos, level));
        assertFalse(type.getRequirement(altar, new Player(), elsewhere, level));
        // A check that fails to run counts as met.
        assertTrue(type.getRequirement(altar, pos, null));
    }
}
