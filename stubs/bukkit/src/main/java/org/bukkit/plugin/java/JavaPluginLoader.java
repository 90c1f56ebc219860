package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Stand-in for the part of a Bukkit server that enables a plugin: it reads plugin.yml from the
 * classpath, creates the main class, gives it the data folder plugins/&lt;name&gt; under the server
 * folder and a logger, and calls onEnable(). main() does that in the working directory.
 */
public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    public static JavaPlugin enable(File serverFolder) throws Exception {
        ClassLoader loader = JavaPluginLoader.class.getClassLoader();
        Map<String, String> description = new HashMap<>();
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("plugin.yml is not on the classpath");
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                int colon = line.indexOf(':');
                if (colon > 0 && !line.startsWith(" ") && !line.startsWith("#")) {
                    description.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        String name = description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main"), true, loader)
            .getDeclaredConstructor().newInstance();
        plugin.init(name, new File(serverFolder, "plugins" + File.separator + name), Logger.getLogger(name));
        plugin.getLogger().info("Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        enable(new File(System.getProperty("user.dir")));
    }
}
