package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.minecraft.class_3324;

/**
 * Stand-in for Minecraft's MinecraftServer: a player manager and a queue of server tasks.
 * execute() queues a task; runTasks() (the stand-in's own) runs those queued so far, and the
 * tasks they queue wait for the next run. The host runs them once per tick and once after each
 * player action, before the next tick.
 */
public class MinecraftServer implements Executor {
    private final class_3324 playerManager = new class_3324(10);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_3324 method_3760() {
        return playerManager;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (int queued = tasks.size(); queued > 0; queued--) {
            tasks.poll().run();
        }
    }
}
