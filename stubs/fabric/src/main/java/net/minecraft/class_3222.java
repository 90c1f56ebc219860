package net.minecraft;

/**
 * Stand-in for Minecraft's ServerPlayerEntity: a player in a server world.
 */
public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, String name) {
        super(world, name);
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }
}
