package net.minecraft;

/**
 * Stand-in for Minecraft's Items: the items the mod makes or uses.
 */
public final class class_1802 {
    public static final class_1792 field_8378 = new class_1792("fishing_rod");
    public static final class_1792 field_8107 = new class_1792("arrow");

    private class_1802() {
    }
}
