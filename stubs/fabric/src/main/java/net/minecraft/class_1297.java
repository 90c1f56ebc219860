package net.minecraft;

/**
 * Stand-in for Minecraft's Entity: a type in a world, with position, velocity, yaw and pitch, eyes
 * at its standing eye height and a look vector from yaw and pitch.
 */
public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(type.toString());
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_243 method_73189() {
        return pos;
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public void method_20620(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /**
     * Always 0 here, so the eyes sit at the feet; Minecraft gives the eye height of the entity
     * type.
     */
    public float method_5751() {
        return 0;
    }

    /**
     * tickDelta is ignored here; Minecraft interpolates between the last and current position.
     */
    public class_243 method_5836(float tickDelta) {
        return pos.method_1019(new class_243(0, method_5751(), 0));
    }

    public class_243 method_5828(float tickDelta) {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }
}
