package org.bukkit.persistence;

/**
 * Stand-in for Bukkit's org.bukkit.persistence.PersistentDataType: the types the plugin stores,
 * each naming the Java class its values have.
 */
public interface PersistentDataType<P, C> {
    PersistentDataType<String, String> STRING = () -> String.class;
    PersistentDataType<Integer, Integer> INTEGER = () -> Integer.class;
    PersistentDataType<Double, Double> DOUBLE = () -> Double.class;

    Class<C> getComplexType();
}
