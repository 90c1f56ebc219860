package net.minecraft;

/**
 * Stand-in for Minecraft's ColumnPos: x and z.
 */
public record class_2265(int comp_638, int comp_639) {
}
