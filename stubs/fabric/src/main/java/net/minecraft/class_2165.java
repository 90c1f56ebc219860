package net.minecraft;

/**
 * Stand-in for Minecraft's CommandOutput: where a command source's messages go.
 */
public interface class_2165 {
    void method_43496(class_2561 message);
}
