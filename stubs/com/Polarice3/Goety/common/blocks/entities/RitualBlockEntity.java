// Stand-in for Goety's ritual block entity (Goety is not served here).
package com.Polarice3.Goety.common.blocks.entities;

public class RitualBlockEntity {
}
