/*
 * Tests the bytecode patch that adds getAnimation and setAnimation to Goety's Hellfire class. The
 * class bytes are read from the test classpath and passed to the transformer under the
 * slash-separated internal class name. The result is defined in a fresh child class loader, so the
 * patched class is kept apart from the Hellfire its parent loader holds and is driven only through
 * reflection. The second test covers input that must come back untouched, and checks that patching
 * twice adds each method only once.
 */
package com.velneno.transformer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.velneno.asm.HellfireClassTransformer;

import java.io.InputStream;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

class HellfireTransformerTest {

    private static final String HELLFIRE = "com/Polarice3/Goety/common/entities/projectiles/Hellfire";

    private static byte[] hellfireBytes() throws Exception {
        try (InputStream in = HellfireTransformerTest.class.getResourceAsStream("/" + HELLFIRE + ".class")) {
            return in.readAllBytes();
        }
    }

    /**
     * Matches by name only, so a second inserted copy of a method shows up as a count of 2.
     */
    private static long countMethods(byte[] classBytes, String name) {
        ClassNode node = new ClassNode();
        new ClassReader(classBytes).accept(node, 0);
        return node.methods.stream().filter(method -> method.name.equals(name)).count();
    }

    @Test
    void patchedHellfireAnswersGetAnimationFromItsProgress() throws Exception {
        byte[] patched = new HellfireTransformer().transform(null, HELLFIRE, null, null, hellfireBytes());
        // The anonymous subclass exists only to reach the protected defineClass; a null name lets
        // the JVM take the name from the bytes.
        Class<?> hellfireClass = new ClassLoader(getClass().getClassLoader()) {
            Class<?> define() {
                return defineClass(null, patched, 0, patched.length);
            }
        }.define();
        Object hellfire = hellfireClass.getConstructor().newInstance();
        hellfireClass.getField("tickCount").setInt(hellfire, 6);
        hellfireClass.getMethod("setAnimation", int.class).invoke(hellfire, 3);

        // With the stub's formula, (6 + 1.0) / 4 = 1.75, so getAnimation is expected to return 1,
        // not the 3 given to setAnimation.
        float progress = (float) hellfireClass.getMethod("getAnimationProgress", float.class).invoke(hellfire, 1.0F);
        // The int expected value is boxed to Integer, so this passes only if getAnimation returns
        // an int and not another numeric type.
        assertEquals((int) progress, hellfireClass.getMethod("getAnimation").invoke(hellfire));
    }

    @Test
    void onlyHellfireIsPatchedOnceAndFailuresKeepTheOriginalBytes() throws Exception {
        byte[] other = hellfireBytes();
        assertSame(other, new HellfireTransformer().transform(null, "com/example/Other", null, null, other));
        byte[] broken = {1, 2, 3};
        // Three bytes are not a class file; the transformer must return this same array rather
        // than throw.
        assertSame(broken, new HellfireTransformer().transform(null, HELLFIRE, null, null, broken));
        assertNull(HellfireClassTransformer.transform(null));
        byte[] empty = new byte[0];
        assertSame(empty, HellfireClassTransformer.transform(empty));

        // Feeds already patched bytes back in to check that the patch does not duplicate methods
        // on a second pass.
        byte[] twice = HellfireClassTransformer.transform(HellfireClassTransformer.transform(hellfireBytes()));
        assertEquals(1, countMethods(twice, "getAnimation"));
        assertEquals(1, countMethods(twice, "setAnimation"));
    }
}
