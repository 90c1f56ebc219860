package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Minecraft's ColumnPosArgumentType: "x z" as whole numbers.
 */
public class class_2264 implements ArgumentType<class_2265> {
    public static class_2264 method_9701() {
        return new class_2264();
    }

    public static class_2265 method_9702(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2265.class);
    }

    /**
     * Whole numbers only, unlike Minecraft, which also takes relative coordinates.
     */
    @Override
    public class_2265 parse(StringReader reader) throws CommandSyntaxException {
        int x = reader.readInt();
        return new class_2265(x, class_2262.nextCoordinate(reader, 2));
    }
}
