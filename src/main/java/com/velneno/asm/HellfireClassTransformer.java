package com.velneno.asm;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * 运行时ASM类转换器
 * 用于修补Goety的Hellfire类，添加缺失的getAnimation/setAnimation方法
 */
public class HellfireClassTransformer {
    
    private static final Logger LOGGER = LogManager.getLogger("VelneNo");
    
    /**
     * 转换Hellfire类的字节码
     */
    public static byte[] transform(byte[] classBytes) {
        // Null or empty input is handed straight back and never reaches ClassReader, which cannot
        // parse it.
        if (classBytes == null || classBytes.length == 0) {
            return classBytes;
        }
        
        try {
            ClassReader reader = new ClassReader(classBytes);
            ClassNode classNode = new ClassNode();
            // Parsing with flags 0 keeps the code, debug info and frames intact, so the rewritten
            // class is otherwise unchanged.
            reader.accept(classNode, 0);
            
            // ASM internal names use slashes, so they are converted to dots before the comparison
            // with the fully qualified name.
            String className = classNode.name.replace('/', '.');
            
            // 只处理Hellfire类
            if (!className.equals("com.Polarice3.Goety.common.entities.projectiles.Hellfire")) {
                return classBytes;
            }
            
            LOGGER.info("[VelneNo] Transforming Hellfire class: " + className);
            
            // 检查是否已经存在getAnimation方法
            boolean hasGetAnimation = false;
            boolean hasSetAnimation = false;
            
            // A match needs both name and descriptor, so an overload such as getAnimation(float)
            // does not count as present and the int version is still added.
            for (MethodNode method : classNode.methods) {
                if ("getAnimation".equals(method.name) && "()I".equals(method.desc)) {
                    hasGetAnimation = true;
                }
                if ("setAnimation".equals(method.name) && "(I)V".equals(method.desc)) {
                    hasSetAnimation = true;
                }
            }
            
            // 如果缺少getAnimation方法，添加它
            if (!hasGetAnimation) {
                LOGGER.info("[VelneNo] Adding getAnimation() method to Hellfire class");
                
                MethodNode getAnimationMethod = new MethodNode(
                    Opcodes.ACC_PUBLIC,
                    "getAnimation",
                    "()I",
                    null,
                    null
                );
                
                // 添加方法字节码
                // return (int)this.getAnimationProgress(1.0F);
                getAnimationMethod.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0)); // this
                getAnimationMethod.instructions.add(new LdcInsnNode(1.0F)); // 1.0F
                // Invokes the class's own getAnimationProgress(F)F virtually, so the added method
                // relies on that method being present at runtime; F2I then truncates toward zero,
                // turning a progress of 2.7F into 2.
                getAnimationMethod.instructions.add(new MethodInsnNode(
                    Opcodes.INVOKEVIRTUAL,
                    classNode.name,
                    "getAnimationProgress",
                    "(F)F",
                    false
                )); // getAnimationProgress(1.0F)
                getAnimationMethod.instructions.add(new InsnNode(Opcodes.F2I)); // 转换为int
                getAnimationMethod.instructions.add(new InsnNode(Opcodes.IRETURN)); // return
                
                classNode.methods.add(getAnimationMethod);
            }
            
            // 如果缺少setAnimation方法，添加它
            if (!hasSetAnimation) {
                LOGGER.info("[VelneNo] Adding setAnimation(int) method to Hellfire class");
                
                // The body is a single RETURN, so setAnimation calls are accepted and the argument
                // is ignored.
                MethodNode setAnimationMethod = new MethodNode(
                    Opcodes.ACC_PUBLIC,
                    "setAnimation",
                    "(I)V",
                    null,
                    null
                );
                
                // 添加方法字节码 - 空实现，只是为了兼容性
                setAnimationMethod.instructions.add(new InsnNode(Opcodes.RETURN)); // return
                
                classNode.methods.add(setAnimationMethod);
            }
            
            // 生成修改后的字节码
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            // COMPUTE_MAXS fills in max stack and locals for the added methods, which are built
            // without them; frames are not recomputed, and the new straight-line bodies have no
            // branches that need any.
            classNode.accept(writer);
            
            return writer.toByteArray();
            
        } catch (Exception e) {
            // Falls back to the untouched input so a transform error does not stop the class from
            // loading.
            LOGGER.error("[VelneNo] Error transforming Hellfire class", e);
            return classBytes;
        }
    }
}
