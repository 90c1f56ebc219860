package net.minecraft;

/**
 * Stand-in for Minecraft's World; the server world below does the work.
 */
public abstract class class_1937 {
}
