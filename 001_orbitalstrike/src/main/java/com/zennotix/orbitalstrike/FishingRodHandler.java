/*
 * Lets a player use a tagged item to fire one of six strike or teleport effects, with single-use
 * items limited to one use per UUID. register() installs one item-use callback that checks the
 * held stack through OrbitalItems, traces a ray from the player's eyes for the aimed types, and
 * then either acts at once or defers the effect. Deferred effects pass through
 * scheduleAttackAndBreak, which resubmits itself to the server executor until its counter hits
 * zero and then calls executeAttack. The static usedItems set is the only state shared between
 * calls.
 */
package com.zennotix.orbitalstrike;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class FishingRodHandler {
    /**
     * UUIDs of stacks that have already fired, kept in memory for the life of the class. A
     * single-use stack whose UUID is here is refused, even if a copy of the stack still exists.
     */
    private static final Set<String> usedItems = new HashSet<>();

    public static void register() {
        UseItemCallback.EVENT.register((player, level, hand) -> {
            // Only server-side players act; every other caller and every rejected case below
            // return field_5811.
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;

            class_1799 heldItem = player.method_5998(hand);

            if (!OrbitalItems.isOrbitalItem(heldItem)) return class_1269.field_5811;

            String itemUUID = OrbitalItems.getItemUUID(heldItem);
            if (itemUUID == null) return class_1269.field_5811;

            boolean isInfinity = OrbitalItems.isInfinity(heldItem);

            // Infinity stacks skip the used check, so they can fire again and again.
            if (!isInfinity && usedItems.contains(itemUUID)) {
                return class_1269.field_5811;
            }

            OrbitalItems.OrbitalType type = OrbitalItems.getOrbitalType(heldItem);
            if (type == null) return class_1269.field_5811;

            class_3218 serverLevel = (class_3218) player.method_73183();
            // WOLF and STASIS skip the raycast and ignore these; the other types need a hit.
            int x = 0, y = 0, z = 0;
            boolean raycastHit = false;

            if (type == OrbitalItems.OrbitalType.STAB || type == OrbitalItems.OrbitalType.NUKE ||
                type == OrbitalItems.OrbitalType.STASIS_AIM || type == OrbitalItems.OrbitalType.RAILGUN) {
                class_243 eyePos = player.method_5836(1.0F);
                class_243 lookDir = player.method_5828(1.0F);
                // The ray's length is viewDistance × 16 blocks along the look vector, e.g. a value
                // of 10 gives a 160-block ray.
                int viewDistance = serverLevel.method_8503().method_3760().method_14568() * 16;
                class_243 raycastEnd = eyePos.method_1019(lookDir.method_1021(viewDistance));

                class_3965 hitResult = serverLevel.method_17742(
                    new class_3959(eyePos, raycastEnd, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player)
                );

                // Any hit type other than field_1333 counts as a hit, and the target is the hit
                // block's integer position.
                if (hitResult.method_17783() != class_239.class_240.field_1333) {
                    raycastHit = true;
                    x = hitResult.method_17777().method_10263();
                    y = hitResult.method_17777().method_10264();
                    z = hitResult.method_17777().method_10260();
                }
            }

            // stab, nuke, stasis_aim and railgun require a raycast hit
            if (type != OrbitalItems.OrbitalType.WOLF && type != OrbitalItems.OrbitalType.STASIS && !raycastHit) {
                return class_1269.field_5811;
            }

            // The UUID is recorded before the delayed effect runs, so a second use during the wait
            // is refused by the check above.
            if (!isInfinity) {
                usedItems.add(itemUUID);
            }

            // Infinity stacks fire at once and are never shrunk, so the set entry made here has no
            // effect on later uses.
            if (isInfinity) {
                usedItems.add(itemUUID);
                executeAttack(type, serverLevel, serverPlayer, heldItem, x, y, z);
                return class_1269.field_5812;
            } else {
                // Final copies, because the scheduled lambda below can only capture effectively
                // final locals.
                int fx = x, fy = y, fz = z;

                // Stasis shots trigger immediately and remove the item
                if (type == OrbitalItems.OrbitalType.STASIS || type == OrbitalItems.OrbitalType.STASIS_AIM) {
                    if (type == OrbitalItems.OrbitalType.STASIS) {
                        // Use stored coordinates from NBT
                        OrbitalStrikeLogic.teleportStasis(serverPlayer, OrbitalItems.getStasisX(heldItem), 
                                                         OrbitalItems.getStasisY(heldItem), 
                                                         OrbitalItems.getStasisZ(heldItem));
                    } else {
                        // stasis_aim uses the raycast coordinates
                        OrbitalStrikeLogic.teleportStasis(serverPlayer, fx, fy + 1, fz);
                    }
                    // Play a sound at the player's position
                    class_243 playerPos = player.method_73189();
                    // The sound plays at the player's position as read after the teleport call.
                    serverLevel.method_60511(null, playerPos.field_1352, playerPos.field_1351, playerPos.field_1350,
                        class_3417.field_15075, class_3419.field_15248, 1.0F, 1.0F);
                    // Remove the item
                    heldItem.method_7934(1);
                    return class_1269.field_5812;
                }

                // Other single-use types are deferred: scheduleAttackAndBreak starts at 5 and runs
                // six queued passes (5 down to 0) before firing.
                serverLevel.method_8503().execute(() -> {
                    scheduleAttackAndBreak(serverPlayer, heldItem, hand, type, fx, fy, fz, false, itemUUID, 5);
                });

                // The deferred path returns the same result as a rejection, field_5811, even
                // though the effect has been queued.
                return class_1269.field_5811;
            }
        });
    }

    /**
     * Maps each type to its effect. STAB uses only x and z, NUKE is placed 50 blocks above the
     * hit, STASIS_AIM lands one block above it, and WOLF and STASIS ignore the coordinates.
     */
    private static void executeAttack(OrbitalItems.OrbitalType type, class_3218 level, class_3222 player,
                                       class_1799 item, int x, int y, int z) {
        if (type == OrbitalItems.OrbitalType.STAB) {
            OrbitalStrikeLogic.summonStab(level, x, z);
        } else if (type == OrbitalItems.OrbitalType.NUKE) {
            OrbitalStrikeLogic.summonNuke(level, x, y + 50, z, OrbitalItems.getRings(item));
        } else if (type == OrbitalItems.OrbitalType.WOLF) {
            OrbitalStrikeLogic.summonWolves(player, OrbitalItems.getWolfCount(item));
        } else if (type == OrbitalItems.OrbitalType.STASIS) {
            OrbitalStrikeLogic.teleportStasis(player, OrbitalItems.getStasisX(item), 
                                             OrbitalItems.getStasisY(item), OrbitalItems.getStasisZ(item));
        } else if (type == OrbitalItems.OrbitalType.STASIS_AIM) {
            OrbitalStrikeLogic.teleportStasis(player, x, y + 1, z);
        } else if (type == OrbitalItems.OrbitalType.RAILGUN) {
            OrbitalStrikeLogic.summonRailgun(level, x, y, z, OrbitalItems.getArrowCount(item), OrbitalItems.getSpreadRadius(item));
        }
    }

    /**
     * Counts ticks down by requeueing itself on the server executor, and fires at zero. The world
     * is read from the player again on each pass.
     */
    private static void scheduleAttackAndBreak(class_3222 player, class_1799 item, class_1268 hand,
                                                 OrbitalItems.OrbitalType type, int x, int y, int z,
                                                 boolean isInfinity, String itemUUID, int ticks) {
        if (ticks <= 0) {
            class_3218 level = player.method_51469();
            executeAttack(type, level, player, item, x, y, z);

            // The stack is shrunk only if the same stack instance is still in that hand. If the
            // player has swapped it away, the effect still fires but nothing is consumed.
            class_1799 currentItem = player.method_5998(hand);
            if (currentItem == item && !currentItem.method_7960() && !isInfinity) {
                usedItems.add(itemUUID);
                currentItem.method_7934(1);
            }
        } else {
            class_3218 level = player.method_51469();
            level.method_8503().execute(() -> {
                scheduleAttackAndBreak(player, item, hand, type, x, y, z, isInfinity, itemUUID, ticks - 1);
            });
        }
    }
}
