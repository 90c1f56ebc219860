package net.minecraft;

/**
 * Stand-in for Minecraft's Formatting: the colours the mod uses, and red for errors.
 */
public enum class_124 {
    field_1054, // YELLOW
    field_1060, // GREEN
    field_1061, // RED
    field_1063, // DARK_GRAY
    field_1065, // GOLD
    field_1080  // GRAY
}
