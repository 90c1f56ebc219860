/*
 * Registers the "ob" server command tree and sends each subcommand to a handler. Each handler
 * either triggers a strike or teleport in OrbitalStrikeLogic, or puts items built by OrbitalItems
 * into the caller's inventory. Brigadier parses the arguments declared in register, then calls one
 * execute method, which reads them back from the context by the same names ("pos", "amount",
 * "rings", "count"). Renaming an argument in one place but not the other makes that lookup fail at
 * run time. A handler returns 1 when it acts, and 0 only after it has sent the source an error
 * message. The class keeps no state between calls.
 */
package com.zennotix.orbitalstrike;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2262;
import net.minecraft.class_2264;
import net.minecraft.class_2265;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5250;

/**
 * Holds only static members, and register is the only public entry point, so no subcommand exists
 * until register has been called with the dispatcher.
 */
public class OrbitalStrikeCommand {
    /**
     * Ring count for "/ob nuke <pos>" and "/ob give nuke" when no rings argument is given.
     */
    private static final int DEFAULT_RINGS = 3;

    /**
     * Wraps a raw string as a mutable text component, so callers can chain formatting
     * (method_27692) and appended parts (method_10852) onto the result.
     */
    private static class_5250 text(String str) {
        return class_2561.method_43470(str);
    }

    /**
     * Sends msg to the source as success feedback; it is passed through a lambda that returns the
     * same prebuilt component every time it is asked for.
     */
    private static void sendSuccess(class_2168 source, class_2561 msg) {
        source.method_9226(() -> msg, false);
    }

    /**
     * Reads the block position parsed for the argument called name; the name must match a node
     * declared with class_2262.method_9698() in register.
     */
    private static class_2338 getBlockPosArg(CommandContext<class_2168> ctx, String name) {
        return class_2262.method_48299(ctx, name);
    }

    /**
     * Adds one stack to the player's inventory; callers call it once per item, so each given item
     * is its own stack object.
     */
    private static void addToInventory(class_3222 player, class_1799 stack) {
        player.method_31548().method_7394(stack);
    }

    /**
     * Builds the whole tree in one call, and the requires check on the root guards every
     * subcommand beneath it. An optional argument works by giving both the shorter and the longer
     * node an executes: "/ob nuke 0 64 0" runs with DEFAULT_RINGS, and "/ob nuke 0 64 0 5" with 5
     * rings. Brigadier enforces the numeric bounds before any handler runs: amount 1 to 64, and
     * rings, counts, arrowCount and spreadRadius at least 1.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Under give, the true or false literal sets the infinity flag and can only follow the
        // last numeric argument of its branch, so "/ob give nuke 2 true" fails to parse and "/ob
        // give nuke 2 3 true" works. The defaults are 1 item, 10 wolves, and 64 arrows with spread
        // 3.0 for the railgun. The give stasis branch has no defaults: amount and pos are both
        // required.
        dispatcher.register(class_2170.method_9247("ob")
            .requires(class_2170.method_71774(class_2170.field_31839))
            .then(class_2170.method_9247("nuke")
                .then(class_2170.method_9244("pos", class_2262.method_9698())
                    .executes(ctx -> executeNuke(ctx, DEFAULT_RINGS))
                    .then(class_2170.method_9244("rings", IntegerArgumentType.integer(1))
                        .executes(ctx -> executeNuke(ctx, IntegerArgumentType.getInteger(ctx, "rings")))
                    )
                )
            )
            .then(class_2170.method_9247("stab")
                .then(class_2170.method_9244("pos", class_2264.method_9701())
                    .executes(OrbitalStrikeCommand::executeStab)
                )
            )
            .then(class_2170.method_9247("wolves")
                .then(class_2170.method_9244("count", IntegerArgumentType.integer(1))
                    .executes(OrbitalStrikeCommand::executeWolves)
                )
            )
            .then(class_2170.method_9247("stasis")
                .then(class_2170.method_9244("pos", class_2262.method_9698())
                    .executes(OrbitalStrikeCommand::executeStasisCommand)
                )
            )
            .then(class_2170.method_9247("stasis_aim")
                .executes(OrbitalStrikeCommand::executeStasisAim)
            )
            .then(class_2170.method_9247("help")
                .executes(OrbitalStrikeCommand::executeHelp)
            )
            .then(class_2170.method_9247("give")
                .then(class_2170.method_9247("stab")
                    .executes(ctx -> executeGive(ctx, "stab", 1, 0, false))
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                        .executes(ctx -> executeGive(ctx, "stab", IntegerArgumentType.getInteger(ctx, "amount"), 0, false))
                        .then(class_2170.method_9247("true").executes(ctx -> executeGive(ctx, "stab", IntegerArgumentType.getInteger(ctx, "amount"), 0, true)))
                        .then(class_2170.method_9247("false").executes(ctx -> executeGive(ctx, "stab", IntegerArgumentType.getInteger(ctx, "amount"), 0, false)))
                    )
                )
                .then(class_2170.method_9247("nuke")
                    .executes(ctx -> executeGive(ctx, "nuke", 1, DEFAULT_RINGS, false))
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                        .executes(ctx -> executeGive(ctx, "nuke", IntegerArgumentType.getInteger(ctx, "amount"), DEFAULT_RINGS, false))
                        .then(class_2170.method_9244("rings", IntegerArgumentType.integer(1))
                            .executes(ctx -> executeGive(ctx, "nuke", IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "rings"), false))
                            .then(class_2170.method_9247("true").executes(ctx -> executeGive(ctx, "nuke", IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "rings"), true)))
                            .then(class_2170.method_9247("false").executes(ctx -> executeGive(ctx, "nuke", IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "rings"), false)))
                        )
                    )
                )
                .then(class_2170.method_9247("wolf")
                    .executes(ctx -> executeGive(ctx, "wolf", 1, 10, false))
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                        .executes(ctx -> executeGive(ctx, "wolf", IntegerArgumentType.getInteger(ctx, "amount"), 10, false))
                        .then(class_2170.method_9244("wolfCount", IntegerArgumentType.integer(1))
                            .executes(ctx -> executeGive(ctx, "wolf", IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "wolfCount"), false))
                            .then(class_2170.method_9247("true").executes(ctx -> executeGive(ctx, "wolf", IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "wolfCount"), true)))
                            .then(class_2170.method_9247("false").executes(ctx -> executeGive(ctx, "wolf", IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "wolfCount"), false)))
                        )
                    )
                )
                .then(class_2170.method_9247("stasis")
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                        .then(class_2170.method_9244("pos", class_2262.method_9698())
                            .executes(ctx -> executeGiveStasis(ctx, IntegerArgumentType.getInteger(ctx, "amount"), false))
                            .then(class_2170.method_9247("true").executes(ctx -> executeGiveStasis(ctx, IntegerArgumentType.getInteger(ctx, "amount"), true)))
                            .then(class_2170.method_9247("false").executes(ctx -> executeGiveStasis(ctx, IntegerArgumentType.getInteger(ctx, "amount"), false)))
                        )
                    )
                )
                .then(class_2170.method_9247("stasis_aim")
                    .executes(ctx -> executeGive(ctx, "stasis_aim", 1, 0, false))
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                        .executes(ctx -> executeGive(ctx, "stasis_aim", IntegerArgumentType.getInteger(ctx, "amount"), 0, false))
                        .then(class_2170.method_9247("true").executes(ctx -> executeGive(ctx, "stasis_aim", IntegerArgumentType.getInteger(ctx, "amount"), 0, true)))
                        .then(class_2170.method_9247("false").executes(ctx -> executeGive(ctx, "stasis_aim", IntegerArgumentType.getInteger(ctx, "amount"), 0, false)))
                    )
                )
                .then(class_2170.method_9247("railgun")
                    .executes(ctx -> executeGiveRailgun(ctx, 1, 64, 3.0, false))
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                        .executes(ctx -> executeGiveRailgun(ctx, IntegerArgumentType.getInteger(ctx, "amount"), 64, 3.0, false))
                        .then(class_2170.method_9244("arrowCount", IntegerArgumentType.integer(1))
                            .executes(ctx -> executeGiveRailgun(ctx, IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "arrowCount"), 3.0, false))
                            .then(class_2170.method_9244("spreadRadius", IntegerArgumentType.integer(1))
                                .executes(ctx -> executeGiveRailgun(ctx, IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "arrowCount"), IntegerArgumentType.getInteger(ctx, "spreadRadius"), false))
                                .then(class_2170.method_9247("true").executes(ctx -> executeGiveRailgun(ctx, IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "arrowCount"), IntegerArgumentType.getInteger(ctx, "spreadRadius"), true)))
                                .then(class_2170.method_9247("false").executes(ctx -> executeGiveRailgun(ctx, IntegerArgumentType.getInteger(ctx, "amount"), IntegerArgumentType.getInteger(ctx, "arrowCount"), IntegerArgumentType.getInteger(ctx, "spreadRadius"), false)))
                            )
                        )
                    )
                )
            )
        );
    }

    /**
     * Shared give path for stab, nuke, wolf and stasis_aim. extra is the ring count for nuke and
     * the wolf count for wolf, and other types ignore it. The stasis branch here builds an item
     * with coordinates 0, 0, 0; items bound to a chosen position come from executeGiveStasis.
     * Example: "/ob give nuke 2 5 true" adds two separate items and reports "Gave 2x Nuke Shot (5
     * rings) (∞)".
     */
    private static int executeGive(CommandContext<class_2168> ctx, String type, int amount, int extra, boolean infinity) {
        class_2168 source = ctx.getSource();
        // A source whose entity is not a player gets an error and a result of 0. That includes a
        // source with no entity at all, since instanceof is false for null.
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(text("This command can only be used by a player"));
            return 0;
        }
        // The display name is built once, outside the loop, so the message names the item a single
        // time whatever the amount.
        String itemName;
        if ("stab".equals(type)) itemName = "Stab Shot" + (infinity ? " (∞)" : "");
        else if ("nuke".equals(type)) itemName = "Nuke Shot (" + extra + " rings)" + (infinity ? " (∞)" : "");
        else if ("wolf".equals(type)) itemName = "Orbital Wolf (" + extra + " wolves)" + (infinity ? " (∞)" : "");
        else if ("stasis".equals(type)) itemName = "Stasis" + (infinity ? " (∞)" : "");
        else if ("stasis_aim".equals(type)) itemName = "Stasis Aim" + (infinity ? " (∞)" : "");
        else itemName = "Unknown";

        for (int i = 0; i < amount; i++) {
            // A new stack is made on every pass, so no stack object is shared between inventory
            // slots.
            class_1799 stack = null;
            if ("stab".equals(type)) stack = OrbitalItems.createStabShot(infinity);
            else if ("nuke".equals(type)) stack = OrbitalItems.createNukeShot(extra, infinity);
            else if ("wolf".equals(type)) stack = OrbitalItems.createWolfShot(extra, infinity);
            else if ("stasis".equals(type)) stack = OrbitalItems.createStasisShot(0, 0, 0, infinity);
            else if ("stasis_aim".equals(type)) stack = OrbitalItems.createStasisAimShot(infinity);
            // A type with no matching branch leaves stack null, and nothing is added for it.
            if (stack != null) addToInventory(player, stack);
        }
        // The count in the message is the requested amount, not a tally of stacks added.
        sendSuccess(source, text("Gave " + amount + "x " + itemName).method_27692(class_124.field_1060));
        return 1;
    }

    /**
     * Each line joins a syntax part and a description part, formatted differently, into one
     * message. The text is fixed and does not read the tree, so it must be kept in step with
     * register by hand.
     */
    private static int executeHelp(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        sendSuccess(source, text("=== OrbitalStrike Commands ===").method_27692(class_124.field_1065));
        sendSuccess(source, text("/ob nuke <x> <y> <z> [rings]").method_27692(class_124.field_1054).method_10852(text(" - Circular TNT bombardment").method_27692(class_124.field_1080)));
        sendSuccess(source, text("/ob stab <x> <z>").method_27692(class_124.field_1054).method_10852(text(" - Vertical TNT attack").method_27692(class_124.field_1080)));
        sendSuccess(source, text("/ob wolves <count>").method_27692(class_124.field_1054).method_10852(text(" - Summon wolf army").method_27692(class_124.field_1080)));
        sendSuccess(source, text("/ob stasis <x> <y> <z>").method_27692(class_124.field_1054).method_10852(text(" - Teleport with effects").method_27692(class_124.field_1080)));
        sendSuccess(source, text("/ob stasis_aim").method_27692(class_124.field_1054).method_10852(text(" - Teleport to the block in sight").method_27692(class_124.field_1080)));
        sendSuccess(source, text("/ob give <type> [amount] [extra]").method_27692(class_124.field_1054).method_10852(text(" - Give orbital rod").method_27692(class_124.field_1080)));
        sendSuccess(source, text("/ob help").method_27692(class_124.field_1054).method_10852(text(" - Show this help").method_27692(class_124.field_1080)));
        return 1;
    }

    /**
     * Needs no player: the world comes from the source, so any source that has a level can run it.
     * rings is either DEFAULT_RINGS or a parsed value of at least 1.
     */
    private static int executeNuke(CommandContext<class_2168> ctx, int rings) {
        class_3218 level = ctx.getSource().method_9225();
        class_2338 pos = getBlockPosArg(ctx, "pos");
        OrbitalStrikeLogic.summonNuke(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), rings);
        return 1;
    }

    private static int executeStab(CommandContext<class_2168> ctx) {
        class_3218 level = ctx.getSource().method_9225();
        // The stab argument carries two coordinates, and its two components go to summonStab as x
        // and z, matching the help line "/ob stab <x> <z>".
        class_2265 pos = class_2264.method_9702(ctx, "pos");
        OrbitalStrikeLogic.summonStab(level, pos.comp_638(), pos.comp_639());
        return 1;
    }

    /**
     * summonWolves takes the player itself, so this subcommand refuses non-player sources; count
     * is at least 1 by its argument bound.
     */
    private static int executeWolves(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(text("This command can only be used by a player"));
            return 0;
        }
        int count = IntegerArgumentType.getInteger(ctx, "count");
        OrbitalStrikeLogic.summonWolves(player, count);
        return 1;
    }

    private static int executeStasisCommand(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(text("This command can only be used by a player"));
            return 0;
        }
        class_2338 pos = getBlockPosArg(ctx, "pos");
        // The block position's integer coordinates are passed unchanged, so the target is exactly
        // the parsed block.
        OrbitalStrikeLogic.teleportStasis(player, pos.method_10263(), pos.method_10264(), pos.method_10260());
        return 1;
    }

    private static int executeStasisAim(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(text("This command can only be used by a player"));
            return 0;
        }
        class_3218 level = player.method_51469();

        // Eye position and look direction are both sampled with the same factor 1.0F, so the ray
        // starts and points consistently.
        class_243 eyePos = player.method_5836(1.0F);
        class_243 lookDir = player.method_5828(1.0F);
        // Ray length follows the server's view distance in chunks
        int viewDistance = level.method_8503().method_3760().method_14568() * 16;

        // Example: a view distance of 10 chunks gives 160, so the end point is eyePos plus lookDir
        // scaled by 160.
        class_243 raycastEnd = eyePos.method_1019(lookDir.method_1021(viewDistance));
        // The clip traces the segment from the eye to raycastEnd with the player as context and
        // yields either the first block hit or a miss result.
        class_3965 hitResult = level.method_17742(new class_3959(eyePos, raycastEnd, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));

        // A ray that reaches no block is refused; on a hit the player lands one block above it,
        // as with the stasis_aim rod.
        if (hitResult.method_17783() == class_239.class_240.field_1333) {
            source.method_9213(text("No block in sight"));
            return 0;
        }
        // Integer coordinates of the block that was hit. The y + 1 below puts the player on top: a
        // hit at (10, 63, -4) teleports to (10, 64, -4).
        int x = hitResult.method_17777().method_10263();
        int y = hitResult.method_17777().method_10264();
        int z = hitResult.method_17777().method_10260();

        OrbitalStrikeLogic.teleportStasis(player, x, y + 1, z);
        return 1;
    }

    /**
     * Every stack stores the position given in the command, so all amount items share the same
     * target. Example: "/ob give stasis 3 100 70 -20" adds three items and reports "Gave 3x Stasis
     * (100, 70, -20)".
     */
    private static int executeGiveStasis(CommandContext<class_2168> ctx, int amount, boolean infinity) {
        class_2168 source = ctx.getSource();
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(text("This command can only be used by a player"));
            return 0;
        }
        class_2338 pos = getBlockPosArg(ctx, "pos");

        for (int i = 0; i < amount; i++) {
            addToInventory(player, OrbitalItems.createStasisShot(pos.method_10263(), pos.method_10264(), pos.method_10260(), infinity));
        }
        // The coordinates in the message are read from the same pos that was written into the
        // items, so the message and the items always agree.
        sendSuccess(source, text("Gave " + amount + "x Stasis (" + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() + ")" + (infinity ? " (∞)" : "")).method_27692(class_124.field_1060));
        return 1;
    }

    /**
     * spreadRadius is a double, but from the command it is always a whole number, since its
     * argument is an integer, or 3.0 by default. The success message names the arrow count and not
     * the spread.
     */
    private static int executeGiveRailgun(CommandContext<class_2168> ctx, int amount, int arrowCount, double spreadRadius, boolean infinity) {
        class_2168 source = ctx.getSource();
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(text("This command can only be used by a player"));
            return 0;
        }

        // One railgun per pass, each with the same arrowCount, spreadRadius and infinity settings.
        for (int i = 0; i < amount; i++) {
            addToInventory(player, OrbitalItems.createRailgun(arrowCount, spreadRadius, infinity));
        }
        sendSuccess(source, text("Gave " + amount + "x Railgun (" + arrowCount + " arrows)" + (infinity ? " (∞)" : "")).method_27692(class_124.field_1060));
        return 1;
    }
}
