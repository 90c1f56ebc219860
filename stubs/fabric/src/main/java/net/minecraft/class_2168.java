package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's ServerCommandSource: who runs a command (a player entity, or none for
 * the console), in which world, with which permission level, and where its messages go. Errors
 * go there in red.
 */
public class class_2168 {
    private final class_2165 output;
    private final class_3218 world;
    private final int level;
    private final class_1297 entity;

    public class_2168(class_2165 output, class_3218 world, int level, class_1297 entity) {
        this.output = output;
        this.world = world;
        this.level = level;
        this.entity = entity;
    }

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        output.method_43496(feedbackSupplier.get());
    }

    public void method_9213(class_2561 message) {
        output.method_43496(class_2561.method_43470("").method_10852(message).method_27692(class_124.field_1061));
    }

    public class_1297 method_9228() {
        return entity;
    }

    public class_3218 method_9225() {
        return world;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }
}
