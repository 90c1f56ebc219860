package com.zennotix.orbitalstrike;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class, named in plugin.yml. ItemCreator builds its keys from getInstance(), so
 * the instance is set first on enable, before the config is loaded.
 */
public class OrbitalStrikePlugin extends JavaPlugin {
    private static OrbitalStrikePlugin instance;

    private OrbitalStrikeConfig pluginConfig;

    public static OrbitalStrikePlugin getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        pluginConfig = new OrbitalStrikeConfig(this);
        pluginConfig.load();
        getLogger().info("Config loaded from " + getDataFolder() + "/carpetfix.json");
    }

    public OrbitalStrikeConfig getPluginConfig() {
        return pluginConfig;
    }
}
