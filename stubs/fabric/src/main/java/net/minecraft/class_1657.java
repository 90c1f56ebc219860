package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerEntity: a named player with an inventory, holding the selected
 * hotbar stack in the main hand and nothing in the off hand.
 */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final String name;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : class_1799.field_8037;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public float method_5751() {
        return 1.62F;
    }
}
