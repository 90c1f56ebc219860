package com.zennotix.orbitalstrike;

import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1541;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The strikes themselves. Everything they make is a real entity spawned into the world, and a
 * stasis is a real teleport, so the same calls work in the game.
 */
public class OrbitalStrikeLogic {
    /** Ring n of a nuke lies n times this many blocks out and holds n times TNT_PER_RING TNT. */
    private static final double RING_SPACING = 5.0;
    private static final int TNT_PER_RING = 8;
    private static final double WOLF_DISTANCE = 2.0;
    /** Railgun arrows start this high above the target and fly straight down at ARROW_SPEED. */
    private static final int RAILGUN_HEIGHT = 50;
    private static final double ARROW_SPEED = 5.0;
    private static final double GOLDEN_ANGLE = Math.PI * (3 - Math.sqrt(5));

    /**
     * One primed TNT in every block of the column over (x, z), from the first air block above the
     * ground down to the bottom of the world.
     */
    public static void summonStab(class_3218 level, int x, int z) {
        int top = level.method_8624(class_2902.class_2903.field_13197, x, z);
        for (int y = top; y >= level.method_31607(); y--) {
            spawnTnt(level, x + 0.5, y, z + 0.5);
        }
    }

    /**
     * Primed TNT on rings concentric circles around the centre of block (x, y, z), all at height y.
     */
    public static void summonNuke(class_3218 level, int x, int y, int z, int rings) {
        for (int ring = 1; ring <= rings; ring++) {
            int count = ring * TNT_PER_RING;
            double radius = ring * RING_SPACING;
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                spawnTnt(level, x + 0.5 + radius * Math.cos(angle), y, z + 0.5 + radius * Math.sin(angle));
            }
        }
    }

    private static void spawnTnt(class_3218 level, double x, double y, double z) {
        level.method_8649(new class_1541(level, x, y, z, null));
    }

    /**
     * count wolves on a circle around the player, each tamed by and owned by the player.
     */
    public static void summonWolves(class_3222 player, int count) {
        class_3218 level = player.method_51469();
        class_243 pos = player.method_73189();
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count;
            class_1493 wolf = new class_1493(class_1299.field_6055, level);
            wolf.method_5814(pos.field_1352 + WOLF_DISTANCE * Math.cos(angle), pos.field_1351, pos.field_1350 + WOLF_DISTANCE * Math.sin(angle));
            wolf.method_6170(player);
            level.method_8649(wolf);
        }
    }

    /**
     * Puts the player on block (x, y, z) of its own world, in a cloud of portal particles.
     */
    public static void teleportStasis(class_3222 player, int x, int y, int z) {
        player.method_20620(x + 0.5, y, z + 0.5);
        player.method_51469().method_65096(class_2398.field_11214, x + 0.5, y + 1, z + 0.5, 64, 0.5, 1.0, 0.5, 0.1);
    }

    /**
     * arrowCount arrows high above (x, y, z), spread evenly over a disc of spreadRadius around
     * (x, z) along a golden-angle spiral, each shot straight down.
     */
    public static void summonRailgun(class_3218 level, int x, int y, int z, int arrowCount, double spreadRadius) {
        for (int i = 0; i < arrowCount; i++) {
            double distance = spreadRadius * Math.sqrt((i + 0.5) / arrowCount);
            double angle = i * GOLDEN_ANGLE;
            class_1667 arrow = new class_1667(level, x + 0.5 + distance * Math.cos(angle), y + RAILGUN_HEIGHT,
                z + 0.5 + distance * Math.sin(angle), new class_1799(class_1802.field_8107), null);
            arrow.method_18800(0, -ARROW_SPEED, 0);
            level.method_8649(arrow);
        }
    }
}
