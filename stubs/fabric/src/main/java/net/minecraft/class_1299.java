package net.minecraft;

/**
 * Stand-in for Minecraft's EntityType, named by its id.
 */
public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1541> field_6063 = new class_1299<>("tnt");
    public static final class_1299<class_1493> field_6055 = new class_1299<>("wolf");
    public static final class_1299<class_1667> field_6122 = new class_1299<>("arrow");
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player");

    private final String id;

    private class_1299(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
