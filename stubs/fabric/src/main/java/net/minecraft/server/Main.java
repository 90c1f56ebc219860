/*
 * Each input line runs, then only the tasks it queued (server.runTasks from the queue size taken
 * before it), then report prints just the entities and effects past the entitiesShown and
 * effectsShown counters, so each shows once. A move is reported when the position object differs
 * from the one held before the line; loadMods, guarded by the static flag, runs the mods'
 * initializers once however many instances are built.
 */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1321;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_7157;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Stand-in for the dedicated server with the Fabric loader: once per process it reads each
 * fabric.mod.json on the classpath and calls its main entrypoints' onInitialize(); each server it
 * starts fires the command-registration callback with its own dispatcher and puts one operator
 * player, Steve, on the flat ground. Then it takes lines as the player's or the console's input
 * (see handle) and prints what the player would see.
 */
public final class Main {
    private static boolean modsLoaded;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = new class_3218(server);
    public final class_3222 player = new class_3222(world, "Steve");
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final PrintStream out;
    private final class_2168 playerSource;
    private final class_2168 consoleSource;
    private int entitiesShown;
    private int effectsShown;

    public Main(PrintStream out) throws Exception {
        this.out = out;
        loadMods();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { }, class_2170.class_5364.field_25421);
        player.method_5814(0.5, world.method_8624(class_2902.class_2903.field_13197, 0, 0), 0.5);
        playerSource = new class_2168(message -> out.println(chat(message)), world, 4, player);
        consoleSource = new class_2168(message -> out.println("[console] " + chat(message)), world, 4, null);
    }

    private static synchronized void loadMods() throws Exception {
        if (modsLoaded) return;
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                // Each main entrypoint is read here as a plain class name, unlike Fabric, which
                // also takes an entrypoint written as an object with a value and an adapter; this
                // fails on such an entry at getAsString. A mod file with no entrypoints or no main
                // list stops here with a NullPointerException, where Fabric just loads nothing
                // from it.
                for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                        .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(entrypoint.getAsString(), true, loader)
                        .getDeclaredConstructor().newInstance()).onInitialize();
                }
            }
        }
        modsLoaded = true;
    }

    private static String chat(class_2561 message) {
        boolean error = message instanceof class_5250 text && text.formatting() == class_124.field_1061;
        return (error ? "error: " : "") + message.getString();
    }

    /**
     * One line of input: "/command" typed by the player, "console command" typed at the server
     * console, "use" (the item in the main hand), "select 0-8", "look yaw pitch", "tick [n]" or
     * "inv". The tasks a line queues run right after it, before the next tick.
     */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        class_243 before = player.method_73189();
        int queuedBefore = server.queuedTasks();
        try {
            if (words[0].startsWith("/")) {
                dispatcher.execute(line.trim().substring(1), playerSource);
            } else if (words[0].equals("console")) {
                dispatcher.execute(line.trim().substring("console".length()).trim(), consoleSource);
            } else if (words[0].equals("use")) {
                out.println("use: " + (UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5808) == class_1269.field_5811 ? "PASS" : "SUCCESS"));
            } else if (words[0].equals("select")) {
                player.method_31548().method_61496(Integer.parseInt(words[1]));
            } else if (words[0].equals("look")) {
                player.method_36456(Float.parseFloat(words[1]));
                player.method_36457(Float.parseFloat(words[2]));
            } else if (words[0].equals("tick")) {
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) server.runTasks(0);
            } else if (words[0].equals("inv")) {
                printInventory();
            } else {
                out.println("unknown input: " + line);
            }
            if (!words[0].equals("tick")) server.runTasks(queuedBefore);
        } catch (CommandSyntaxException e) {
            out.println("error: " + e.getMessage());
        } catch (RuntimeException e) {
            out.println("bad input: " + line + " (" + e.getMessage() + ")");
        }
        report(before);
    }

    private void report(class_243 playerPosBefore) {
        List<class_1297> entities = new ArrayList<>();
        world.method_27909().forEach(entities::add);
        for (; entitiesShown < entities.size(); entitiesShown++) {
            class_1297 entity = entities.get(entitiesShown);
            String line = "+ " + entity.method_5864() + " at " + entity.method_73189();
            if (entity instanceof class_1321 tamed && tamed.method_6181()) line += " owned by " + tamed.method_35057().method_5477().getString();
            if (entity.method_18798().field_1351 != 0) line += " motion " + entity.method_18798();
            out.println(line);
        }
        for (; effectsShown < world.effects.size(); effectsShown++) out.println(world.effects.get(effectsShown));
        if (player.method_73189() != playerPosBefore) out.println("Steve moved to " + player.method_73189());
    }

    private void printInventory() {
        class_1661 inventory = player.method_31548();
        boolean empty = true;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960()) continue;
            empty = false;
            StringBuilder line = new StringBuilder("slot " + slot + (slot == inventory.method_67532() ? "*" : "") + ": "
                + stack.method_7947() + " " + stack.method_7909());
            class_2561 name = stack.method_58694(class_9334.field_49631);
            if (name != null) line.append(" \"").append(name.getString()).append('"');
            class_9290 lore = stack.method_58694(class_9334.field_49632);
            if (lore != null) lore.comp_2400().forEach(text -> line.append(" | ").append(text.getString()));
            class_9279 data = stack.method_58694(class_9334.field_49628);
            if (data != null) line.append(" ").append(data.method_57461());
            out.println(line);
        }
        if (empty) out.println("inventory is empty");
    }

    public static void main(String[] args) throws Exception {
        Main server = new Main(System.out);
        System.out.println("Server started; Steve (operator) is at " + server.player.method_73189() + ". Type /ob help, use, select, look, tick, inv.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) server.handle(line);
        }
    }
}
