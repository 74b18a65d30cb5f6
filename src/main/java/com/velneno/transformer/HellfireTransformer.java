package com.velneno.transformer;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.IllegalClassFormatException;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;

public class HellfireTransformer implements ClassFileTransformer {
    
    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined, 
                          ProtectionDomain protectionDomain, byte[] classfileBuffer) throws IllegalClassFormatException {
        
        // Only transform the Hellfire class
        if (!"com/Polarice3/Goety/common/entities/projectiles/Hellfire".equals(className)) {
            // The class name arrives in internal slash form. Returning the buffer as-is leaves
            // every other class untouched.
            return classfileBuffer;
        }
        
        System.out.println("[VelneNo] Transforming Hellfire class: " + className);
        
        try {
            ClassReader reader = new ClassReader(classfileBuffer);
            // COMPUTE_FRAMES may need to load classes to find common supertypes while the class is
            // being defined. Read frames are expanded to match.
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
            
            // Custom visitor that patches the Hellfire class
            HellfireClassVisitor visitor = new HellfireClassVisitor(writer);
            
            reader.accept(visitor, ClassReader.EXPAND_FRAMES);
            
            byte[] transformed = writer.toByteArray();
            System.out.println("[VelneNo] Successfully transformed Hellfire class");
            return transformed;
            
        } catch (Exception e) {
            System.err.println("[VelneNo] Error transforming Hellfire class: " + e.getMessage());
            e.printStackTrace();
            // Returning the untransformed buffer lets Hellfire load as it was whenever patching
            // fails.
            return classfileBuffer;
        }
    }
}
