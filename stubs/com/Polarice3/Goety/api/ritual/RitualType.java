// Stand-in for Goety's ritual type registry (Goety is not served here).
package com.Polarice3.Goety.api.ritual;

import java.util.HashMap;
import java.util.Map;

public class RitualType {
    private static final Map<String, IRitualType> RITUAL_TYPES = new HashMap<>();

    public static void addRitualType(String name, IRitualType ritualType) {
        RITUAL_TYPES.put(name, ritualType);
    }

    public static IRitualType getRitualType(String name) {
        return RITUAL_TYPES.get(name);
    }
}
