package net.minecraft;

/**
 * Stand-in for Minecraft's TntEntity: primed TNT at a position.
 */
public class class_1541 extends class_1297 {
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        super(class_1299.field_6063, world);
        method_5814(x, y, z);
    }
}
