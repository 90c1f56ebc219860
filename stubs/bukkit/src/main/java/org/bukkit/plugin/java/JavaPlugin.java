package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin. The loader gives it its name, data
 * folder and logger before it calls onEnable().
 */
public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private Logger logger;

    final void init(String name, File dataFolder, Logger logger) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.logger = logger;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    public void onEnable() {
    }
}
