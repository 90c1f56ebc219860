package net.minecraft;

/**
 * Stand-in for Minecraft's MutableText: a literal with the texts appended to it, and the
 * formatting given last (formatting() is the stand-in's own, for the host to show it).
 */
public class class_5250 implements class_2561 {
    private final StringBuilder content;
    private class_124 formatting;

    class_5250(String literal) {
        this.content = new StringBuilder(literal);
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        content.append(text.getString());
        return this;
    }

    public class_124 formatting() {
        return formatting;
    }

    @Override
    public String getString() {
        return content.toString();
    }
}
