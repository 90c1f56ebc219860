/*
 * Drives the mod end to end: each test builds a new server from Main, feeds it text lines through
 * run() the way a player or the console would type them, and checks what was printed, which
 * entities the world holds, the player's inventory slots and the player's position. run() clears
 * the shared output buffer before each batch, so each return value holds only that batch's output,
 * while the world and inventory keep piling up within one test. The player starts at (0.5, -60,
 * 0.5), and after look 0 45 the block in sight is the one that lands the player at (0.5, -60,
 * 2.5); many tests strike there.
 */
package com.zennotix.orbitalstrike;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_1297;
import net.minecraft.class_1321;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.server.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The mod as the stand-in server loads it from fabric.mod.json, fed the lines a player or the
 * console would type, with a fresh server, world and player for each test.
 */
class OrbitalStrikeModTest {
    /**
     * Exact line the console gets from every player-only subcommand; in run() output it is
     * followed by a newline.
     */
    private static final String NOT_A_PLAYER = "[console] error: This command can only be used by a player";

    /**
     * Filled by the server's PrintStream from start(); autoflush is on, so everything a command
     * prints is already here when run() reads it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Main server;

    @BeforeEach
    void start() throws Exception {
        // UTF-8 on both ends matters, because the give messages contain ∞ and must decode back to
        // the same text the assertions compare.
        server = new Main(new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    /**
     * Hands each line to handle() in order, so a batch such as look, use, tick runs as a sequence;
     * the buffer is reset first and read only after the last line.
     */
    private String run(String... lines) {
        printed.reset();
        for (String line : lines) server.handle(line);
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * Matches on the string form of the entity type (tnt, wolf, arrow) and keeps the world's
     * order, which the stab test reads as spawn order with the top block first.
     */
    private List<class_1297> spawned(String type) {
        List<class_1297> found = new ArrayList<>();
        server.world.method_27909().forEach(entity -> {
            if (entity.method_5864().toString().equals(type)) found.add(entity);
        });
        return found;
    }

    /**
     * Give commands fill slots from 0 upward: the first rod handed out in a test lands in slot 0,
     * the next in slot 1, and so on.
     */
    private class_1799 slot(int index) {
        return server.player.method_31548().method_5438(index);
    }

    private class_243 playerPos() {
        return server.player.method_73189();
    }

    /**
     * Compares the three coordinates as one list, so a failure shows all of them; exact equality
     * works here because these positions sit on half-block values.
     */
    private static void assertPos(double x, double y, double z, class_243 pos) {
        assertEquals(List.of(x, y, z), List.of(pos.field_1352, pos.field_1351, pos.field_1350));
    }

    /**
     * Horizontal distance only, rounded to a whole block, so cos/sin noise vanishes: a ring-1 TNT
     * 5 blocks from the centre gives 5, and a railgun arrow 1.87 blocks off gives 2.
     */
    private static long distance(class_243 pos, double x, double z) {
        return Math.round(Math.hypot(pos.field_1352 - x, pos.field_1350 - z));
    }

    @Test
    void helpListsEverySubcommand() {
        String help = run("/ob help");
        // Eight printed lines are counted against the seven usages checked below, so one line goes
        // unchecked.
        assertEquals(8, help.lines().count());
        for (String usage : List.of("/ob nuke <x> <y> <z> [rings]", "/ob stab <x> <z>", "/ob wolves <count>",
                "/ob stasis <x> <y> <z>", "/ob stasis_aim", "/ob give <type>", "/ob help")) {
            assertTrue(help.contains(usage), usage);
        }
    }

    @Test
    void nukeCommandDropsThreeRingsByDefaultFromAnySource() {
        // With no ring count given there are three rings of 8, 16 and 24 TNT, at radii 5, 10 and
        // 15 around the block centre (10.5, -4.5), all at y 70.
        run("/ob nuke 10 70 -5");
        List<class_1297> tnt = spawned("tnt");
        assertEquals(8 + 16 + 24, tnt.size());
        Set<Long> radii = new TreeSet<>();
        for (class_1297 entity : tnt) {
            assertEquals(70, entity.method_73189().field_1351);
            radii.add(distance(entity.method_73189(), 10.5, -4.5));
        }
        assertEquals(Set.of(5L, 10L, 15L), radii);

        // The world is not reset inside a test, so one ring of 8 from the console adds to the 48
        // already there.
        run("console ob nuke 0 0 0 1");
        assertEquals(48 + 8, spawned("tnt").size());
    }

    @Test
    void stabCommandFillsTheColumnFromTheGroundDown() {
        // The column at (3.5, 4.5) runs from -60 down to -64, which is five TNT, with the first
        // one spawned at the top.
        run("console ob stab 3 4");
        List<class_1297> tnt = spawned("tnt");
        assertEquals(5, tnt.size());
        for (int i = 0; i < tnt.size(); i++) assertPos(3.5, -60 - i, 4.5, tnt.get(i).method_73189());
    }

    @Test
    void wolvesCommandSummonsWolvesOwnedByThePlayer() {
        run("/ob wolves 3");
        List<class_1297> wolves = spawned("wolf");
        assertEquals(3, wolves.size());
        for (class_1297 wolf : wolves) {
            // A wolf's owner is read through class_1321; each wolf sits 2 blocks out on a circle
            // around the player at (0.5, 0.5).
            assertEquals(server.player, ((class_1321) wolf).method_35057());
            assertEquals(2, distance(wolf.method_73189(), 0.5, 0.5));
        }
    }

    @Test
    void stasisCommandTeleportsThePlayerWithParticles() {
        // The whole output is compared, so the particle line must come before the move line; the
        // particles appear one block above the landing spot.
        assertEquals("particles portal x64 at (10.50, 71.00, -4.50)\nSteve moved to (10.50, 70.00, -4.50)\n", run("/ob stasis 10 70 -5"));
    }

    @Test
    void stasisAimCommandTeleportsOntoTheBlockInSight() {
        // Pitch -30 looks up into open sky, so nothing is found and the player stays put; pitch 45
        // looks down at a block two ahead along +z.
        assertEquals("error: No block in sight\n", run("look 0 -30", "/ob stasis_aim"));
        assertPos(0.5, -60, 0.5, playerPos());
        run("look 0 45", "/ob stasis_aim");
        assertPos(0.5, -60, 2.5, playerPos());
    }

    @Test
    void giveHandsOutSeparateRodsWithTheirSettings() {
        // A count of 2 with infinity gives two separate stacks of one, each with its own UUID, and
        // the message marks infinity with (∞).
        assertEquals("Gave 2x Stab Shot (∞)\n", run("/ob give stab 2 true"));
        assertTrue(OrbitalItems.isInfinity(slot(0)) && OrbitalItems.isInfinity(slot(1)));
        assertTrue(slot(0).method_7947() == 1 && OrbitalItems.getItemUUID(slot(0)) != null
            && !OrbitalItems.getItemUUID(slot(0)).equals(OrbitalItems.getItemUUID(slot(1))));

        // After the type, the arguments are count and then x, y, z; the two stab rods already fill
        // slots 0 and 1.
        assertEquals("Gave 1x Stasis (1, 2, 3)\n", run("/ob give stasis 1 1 2 3"));
        assertEquals(List.of(1, 2, 3), List.of(OrbitalItems.getStasisX(slot(2)), OrbitalItems.getStasisY(slot(2)), OrbitalItems.getStasisZ(slot(2))));
        run("/ob give wolf 1 4 false", "/ob give stasis_aim");
        assertEquals(4, OrbitalItems.getWolfCount(slot(3)));
        assertEquals(OrbitalItems.OrbitalType.STASIS_AIM, OrbitalItems.getOrbitalType(slot(4)));
    }

    @Test
    void giveRailgunStoresArrowsAndSpread() {
        // After railgun the arguments run count, arrow count, spread radius, infinity.
        assertEquals("Gave 2x Railgun (16 arrows) (∞)\n", run("/ob give railgun 2 16 5 true"));
        assertEquals(16, OrbitalItems.getArrowCount(slot(1)));
        assertEquals(5.0, OrbitalItems.getSpreadRadius(slot(1)));
        assertTrue(OrbitalItems.isInfinity(slot(1)));
    }

    @Test
    void giveDefaultsAreThreeRingsTenWolvesAndSixtyFourArrowsOverThree() {
        // Arguments left out fall back to 3 rings, 10 wolves, 64 arrows over radius 3, no infinity
        // and a count of 1.
        run("/ob give nuke", "/ob give wolf", "/ob give railgun");
        assertEquals(3, OrbitalItems.getRings(slot(0)));
        assertEquals(10, OrbitalItems.getWolfCount(slot(1)));
        assertEquals(64, OrbitalItems.getArrowCount(slot(2)));
        assertEquals(3.0, OrbitalItems.getSpreadRadius(slot(2)));
        assertTrue(!OrbitalItems.isInfinity(slot(0)) && slot(0).method_7947() == 1);
    }

    @Test
    void singleUseRodsStrikeTheBlockInSightAndMissNothing() {
        // Slots are 0 stab, 1 a wolf rod for 2 wolves, and 2 a railgun with 4 arrows over radius
        // 2.
        run("/ob give stab", "/ob give wolf 1 2", "/ob give railgun 1 4 2", "look 0 -30");
        // These first uses look at the sky and must neither fire nor use up the rods, since all
        // three fire later once the player looks down.
        run("use", "tick 5", "select 2", "use", "tick 5", "select 0", "look 0 45");
        run("use", "tick 5", "select 1", "use", "tick 5", "select 2", "use", "tick 5");
        for (class_1297 tnt : spawned("tnt")) assertEquals(0, distance(tnt.method_73189(), 0.5, 2.5));
        assertEquals(5, spawned("tnt").size());
        assertEquals(2, spawned("wolf").size());
        List<class_1297> arrows = spawned("arrow");
        assertEquals(4, arrows.size());
        for (class_1297 arrow : arrows) {
            // y -11 is 50 above the block in sight at -61; the farthest of 4 arrows over radius 2
            // lies 2 × √(3.5/4) ≈ 1.87 out, which rounds to 2.
            assertEquals(-11, arrow.method_73189().field_1351);
            assertTrue(distance(arrow.method_73189(), 0.5, 2.5) <= 2);
            assertEquals(List.of(0.0, -5.0, 0.0), List.of(arrow.method_18798().field_1352, arrow.method_18798().field_1351, arrow.method_18798().field_1350));
        }
        assertTrue(slot(0).method_7960() && slot(1).method_7960() && slot(2).method_7960());
    }

    @Test
    void aSingleUseRodWaitsFiveTicksIgnoresRecastsAndIsUsedUp() {
        run("/ob give nuke 1 2", "look 0 45");
        // The first cast answers PASS even though it arms a strike that lands five ticks later.
        assertEquals("use: PASS\n", run("use"));
        // A second use and an inventory print during the wait must neither fire nor consume
        // anything; after 4 ticks nothing has spawned and the rod is still held.
        run("use", "inv", "tick 4");
        assertTrue(spawned("tnt").isEmpty());
        assertEquals(1, slot(0).method_7947());

        run("tick");
        // The fifth tick brings two rings, 8 + 16 TNT, at the same height -11 as the railgun
        // arrows, and removes the rod.
        assertEquals(8 + 16, spawned("tnt").size());
        for (class_1297 tnt : spawned("tnt")) assertEquals(-11, tnt.method_73189().field_1351);
        assertTrue(slot(0).method_7960());
        run("tick 10");
        // Ten more ticks add nothing, so the recast queued no second strike.
        assertEquals(24, spawned("tnt").size());
    }

    @Test
    void stasisRodTeleportsAtOnceWithASoundAndIsUsedUp() {
        run("/ob give stasis 1 5 -40 7");
        // A stasis rod needs no wait: SUCCESS comes first, and the break sound plays at the
        // landing spot.
        String seen = run("use");
        assertTrue(seen.startsWith("use: SUCCESS\n"));
        assertTrue(seen.contains("sound entity.item.break at (5.50, -40.00, 7.50)"));
        assertPos(5.5, -40, 7.5, playerPos());
        assertTrue(slot(0).method_7960());
    }

    @Test
    void stasisAimRodLandsOneAboveTheBlockInSightAndNeedsOne() {
        run("/ob give stasis_aim", "look 0 -30");
        // Aiming at the sky gives PASS and leaves both the player and the rod where they were.
        assertEquals("use: PASS\n", run("use"));
        assertPos(0.5, -60, 0.5, playerPos());
        assertEquals(1, slot(0).method_7947());

        run("look 0 45", "use");
        assertPos(0.5, -60, 2.5, playerPos());
        assertTrue(slot(0).method_7960());
    }

    @Test
    void anInfiniteRodFiresAtOnceEveryTimeAndIsKept() {
        run("/ob give nuke 1 1 true", "look 0 45");
        // Infinity skips the five-tick wait and answers SUCCESS; each use drops one ring of 8
        // while the stack stays at 1.
        assertTrue(run("use").startsWith("use: SUCCESS\n"));
        assertEquals(8, spawned("tnt").size());
        run("use");
        assertEquals(16, spawned("tnt").size());
        assertEquals(1, slot(0).method_7947());
    }

    @Test
    void otherItemsAreLeftToTheGame() {
        // An empty hand is tried first, then two plain items in slots 0 and 1, one of them the
        // item the railgun arrows carry; every use answers PASS and nothing spawns even after five
        // ticks.
        assertEquals("use: PASS\n", run("use"));
        server.player.method_31548().method_7394(new class_1799(class_1802.field_8378));
        server.player.method_31548().method_7394(new class_1799(class_1802.field_8107));
        assertEquals("use: PASS\n", run("use", "tick 5"));
        assertEquals("use: PASS\n", run("select 1", "use", "tick 5"));
        assertTrue(spawned("tnt").isEmpty() && spawned("arrow").isEmpty() && spawned("wolf").isEmpty());
    }

    @Test
    void theTreeNeedsPermissionLevelTwo() throws Exception {
        // Two sources differ only in the level passed in: at 1 the dispatcher throws for ob help,
        // and at 2 it runs and returns 1.
        class_2168 player = new class_2168(message -> { }, server.world, 1, server.player);
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("ob help", player));
        class_2168 gameMaster = new class_2168(message -> { }, server.world, 2, server.player);
        assertEquals(1, server.dispatcher.execute("ob help", gameMaster));
    }

    @Test
    void playerOnlyCommandsRefuseTheConsole() {
        // Each refusal prints only the console error; afterwards no wolf, no item and no movement
        // show that none of these commands acted before refusing.
        for (String command : List.of("ob wolves 3", "ob stasis 1 2 3", "ob stasis_aim", "ob give stab", "ob give stasis 1 1 2 3", "ob give railgun")) {
            assertEquals(NOT_A_PLAYER + "\n", run("console " + command), command);
        }
        assertTrue(spawned("wolf").isEmpty() && slot(0).method_7960());
        assertPos(0.5, -60, 0.5, playerPos());
    }

    @Test
    void theDispatcherRefusesBadNumbersAndMissingOrUnknownWords() {
        // The give count must be 1 to 64 and the wolf count at least 1; a missing coordinate, a
        // missing stasis position, a non-boolean infinity flag and an unknown subcommand are all
        // rejected with no item or entity made.
        assertEquals("error: Integer must not be less than 1, found 0\n", run("/ob give stab 0"));
        assertEquals("error: Integer must not be more than 64, found 65\n", run("/ob give nuke 65"));
        assertEquals("error: Integer must not be less than 1, found 0\n", run("/ob wolves 0"));
        assertEquals("error: Invalid integer 'many'\n", run("/ob wolves many"));
        assertEquals("error: Incomplete (expected 3 coordinates)\n", run("/ob nuke 1 2"));
        assertEquals("error: Incomplete (expected 2 coordinates)\n", run("/ob stab 1"));
        assertEquals("error: Unknown or incomplete command: ob give stasis 1\n", run("/ob give stasis 1"));
        assertEquals("error: Unknown or incomplete command: ob give stab 1 maybe\n", run("/ob give stab 1 maybe"));
        assertEquals("error: Unknown or incomplete command: ob frob\n", run("/ob frob"));
        assertTrue(slot(0).method_7960() && spawned("tnt").isEmpty());
    }
}
