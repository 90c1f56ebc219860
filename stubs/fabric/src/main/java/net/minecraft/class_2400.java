package net.minecraft;

/**
 * Stand-in for Minecraft's SimpleParticleType, named by its id.
 */
public record class_2400(String id) implements class_2394 {
}
