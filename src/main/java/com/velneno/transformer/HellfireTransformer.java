/*
 * Acts as a Java agent: premain registers one instance with the Instrumentation, and each class
 * the JVM then offers to transform passes through here. Only Goety's Hellfire class is forwarded
 * to HellfireClassTransformer, and all other bytes are returned unchanged.
 */
package com.velneno.transformer;

import com.velneno.asm.HellfireClassTransformer;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.IllegalClassFormatException;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

public class HellfireTransformer implements ClassFileTransformer {
    
    public static void premain(String agentArgs, Instrumentation inst) {
        inst.addTransformer(new HellfireTransformer());
    }
    
    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined, 
                          ProtectionDomain protectionDomain, byte[] classfileBuffer) throws IllegalClassFormatException {
        
        // Only transform the Hellfire class
        if (!"com/Polarice3/Goety/common/entities/projectiles/Hellfire".equals(className)) {
            return classfileBuffer;
        }
        
        System.out.println("[VelneNo] Transforming Hellfire class: " + className);
        
        try {
            byte[] transformed = HellfireClassTransformer.transform(classfileBuffer);
            System.out.println("[VelneNo] Successfully transformed Hellfire class");
            // The delegate catches its own exceptions and returns its input, so this success
            // message also prints when nothing was changed.
            return transformed;
            
        } catch (Exception e) {
            System.err.println("[VelneNo] Error transforming Hellfire class: " + e.getMessage());
            e.printStackTrace();
            return classfileBuffer;
        }
    }
}
