package net.minecraft;

/**
 * Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
 */
public final class class_3417 {
    public static final class_3414 field_15075 = new class_3414("entity.item.break");

    private class_3417() {
    }
}
