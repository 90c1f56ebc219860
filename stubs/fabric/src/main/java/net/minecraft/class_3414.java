package net.minecraft;

/**
 * Stand-in for Minecraft's SoundEvent, named by its id.
 */
public record class_3414(String comp_3319) {
}
