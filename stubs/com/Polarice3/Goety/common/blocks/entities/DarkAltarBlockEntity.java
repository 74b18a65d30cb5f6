// Stand-in for Goety's dark altar block entity (Goety is not served here).
package com.Polarice3.Goety.common.blocks.entities;

public class DarkAltarBlockEntity extends RitualBlockEntity {
}
