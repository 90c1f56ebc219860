/*
 * Keeps the plugin's settings in fields and moves them to and from a pretty-printed JSON file in
 * the plugin data folder, through Gson and the ConfigData mirror class. load() must be called
 * after construction: it creates the file with defaults when missing or empty, otherwise copies
 * each JSON value into its field and rebuilds the two ingredient maps, falling back to defaults on
 * any error. save() writes the current fields back into the same file. The same default values
 * appear in the field initializers, ConfigData, createDefaultConfig and loadDefaults, so a changed
 * default has to be changed in all four. The parse and format helpers turn duration strings into
 * milliseconds or display text.
 */
package com.zennotix.orbitalstrike;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class OrbitalStrikeConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final OrbitalStrikePlugin plugin;
    private final File configFile;

    /**
     * Both maps are keyed by Material, so a material listed twice in the JSON keeps only the
     * amount from its last entry. HashMap order is not kept, so save() may write entries in a
     * different order than they were read.
     */
    private Map<Material, Integer> nukeIngredients = new HashMap<>();
    private Map<Material, Integer> stabIngredients = new HashMap<>();
    private boolean recipeEnabled = false;
    private double rodDelay = 0.75;
    private boolean deathBanEnabled = false;
    private String banMessage = "You Died! You have been Banned for %death.ban.duration%.";
    private String banDuration = "-1";
    private int banDelay = 0;
    private int deathsUntilBan = 1;
    private boolean reviveBan = true;
    private boolean proximityMessagesEnabled = false;
    private double proximityRange = 500.0;
    private double deathSoundRange = 500.0;
    private String deathSound = "ENTITY_WITHER_SPAWN";
    private double arrowVelocity = 1500.0;
    private String railgunDelay = "4s";

    /**
     * Gson fills this class by field name, so the JSON keys are exactly these field names. Gson
     * builds it through the no-argument constructor, so any key missing from the file keeps the
     * initializer value here rather than zero or null.
     */
    public static class ConfigData {
        public boolean recipe_enabled = false;
        public double rod_delay_seconds = 0.75;
        public boolean death_ban_enabled = false;
        public String ban_message = "You Died! You have been Banned for %death.ban.duration%.";
        public String ban_duration = "-1";
        public int ban_delay = 0;
        public int deaths_until_ban = 1;
        public boolean revive_ban = true;
        public boolean proximity_messages_enabled = false;
        public double proximity_range = 500.0;
        public double death_sound_range = 500.0;
        public String death_sound = "ENTITY_WITHER_SPAWN";
        public double arrow_velocity = 1500.0;
        public String railgun_delay = "4s";
        /**
         * load() reads N_S into the nuke ingredients and S_S into the stab ingredients; each entry
         * is a material name plus an amount.
         */
        public List<IngredientEntry> N_S = new ArrayList<>();
        public List<IngredientEntry> S_S = new ArrayList<>();

        public static class IngredientEntry {
            public String material;
            public int amount;

            public IngredientEntry() {
            }

            public IngredientEntry(String material, int amount) {
                this.material = material;
                this.amount = amount;
            }
        }
    }

    public OrbitalStrikeConfig(OrbitalStrikePlugin plugin) {
        this.plugin = plugin;
        // Only builds the path carpetfix.json inside the data folder; no file is read or created
        // until load() runs.
        this.configFile = new File(plugin.getDataFolder(), "carpetfix.json");
    }

    public void load() {
        try {
            if (!configFile.exists()) {
                plugin.getLogger().info("Config file not found, creating default config...");
                createDefaultConfig();
                return;
            }

            try (Reader reader = new FileReader(configFile)) {
                ConfigData data = GSON.fromJson(reader, ConfigData.class);

                // Gson returns null for an empty file, and in that case the file is overwritten
                // with the default config.
                if (data == null) {
                    plugin.getLogger().warning("Config file is empty or invalid, using defaults");
                    createDefaultConfig();
                    return;
                }
                
                // Values are copied without range checks, so a negative range or a zero
                // deaths_until_ban passes through exactly as written.
                recipeEnabled = data.recipe_enabled;
                rodDelay = data.rod_delay_seconds;
                deathBanEnabled = data.death_ban_enabled;
                banMessage = data.ban_message;
                banDuration = data.ban_duration;
                banDelay = data.ban_delay;
                deathsUntilBan = data.deaths_until_ban;
                reviveBan = data.revive_ban;
                proximityMessagesEnabled = data.proximity_messages_enabled;
                proximityRange = data.proximity_range;
                deathSoundRange = data.death_sound_range;
                deathSound = data.death_sound;
                arrowVelocity = data.arrow_velocity;
                railgunDelay = data.railgun_delay;

                // Clearing first means a reload replaces the ingredients rather than merging with
                // earlier ones. Entries with an unknown material name are skipped with a warning,
                // so a list holding only bad names leaves the map empty.
                nukeIngredients.clear();
                for (ConfigData.IngredientEntry entry : data.N_S) {
                    Material material = parseMaterial(entry.material);
                    if (material != null) {
                        nukeIngredients.put(material, entry.amount);
                    }
                }

                stabIngredients.clear();
                for (ConfigData.IngredientEntry entry : data.S_S) {
                    Material material = parseMaterial(entry.material);
                    if (material != null) {
                        stabIngredients.put(material, entry.amount);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure lands here, including malformed JSON, a read error, or a null list or
            // material name throwing NullPointerException. Fields already copied from the file are
            // then overwritten by loadDefaults, so the result is all defaults, and the file on
            // disk is left as it was.
            plugin.getLogger().severe("Failed to load config, using defaults: " + e.getMessage());
            loadDefaults();
        }
    }

    public void save() {
        try {
            // A fresh ConfigData starts with empty N_S and S_S lists, so each save writes exactly
            // the current map contents.
            ConfigData data = new ConfigData();
            data.recipe_enabled = recipeEnabled;
            data.rod_delay_seconds = rodDelay;
            data.death_ban_enabled = deathBanEnabled;
            data.ban_message = banMessage;
            data.ban_duration = banDuration;
            data.ban_delay = banDelay;
            data.deaths_until_ban = deathsUntilBan;
            data.revive_ban = reviveBan;
            data.proximity_messages_enabled = proximityMessagesEnabled;
            data.proximity_range = proximityRange;
            data.death_sound_range = deathSoundRange;
            data.death_sound = deathSound;
            data.arrow_velocity = arrowVelocity;
            data.railgun_delay = railgunDelay;

            for (Map.Entry<Material, Integer> entry : nukeIngredients.entrySet()) {
                // Material.name() gives the enum constant name, which parseMaterial accepts again
                // on the next load.
                data.N_S.add(new ConfigData.IngredientEntry(entry.getKey().name(), entry.getValue()));
            }

            for (Map.Entry<Material, Integer> entry : stabIngredients.entrySet()) {
                data.S_S.add(new ConfigData.IngredientEntry(entry.getKey().name(), entry.getValue()));
            }

            // FileWriter replaces the whole file. Unlike createDefaultConfig this does not create
            // the data folder, and any write error is only logged, leaving the fields in memory
            // unchanged.
            try (Writer writer = new FileWriter(configFile)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            plugin.getLogger().severe("Failed to save config: " + e.getMessage());
        }
    }

    private void createDefaultConfig() {
        try {
            // The data folder is created first so the FileWriter below can open the file.
            plugin.getDataFolder().mkdirs();

            ConfigData data = new ConfigData();
            data.recipe_enabled = false;
            data.rod_delay_seconds = 0.75;
            data.death_ban_enabled = false;
            data.ban_message = "You Died! You have been Banned for %death.ban.duration%.";
            data.ban_duration = "-1";
            data.ban_delay = 0;
            data.deaths_until_ban = 1;
            data.revive_ban = true;
            data.proximity_messages_enabled = false;
            data.proximity_range = 500.0;
            data.death_sound_range = 500.0;
            data.death_sound = "ENTITY_WITHER_SPAWN";
            data.arrow_velocity = 1500.0;
            data.railgun_delay = "4s";

            data.N_S.add(new ConfigData.IngredientEntry("TNT", 16));
            data.N_S.add(new ConfigData.IngredientEntry("NETHERITE_BLOCK", 1));
            data.N_S.add(new ConfigData.IngredientEntry("REDSTONE_BLOCK", 1));

            data.S_S.add(new ConfigData.IngredientEntry("TNT", 7));
            data.S_S.add(new ConfigData.IngredientEntry("NETHERITE_BLOCK", 1));
            data.S_S.add(new ConfigData.IngredientEntry("DIAMOND", 1));

            try (Writer writer = new FileWriter(configFile)) {
                GSON.toJson(data, writer);
            }

            // After writing, the fields are set by loadDefaults rather than by reading the file
            // back; on a write failure the catch also calls loadDefaults, so the fields end up
            // with defaults either way.
            loadDefaults();
        } catch (Exception e) {
            plugin.getLogger().severe("Failed to create default config: " + e.getMessage());
            loadDefaults();
        }
    }

    /**
     * Resets every field and both maps to the same values createDefaultConfig writes to disk,
     * without touching the file.
     */
    private void loadDefaults() {
        recipeEnabled = false;
        rodDelay = 0.75;
        deathBanEnabled = false;
        banMessage = "You Died! You have been Banned for %death.ban.duration%.";
        banDuration = "-1";
        banDelay = 0;
        deathsUntilBan = 1;
        reviveBan = true;
        proximityMessagesEnabled = false;
        proximityRange = 500.0;
        deathSoundRange = 500.0;
        deathSound = "ENTITY_WITHER_SPAWN";
        arrowVelocity = 1500.0;
        railgunDelay = "4s";

        nukeIngredients.clear();
        nukeIngredients.put(Material.TNT, 16);
        nukeIngredients.put(Material.NETHERITE_BLOCK, 1);
        nukeIngredients.put(Material.REDSTONE_BLOCK, 1);

        stabIngredients.clear();
        stabIngredients.put(Material.TNT, 7);
        stabIngredients.put(Material.NETHERITE_BLOCK, 1);
        stabIngredients.put(Material.DIAMOND, 1);
    }

    private Material parseMaterial(String materialName) {
        try {
            // Upper-casing lets names like tnt or Netherite_Block match the enum constant. Only
            // IllegalArgumentException is caught here, so a null name throws out to load, which
            // then falls back to defaults.
            return Material.valueOf(materialName.toUpperCase());
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Invalid material: " + materialName);
            return null;
        }
    }

    /**
     * Returns the live map, so any change a caller makes is what the next save() writes.
     */
    public Map<Material, Integer> getNukeIngredients() {
        return nukeIngredients;
    }

    public Map<Material, Integer> getStabIngredients() {
        return stabIngredients;
    }

    public boolean isRecipeEnabled() {
        return recipeEnabled;
    }

    public void setRecipeEnabled(boolean recipeEnabled) {
        this.recipeEnabled = recipeEnabled;
    }

    public double getRodDelay() {
        return rodDelay;
    }

    public void setRodDelay(double rodDelay) {
        this.rodDelay = rodDelay;
    }

    public boolean isDeathBanEnabled() {
        return deathBanEnabled;
    }

    public void setDeathBanEnabled(boolean deathBanEnabled) {
        this.deathBanEnabled = deathBanEnabled;
    }

    public String getBanMessage() {
        return banMessage;
    }

    public String getBanDuration() {
        return banDuration;
    }

    public void setBanDuration(String banDuration) {
        this.banDuration = banDuration;
    }

    /**
     * The exact strings -3, -2 and -1 map to themselves as markers and are checked before any
     * trimming, so the same values with surrounding spaces are not recognized. Anything else must
     * be digits followed by s, m, h or d after lower-casing and trimming; for example 2h gives 2 x
     * 60 x 60 x 1000 = 7200000. Strings that do not match, such as 1w, -5m or a bare 30, return
     * -1, the same as the permanent marker.
     */
    public long parseBanDurationToMillis(String duration) {
        if (duration.equals("-3")) {
            return -3; // Sound only
        }
        if (duration.equals("-2")) {
            return -2; // Kick player
        }
        if (duration.equals("-1")) {
            return -1; // Permanent ban
        }

        try {
            String timeStr = duration.toLowerCase().trim();
            if (!timeStr.matches("\\d+[smhd]")) {
                return -1;
            }

            // The number must fit in an int, or parseInt throws and the catch returns -1.
            // Multiplying by long constants keeps large results from overflowing: 30d is
            // 2592000000 ms, above the int maximum.
            int value = Integer.parseInt(timeStr.substring(0, timeStr.length() - 1));
            char unit = timeStr.charAt(timeStr.length() - 1);

            return switch (unit) {
                case 's' -> value * 1000L;
                case 'm' -> value * 60L * 1000L;
                case 'h' -> value * 60L * 60L * 1000L;
                case 'd' -> value * 24L * 60L * 60L * 1000L;
                default -> -1;
            };
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Follows the same matching rules as parseBanDurationToMillis, so any string that parses to -1
     * is shown as Permanent. The unit word is singular only for exactly 1: 1m gives 1 Minute,
     * while 90S gives 90 Seconds.
     */
    public String formatBanDuration(String duration) {
        if (duration.equals("-3")) {
            return "Sound Only";
        }
        if (duration.equals("-2")) {
            return "Kicked";
        }
        if (duration.equals("-1")) {
            return "Permanent";
        }

        try {
            String timeStr = duration.toLowerCase().trim();
            if (!timeStr.matches("\\d+[smhd]")) {
                return "Permanent";
            }

            int value = Integer.parseInt(timeStr.substring(0, timeStr.length() - 1));
            char unit = timeStr.charAt(timeStr.length() - 1);

            return switch (unit) {
                case 's' -> value + (value == 1 ? " Second" : " Seconds");
                case 'm' -> value + (value == 1 ? " Minute" : " Minutes");
                case 'h' -> value + (value == 1 ? " Hour" : " Hours");
                case 'd' -> value + (value == 1 ? " Day" : " Days");
                default -> "Permanent";
            };
        } catch (Exception e) {
            return "Permanent";
        }
    }

    /**
     * Ban message, ban delay and deaths until ban have no setters; only load() and loadDefaults
     * change them.
     */
    public int getBanDelay() {
        return banDelay;
    }

    public int getDeathsUntilBan() {
        return deathsUntilBan;
    }

    public boolean isReviveBan() {
        return reviveBan;
    }

    public void setReviveBan(boolean reviveBan) {
        this.reviveBan = reviveBan;
    }

    public boolean isProximityMessagesEnabled() {
        return proximityMessagesEnabled;
    }

    public void setProximityMessagesEnabled(boolean proximityMessagesEnabled) {
        this.proximityMessagesEnabled = proximityMessagesEnabled;
    }

    public double getProximityRange() {
        return proximityRange;
    }

    public void setProximityRange(double proximityRange) {
        this.proximityRange = proximityRange;
    }

    public double getDeathSoundRange() {
        return deathSoundRange;
    }

    public void setDeathSoundRange(double deathSoundRange) {
        this.deathSoundRange = deathSoundRange;
    }

    public String getDeathSound() {
        return deathSound;
    }

    public void setDeathSound(String deathSound) {
        this.deathSound = deathSound;
    }

    public double getArrowVelocity() {
        return arrowVelocity;
    }

    public void setArrowVelocity(double arrowVelocity) {
        this.arrowVelocity = arrowVelocity;
    }

    public String getRailgunDelay() {
        return railgunDelay;
    }

    public void setRailgunDelay(String railgunDelay) {
        this.railgunDelay = railgunDelay;
    }

    /**
     * Accepts only seconds or minutes: 4s gives 4000 and 2m gives 120000. Any other form,
     * including hours like 1h, a null string or a number too large for an int, falls back to 4000
     * ms.
     */
    public long parseRailgunDelayToMillis(String delay) {
        try {
            String timeStr = delay.toLowerCase().trim();
            if (!timeStr.matches("\\d+[sm]")) {
                return 4000; // Default to 4s
            }

            int value = Integer.parseInt(timeStr.substring(0, timeStr.length() - 1));
            char unit = timeStr.charAt(timeStr.length() - 1);

            return switch (unit) {
                case 's' -> value * 1000L;
                case 'm' -> value * 60L * 1000L;
                default -> 4000;
            };
        } catch (Exception e) {
            return 4000; // Default to 4s
        }
    }
}
