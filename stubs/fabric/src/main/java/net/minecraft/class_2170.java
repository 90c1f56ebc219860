package net.minecraft;

import java.util.function.Predicate;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

/**
 * Stand-in for Minecraft's CommandManager: the builders for command nodes and the permission
 * check, with level 2 (game masters) as field_31839.
 */
public final class class_2170 {
    public static final int field_31839 = 2;

    private class_2170() {
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public static Predicate<class_2168> method_71774(int level) {
        return source -> source.method_9259(level);
    }

    public enum class_5364 {
        field_25419, // ALL
        field_25420, // INTEGRATED
        field_25421  // DEDICATED
    }
}
