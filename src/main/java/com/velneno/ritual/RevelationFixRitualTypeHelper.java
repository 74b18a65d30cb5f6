/*
 * Registers one RevelationFixRitualType in Goety's RitualType registry for each named ritual that
 * RevelationFix reports, reading the ritual data by reflection. registerAllRitualTypes runs from
 * the mod's common setup and returns early when no rituals are loaded. registerRitualType adds a
 * single name on demand. Both methods log to standard output and catch their own errors.
 */
package com.velneno.ritual;

import com.Polarice3.Goety.api.ritual.RitualType;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * RevelationFix Ritual Type 注册助手
 * 用于动态注册RevelationFix的ritual types到Goety系统中
 */
public class RevelationFixRitualTypeHelper {
    
    /**
     * 注册所有已加载的RevelationFix ritual types
     */
    public static void registerAllRitualTypes() {
        try {
            System.out.println("[VelneNo] 开始注册RevelationFix的ritual types...");
            
            // 获取所有已加载的RevelationFix rituals
            Class<?> ritualDataManagerClass = Class.forName("com.mega.revelationfix.common.data.ritual.RitualDataManager");
            Method getRitualsMethod = ritualDataManagerClass.getMethod("getRituals");
            // Static getter invoked with no receiver; if the result is not a Collection, the cast
            // throws and the generic handler below takes over.
            Collection<?> rituals = (Collection<?>) getRitualsMethod.invoke(null);
            
            if (rituals == null || rituals.isEmpty()) {
                System.out.println("[VelneNo] 没有找到RevelationFix的ritual数据");
                return;
            }
            
            // 获取RitualData类和getPluginName方法
            Class<?> ritualDataClass = Class.forName("com.mega.revelationfix.common.data.ritual.RitualData");
            // The method handle is resolved once, before the loop, and reused for every ritual
            // element.
            Method getPluginNameMethod = ritualDataClass.getMethod("getPluginName");
            
            // 为每个ritual注册一个ritual type
            int registered = 0;
            for (Object ritualData : rituals) {
                String ritualName = (String) getPluginNameMethod.invoke(ritualData);
                
                // Null or empty plugin names are skipped and not counted, so three rituals with
                // one blank name report 2 registered.
                if (ritualName != null && !ritualName.isEmpty()) {
                    // 创建并注册ritual type
                    RevelationFixRitualType ritualType = new RevelationFixRitualType(ritualName);
                    RitualType.addRitualType(ritualName, ritualType);
                    System.out.println("[VelneNo] 已注册ritual type: " + ritualName);
                    registered++;
                }
            }
            
            System.out.println("[VelneNo] 成功注册 " + registered + " 个ritual types");
            
        } catch (ClassNotFoundException e) {
            System.out.println("[VelneNo] RevelationFix未加载，跳过ritual注册");
        } catch (Exception e) {
            System.err.println("[VelneNo] 注册ritual types时出错: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 动态注册单个ritual type
     */
    public static void registerRitualType(String ritualName) {
        try {
            // Unlike the bulk path, the name is not checked for null or emptiness and is used
            // exactly as given.
            RevelationFixRitualType ritualType = new RevelationFixRitualType(ritualName);
            RitualType.addRitualType(ritualName, ritualType);
            System.out.println("[VelneNo] 已注册单个ritual type: " + ritualName);
        } catch (Exception e) {
            System.err.println("[VelneNo] 注册ritual type失败: " + ritualName);
            e.printStackTrace();
        }
    }
}
