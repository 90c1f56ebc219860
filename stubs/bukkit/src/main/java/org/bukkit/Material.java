package org.bukkit;

/**
 * Stand-in for Bukkit's org.bukkit.Material: only the materials the plugin names, with the
 * durability of the damageable ones.
 */
public enum Material {
    FISHING_ROD(64),
    BOW(384),
    TNT(0),
    NETHERITE_BLOCK(0),
    REDSTONE_BLOCK(0),
    DIAMOND(0);

    private final short maxDurability;

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
