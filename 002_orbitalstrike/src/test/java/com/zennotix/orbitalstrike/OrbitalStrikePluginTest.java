/*
 * Enables the plugin through JavaPluginLoader in a temporary server folder and checks how its
 * config is read from and written to plugins/OrbitalStrike/carpetfix.json, how ban and railgun
 * durations are parsed and named, and what the item factory stores on each item. enable() may be
 * called more than once in a test; each call makes a new plugin and config that read the file as
 * the previous call or writeConfig() left it.
 */
package com.zennotix.orbitalstrike;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plugin as the stand-in server enables it from plugin.yml, with a fresh server folder per test.
 */
class OrbitalStrikePluginTest {
    /**
     * The nuke ingredients a fresh config starts with, which the malformed-file test also expects.
     */
    private static final Map<Material, Integer> DEFAULT_NUKE =
        Map.of(Material.TNT, 16, Material.NETHERITE_BLOCK, 1, Material.REDSTONE_BLOCK, 1);

    @TempDir
    Path server;

    /**
     * Each call gives a new plugin instance, so the config is loaded fresh from disk every time.
     */
    private OrbitalStrikeConfig enable() throws Exception {
        return ((OrbitalStrikePlugin) JavaPluginLoader.enable(server.toFile())).getPluginConfig();
    }

    private Path configFile() {
        return server.resolve("plugins/OrbitalStrike/carpetfix.json");
    }

    /**
     * The folder is created first because it may not exist before the first enable.
     */
    private void writeConfig(String json) throws Exception {
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), json);
    }

    @Test
    void enableWritesTheDefaultsForAMissingOrEmptyFile() throws Exception {
        // With no file yet, the defaults are written out, railgun_delay among them.
        OrbitalStrikeConfig config = enable();
        assertTrue(Files.readString(configFile()).contains("\"railgun_delay\": \"4s\""));
        assertEquals(DEFAULT_NUKE, config.getNukeIngredients());
        assertEquals(Map.of(Material.TNT, 7, Material.NETHERITE_BLOCK, 1, Material.DIAMOND, 1), config.getStabIngredients());

        // An empty file also gets the defaults written back, including the N_S list, and the rod
        // delay is 0.75.
        writeConfig("");
        config = enable();
        assertTrue(Files.readString(configFile()).contains("\"N_S\""));
        assertEquals(0.75, config.getRodDelay());
    }

    @Test
    void enableReadsTheFileAndSkipsABadMaterial() throws Exception {
        // Material names match in any case (tnt), the unknown BOGUS is dropped, and the empty S_S
        // list gives no stab ingredients rather than the defaults.
        writeConfig("{\"rod_delay_seconds\": 1.5, \"ban_duration\": \"2h\", \"deaths_until_ban\": 3,"
            + " \"N_S\": [{\"material\": \"tnt\", \"amount\": 5}, {\"material\": \"BOGUS\", \"amount\": 2}], \"S_S\": []}");
        OrbitalStrikeConfig config = enable();
        assertEquals(1.5, config.getRodDelay());
        assertEquals("2h", config.getBanDuration());
        assertEquals(3, config.getDeathsUntilBan());
        // This is true even though the file sets nothing for it.
        assertTrue(config.isReviveBan());
        assertEquals(Map.of(Material.TNT, 5), config.getNukeIngredients());
        assertEquals(Map.of(), config.getStabIngredients());
    }

    @Test
    void malformedJsonFallsBackToTheDefaultsAndLeavesTheFile() throws Exception {
        String broken = "{\"rod_delay_seconds\": 2.0, \"N_S\": [";
        writeConfig(broken);
        OrbitalStrikeConfig config = enable();
        assertEquals(0.75, config.getRodDelay());
        assertEquals(DEFAULT_NUKE, config.getNukeIngredients());
        // Unparsable JSON falls back to the defaults in memory, but the file is not rewritten.
        assertEquals(broken, Files.readString(configFile()));
    }

    @Test
    void saveWritesWhatTheSettersChanged() throws Exception {
        OrbitalStrikeConfig config = enable();
        config.setRailgunDelay("90s");
        config.setBanDuration("3d");
        config.setRecipeEnabled(true);
        // getStabIngredients() hands out the map the config keeps, so this put reaches save().
        config.getStabIngredients().put(Material.DIAMOND, 4);
        config.save();

        OrbitalStrikeConfig reloaded = enable();
        assertEquals("90s", reloaded.getRailgunDelay());
        assertEquals("3d", reloaded.getBanDuration());
        assertTrue(reloaded.isRecipeEnabled());
        assertEquals(4, reloaded.getStabIngredients().get(Material.DIAMOND));
    }

    @Test
    void banDurationsParseAndFormatAlike() throws Exception {
        OrbitalStrikeConfig config = enable();
        // -3, -2 and -1 come back unchanged; s, h and d scale by 1,000, 3,600,000 and 86,400,000,
        // in any case and with outer spaces trimmed, so 2H gives 7,200,000.
        assertEquals(-3, config.parseBanDurationToMillis("-3"));
        assertEquals(-2, config.parseBanDurationToMillis("-2"));
        assertEquals(-1, config.parseBanDurationToMillis("-1"));
        assertEquals(45_000, config.parseBanDurationToMillis("45s"));
        assertEquals(7_200_000, config.parseBanDurationToMillis("2H"));
        assertEquals(86_400_000, config.parseBanDurationToMillis(" 1d "));
        // A leading space before -2, the unknown unit w and an overflowing value all give -1.
        assertEquals(-1, config.parseBanDurationToMillis(" -2"));
        assertEquals(-1, config.parseBanDurationToMillis("2w"));
        assertEquals(-1, config.parseBanDurationToMillis("99999999999m"));

        // Names follow the same codes; a count of 1 takes the singular unit, 01m drops its zero,
        // and text that does not parse reads as Permanent.
        assertEquals("Sound Only", config.formatBanDuration("-3"));
        assertEquals("Kicked", config.formatBanDuration("-2"));
        assertEquals("Permanent", config.formatBanDuration("-1"));
        assertEquals("1 Minute", config.formatBanDuration("01m"));
        assertEquals("5 Days", config.formatBanDuration("5d"));
        assertEquals("Permanent", config.formatBanDuration("soon"));
    }

    @Test
    void railgunDelayTakesSecondsOrMinutesElseFourSeconds() throws Exception {
        OrbitalStrikeConfig config = enable();
        // Only s and m, in either case, count as units here, so 2M gives 120,000; an h unit, null
        // and overflow all give the 4,000 default.
        assertEquals(90_000, config.parseRailgunDelayToMillis("90s"));
        assertEquals(120_000, config.parseRailgunDelayToMillis("2M"));
        assertEquals(4000, config.parseRailgunDelayToMillis("4h"));
        assertEquals(4000, config.parseRailgunDelayToMillis(null));
        assertEquals(4000, config.parseRailgunDelayToMillis("99999999999s"));
    }

    /**
     * Each call reads a new copy of the meta, so it sees only what the factory wrote back with
     * setItemMeta().
     */
    private static <C> C tag(ItemStack item, NamespacedKey key, PersistentDataType<?, C> type) {
        return item.getItemMeta().getPersistentDataContainer().get(key, type);
    }

    @Test
    void itemsHaveOneDurabilityLeftAFreshUuidAndTheirValues() throws Exception {
        // ItemCreator builds its keys from the enabled instance, so enable() has to run first.
        enable();
        ItemStack stab = ItemCreator.createStabShot();
        ItemStack nuke = ItemCreator.createNukeShot(4);
        ItemStack wolf = ItemCreator.createWolfShot(6);
        ItemStack stasis = ItemCreator.createStasis(1, -2, 3);
        ItemStack darkness = ItemCreator.createDarkness(30, 12.5);
        ItemStack railgun = ItemCreator.createRailgun("Orbital", 2.5);

        Set<String> uuids = new HashSet<>();
        for (ItemStack item : List.of(stab, nuke, wolf, stasis, darkness, railgun)) {
            // Damage is the max durability less one, for example 383 on the 384-durability bow,
            // which leaves one use.
            assertEquals(item.getType().getMaxDurability() - 1, ((Damageable) item.getItemMeta()).getDamage());
            uuids.add(tag(item, ItemCreator.getItemUuidKey(), PersistentDataType.STRING));
        }
        // Six items give six distinct UUIDs, none of them null.
        assertEquals(6, uuids.size());
        assertFalse(uuids.contains(null));

        assertEquals("Stab Shot", stab.getItemMeta().getDisplayName());
        assertEquals(4, tag(nuke, ItemCreator.getNukeRingSizeKey(), PersistentDataType.INTEGER));
        // A null ring size stores no tag at all.
        assertNull(tag(ItemCreator.createNukeShot(null), ItemCreator.getNukeRingSizeKey(), PersistentDataType.INTEGER));
        assertEquals(6, tag(wolf, ItemCreator.getWolfAmountKey(), PersistentDataType.INTEGER));
        assertEquals(List.of(1, -2, 3), List.of(tag(stasis, ItemCreator.getStasisXKey(), PersistentDataType.INTEGER),
            tag(stasis, ItemCreator.getStasisYKey(), PersistentDataType.INTEGER),
            tag(stasis, ItemCreator.getStasisZKey(), PersistentDataType.INTEGER)));
        assertEquals(30, tag(darkness, ItemCreator.getDarknessTimeKey(), PersistentDataType.INTEGER));
        assertEquals(12.5, tag(darkness, ItemCreator.getDarknessRangeKey(), PersistentDataType.DOUBLE));

        assertEquals(Material.BOW, railgun.getType());
        assertEquals("Orbital Railgun", railgun.getItemMeta().getDisplayName());
        // The type string Orbital becomes a name prefix, while plain gives just Railgun.
        assertEquals("Railgun", ItemCreator.createRailgun("plain", 1.0).getItemMeta().getDisplayName());
        assertEquals("Orbital", tag(railgun, ItemCreator.getRailgunTypeKey(), PersistentDataType.STRING));
        assertEquals(2.5, tag(railgun, ItemCreator.getRailgunRadiusKey(), PersistentDataType.DOUBLE));
    }
}
