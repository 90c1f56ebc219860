package net.minecraft;

/**
 * Stand-in for Minecraft's DataComponentTypes: the components the mod sets and reads.
 */
public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>(); // CUSTOM_DATA
    public static final class_9331<Integer> field_49629 = new class_9331<>(); // DAMAGE
    public static final class_9331<class_3902> field_49630 = new class_9331<>(); // UNBREAKABLE
    public static final class_9331<class_2561> field_49631 = new class_9331<>(); // CUSTOM_NAME
    public static final class_9331<class_9290> field_49632 = new class_9331<>(); // LORE

    private class_9334() {
    }
}
