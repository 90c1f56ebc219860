package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import net.minecraft.class_3324;

/**
 * Stand-in for Minecraft's MinecraftServer: a player manager and a queue of server tasks.
 * execute() queues a task. runTasks(from) (the stand-in's own) runs those queued from that place
 * in the queue on, and the tasks they queue wait for the next run. The host runs the whole queue
 * once a tick, and the tasks a player's action queued right after it, before the next tick.
 */
public class MinecraftServer implements Executor {
    private final class_3324 playerManager = new class_3324(10);
    private final List<Runnable> tasks = new ArrayList<>();

    public class_3324 method_3760() {
        return playerManager;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public int queuedTasks() {
        return tasks.size();
    }

    public void runTasks(int from) {
        List<Runnable> batch = new ArrayList<>(tasks.subList(from, tasks.size()));
        tasks.subList(from, tasks.size()).clear();
        batch.forEach(Runnable::run);
    }
}
