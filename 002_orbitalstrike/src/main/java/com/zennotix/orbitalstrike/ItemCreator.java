/*
 * Builds the plugin's special fishing rods and bow as ItemStacks and tags each one with persistent
 * data that other code reads back through the key getters. Every create method follows the same
 * order: make the item, name it, set its damage to one below the material's maximum durability,
 * and store a fresh random UUID string plus any per-item values in the meta's
 * PersistentDataContainer. It then writes the meta back. The NamespacedKeys are static and shared,
 * so writers and readers agree only by using these same constants with matching PersistentDataType
 * values.
 */
package com.zennotix.orbitalstrike;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ItemCreator {

    /**
     * The keys are built when the class is first loaded, from whatever
     * OrbitalStrikePlugin.getInstance() returns at that moment, so the first use of ItemCreator
     * must come after the plugin instance is available. Each value must later be read with the
     * same PersistentDataType it was written with.
     */
    private static final NamespacedKey ITEM_UUID_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "item_uuid");
    private static final NamespacedKey WOLF_AMOUNT_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "wolf_amount");
    private static final NamespacedKey STASIS_X_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "stasis_x");
    private static final NamespacedKey STASIS_Y_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "stasis_y");
    private static final NamespacedKey STASIS_Z_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "stasis_z");
    private static final NamespacedKey RAILGUN_TYPE_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "railgun_type");
    private static final NamespacedKey RAILGUN_RADIUS_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "railgun_radius");
    private static final NamespacedKey NUKE_RING_SIZE_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "nuke_ring_size");
    private static final NamespacedKey DARKNESS_TIME_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "darkness_time");
    private static final NamespacedKey DARKNESS_RANGE_KEY = new NamespacedKey(OrbitalStrikePlugin.getInstance(), "darkness_range");

    public static ItemStack createStabShot() {
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = rod.getItemMeta();
        meta.setDisplayName("Stab Shot");
        
        if (meta instanceof Damageable d) {
            // Damage of maximum durability minus one leaves the rod a single point of durability
            // before it would break.
            d.setDamage(Material.FISHING_ROD.getMaxDurability() - 1);
        }
        
        // Add unique identifier
        meta.getPersistentDataContainer().set(ITEM_UUID_KEY, PersistentDataType.STRING, java.util.UUID.randomUUID().toString());
        
        // getItemMeta hands out a copy, so the name, damage and data changes reach the item only
        // once the meta is set back here.
        rod.setItemMeta(meta);
        return rod;
    }

    /**
     * A null ringSize writes no ring-size entry at all, so code reading NUKE_RING_SIZE_KEY has to
     * handle the key being absent on such rods.
     */
    public static ItemStack createNukeShot(Integer ringSize) {
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = rod.getItemMeta();
        meta.setDisplayName("Nuke Shot");
        
        if (meta instanceof Damageable d) {
            d.setDamage(Material.FISHING_ROD.getMaxDurability() - 1);
        }
        
        // Add unique identifier
        meta.getPersistentDataContainer().set(ITEM_UUID_KEY, PersistentDataType.STRING, java.util.UUID.randomUUID().toString());
        
        // Store ring size if provided
        if (ringSize != null) {
            meta.getPersistentDataContainer().set(NUKE_RING_SIZE_KEY, PersistentDataType.INTEGER, ringSize);
        }
        
        rod.setItemMeta(meta);
        return rod;
    }

    /**
     * wolfAmount is stored as given with no range check, so zero or negative amounts pass straight
     * through.
     */
    public static ItemStack createWolfShot(int wolfAmount) {
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = rod.getItemMeta();
        meta.setDisplayName("Orbital Wolf");
        
        if (meta instanceof Damageable d) {
            d.setDamage(Material.FISHING_ROD.getMaxDurability() - 1);
        }
        
        // Add unique identifier
        meta.getPersistentDataContainer().set(ITEM_UUID_KEY, PersistentDataType.STRING, java.util.UUID.randomUUID().toString());
        
        // Store wolf amount
        meta.getPersistentDataContainer().set(WOLF_AMOUNT_KEY, PersistentDataType.INTEGER, wolfAmount);
        
        rod.setItemMeta(meta);
        return rod;
    }
    
    /**
     * The coordinates are kept as three separate integer entries, and a reader needs all three
     * keys to rebuild the position.
     */
    public static ItemStack createStasis(int x, int y, int z) {
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = rod.getItemMeta();
        meta.setDisplayName("Stasis");
        
        if (meta instanceof Damageable d) {
            d.setDamage(Material.FISHING_ROD.getMaxDurability() - 1);
        }
        
        // Add unique identifier
        meta.getPersistentDataContainer().set(ITEM_UUID_KEY, PersistentDataType.STRING, java.util.UUID.randomUUID().toString());
        
        // Store stasis coordinates
        meta.getPersistentDataContainer().set(STASIS_X_KEY, PersistentDataType.INTEGER, x);
        meta.getPersistentDataContainer().set(STASIS_Y_KEY, PersistentDataType.INTEGER, y);
        meta.getPersistentDataContainer().set(STASIS_Z_KEY, PersistentDataType.INTEGER, z);
        
        rod.setItemMeta(meta);
        return rod;
    }
    
    /**
     * timeSeconds is stored as an INTEGER and range as a DOUBLE, so readers must ask for those
     * same types.
     */
    public static ItemStack createDarkness(int timeSeconds, double range) {
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = rod.getItemMeta();
        meta.setDisplayName("Darkness");
        
        if (meta instanceof Damageable d) {
            d.setDamage(Material.FISHING_ROD.getMaxDurability() - 1);
        }
        
        // Add unique identifier
        meta.getPersistentDataContainer().set(ITEM_UUID_KEY, PersistentDataType.STRING, java.util.UUID.randomUUID().toString());
        
        // Store darkness parameters
        meta.getPersistentDataContainer().set(DARKNESS_TIME_KEY, PersistentDataType.INTEGER, timeSeconds);
        meta.getPersistentDataContainer().set(DARKNESS_RANGE_KEY, PersistentDataType.DOUBLE, range);
        
        rod.setItemMeta(meta);
        return rod;
    }
    
    /**
     * These getters let other code read the tags written by the create methods without building
     * its own NamespacedKeys.
     */
    public static NamespacedKey getItemUuidKey() {
        return ITEM_UUID_KEY;
    }
    
    public static NamespacedKey getWolfAmountKey() {
        return WOLF_AMOUNT_KEY;
    }
    
    public static NamespacedKey getStasisXKey() {
        return STASIS_X_KEY;
    }
    
    public static NamespacedKey getStasisYKey() {
        return STASIS_Y_KEY;
    }
    
    public static NamespacedKey getStasisZKey() {
        return STASIS_Z_KEY;
    }
    
    public static NamespacedKey getNukeRingSizeKey() {
        return NUKE_RING_SIZE_KEY;
    }
    
    public static NamespacedKey getDarknessTimeKey() {
        return DARKNESS_TIME_KEY;
    }
    
    public static NamespacedKey getDarknessRangeKey() {
        return DARKNESS_RANGE_KEY;
    }
    
    /**
     * Only a type equal to orbital, ignoring case, gets the Orbital Railgun name, and every other
     * string becomes a plain Railgun. The type is stored unchanged, so ORBITAL and orbital give
     * the same name but different stored strings. A null type throws NullPointerException at the
     * name check before anything is stored.
     */
    public static ItemStack createRailgun(String type, double radius) {
        ItemStack bow = new ItemStack(Material.BOW);
        ItemMeta meta = bow.getItemMeta();
        
        if (type.equalsIgnoreCase("orbital")) {
            meta.setDisplayName("Orbital Railgun");
        } else {
            meta.setDisplayName("Railgun");
        }
        
        if (meta instanceof Damageable d) {
            // Same one-durability-left damage as the rods, but taken from the bow's maximum.
            d.setDamage(Material.BOW.getMaxDurability() - 1);
        }
        
        // Add unique identifier
        meta.getPersistentDataContainer().set(ITEM_UUID_KEY, PersistentDataType.STRING, java.util.UUID.randomUUID().toString());
        
        // Store railgun data
        meta.getPersistentDataContainer().set(RAILGUN_TYPE_KEY, PersistentDataType.STRING, type);
        meta.getPersistentDataContainer().set(RAILGUN_RADIUS_KEY, PersistentDataType.DOUBLE, radius);
        
        bow.setItemMeta(meta);
        return bow;
    }
    
    public static NamespacedKey getRailgunTypeKey() {
        return RAILGUN_TYPE_KEY;
    }
    
    public static NamespacedKey getRailgunRadiusKey() {
        return RAILGUN_RADIUS_KEY;
    }
}
