package net.minecraft;

/**
 * Stand-in for Minecraft's ArrowEntity: an arrow at a position.
 */
public class class_1667 extends class_1297 {
    public class_1667(class_1937 world, double x, double y, double z, class_1799 stack, class_1799 shotFrom) {
        super(class_1299.field_6122, world);
        method_5814(x, y, z);
    }
}
