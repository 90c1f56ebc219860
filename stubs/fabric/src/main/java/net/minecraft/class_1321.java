package net.minecraft;

/**
 * Stand-in for Minecraft's TameableEntity: tamed once it has an owner.
 */
public abstract class class_1321 extends class_1309 {
    private class_1309 owner;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public void method_6170(class_1657 player) {
        owner = player;
    }

    public boolean method_6181() {
        return owner != null;
    }

    public class_1309 method_35057() {
        return owner;
    }
}
