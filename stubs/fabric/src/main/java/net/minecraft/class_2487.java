package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Stand-in for Minecraft's NbtCompound: named string, int, double and byte (boolean) tags. A read
 * gives an empty Optional when the key is missing or holds another kind of tag; numbers read as
 * any number type, and a boolean is a byte that is not 0.
 */
public final class class_2487 {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void method_10582(String key, String value) {
        tags.put(key, value);
    }

    public void method_10569(String key, int value) {
        tags.put(key, value);
    }

    public void method_10549(String key, double value) {
        tags.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public boolean method_10545(String key) {
        return tags.containsKey(key);
    }

    public Optional<String> method_10558(String key) {
        return tags.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
    }

    public Optional<Integer> method_10550(String key) {
        return number(key).map(Number::intValue);
    }

    public Optional<Double> method_10574(String key) {
        return number(key).map(Number::doubleValue);
    }

    public Optional<Boolean> method_10577(String key) {
        return number(key).map(value -> value.byteValue() != 0);
    }

    private Optional<Number> number(String key) {
        return tags.get(key) instanceof Number value ? Optional.of(value) : Optional.empty();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public String toString() {
        return tags.entrySet().stream().map(tag -> tag.getKey() + ":" + snbt(tag.getValue())).collect(Collectors.joining(",", "{", "}"));
    }

    private static String snbt(Object value) {
        if (value instanceof String) return "\"" + value + "\"";
        if (value instanceof Byte) return value + "b";
        if (value instanceof Double) return value + "d";
        return value.toString();
    }
}
