package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerManager, for its view distance in chunks.
 */
public class class_3324 {
    private final int viewDistance;

    public class_3324(int viewDistance) {
        this.viewDistance = viewDistance;
    }

    public int method_14568() {
        return viewDistance;
    }
}
