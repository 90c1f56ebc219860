package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Minecraft's BlockPosArgumentType: "x y z" as whole numbers.
 */
public class class_2262 implements ArgumentType<class_2338> {
    public static class_2262 method_9698() {
        return new class_2262();
    }

    public static class_2338 method_48299(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2338.class);
    }

    /**
     * Whole numbers only, unlike Minecraft, which also takes ~ and ^ relative coordinates.
     */
    @Override
    public class_2338 parse(StringReader reader) throws CommandSyntaxException {
        int x = reader.readInt();
        int y = nextCoordinate(reader, 3);
        return new class_2338(x, y, nextCoordinate(reader, 3));
    }

    static int nextCoordinate(StringReader reader, int expected) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            throw new CommandSyntaxException("Incomplete (expected " + expected + " coordinates)");
        }
        reader.skip();
        return reader.readInt();
    }
}
