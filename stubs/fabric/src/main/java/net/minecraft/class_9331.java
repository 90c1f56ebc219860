package net.minecraft;

/**
 * Stand-in for Minecraft's ComponentType: the key of one kind of data on an item stack.
 */
public final class class_9331<T> {
}
