package net.minecraft;

/**
 * Stand-in for Minecraft's Heightmap, for its Type.
 */
public final class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        field_13197 // MOTION_BLOCKING
    }
}
