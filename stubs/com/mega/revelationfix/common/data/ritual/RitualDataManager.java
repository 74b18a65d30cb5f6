// Stand-in for RevelationFix's ritual data manager (RevelationFix is not served here): holds the
// rituals that the host has loaded.
package com.mega.revelationfix.common.data.ritual;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RitualDataManager {
    private static final List<RitualData> RITUALS = new ArrayList<>();

    public static void addRitual(RitualData ritual) {
        RITUALS.add(ritual);
    }

    public static Collection<RitualData> getRituals() {
        return Collections.unmodifiableList(RITUALS);
    }

    public static RitualData getRitualByPlugin(String pluginName) {
        for (RitualData ritual : RITUALS) {
            if (pluginName.equals(ritual.getPluginName())) {
                return ritual;
            }
        }
        return null;
    }
}
