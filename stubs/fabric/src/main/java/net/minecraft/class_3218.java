package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerWorld: a flat world, solid from the bottom (y -64) up to the
 * ground (y -61), air above. It keeps the entities spawned in it, and in effects, in order, the
 * sounds and particles that players would hear and see (effects is the stand-in's own).
 */
public class class_3218 extends class_1937 {
    private static final int BOTTOM_Y = -64;
    private static final int GROUND_Y = -61;
    private static final double RAY_STEP = 1.0 / 16;

    public final List<String> effects = new ArrayList<>();
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public int method_31607() {
        return BOTTOM_Y;
    }

    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        return GROUND_Y + 1;
    }

    private static boolean isSolid(class_2338 pos) {
        return pos.method_10264() >= BOTTOM_Y && pos.method_10264() <= GROUND_Y;
    }

    /**
     * Walks the ray in steps of a sixteenth of a block and hits the first solid block; a miss
     * carries the block at the ray's end.
     */
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 ray = context.method_17747().method_1019(start.method_1021(-1));
        double length = Math.sqrt(ray.field_1352 * ray.field_1352 + ray.field_1351 * ray.field_1351 + ray.field_1350 * ray.field_1350);
        for (double walked = 0; walked <= length; walked += RAY_STEP) {
            class_243 point = start.method_1019(ray.method_1021(walked / length));
            class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
            if (isSolid(pos)) return new class_3965(false, pos);
        }
        class_243 end = context.method_17747();
        return new class_3965(true, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public Iterable<class_1297> method_27909() {
        return entities;
    }

    public void method_60511(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        effects.add("sound " + sound.comp_3319() + " at " + new class_243(x, y, z));
    }

    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        effects.add(String.format(Locale.ROOT, "particles %s x%d at %s", ((class_2400) particle).id(), count, new class_243(x, y, z)));
        return count;
    }
}
