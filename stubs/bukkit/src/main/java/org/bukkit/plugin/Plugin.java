package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

/**
 * Stand-in for Bukkit's org.bukkit.plugin.Plugin, with the members the plugin and
 * NamespacedKey call.
 */
public interface Plugin {
    String getName();

    File getDataFolder();

    Logger getLogger();
}
