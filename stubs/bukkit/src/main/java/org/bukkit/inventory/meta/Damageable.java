package org.bukkit.inventory.meta;

/**
 * Stand-in for Bukkit's org.bukkit.inventory.meta.Damageable: the damage taken, counted from
 * the material's max durability.
 */
public interface Damageable extends ItemMeta {
    int getDamage();

    void setDamage(int damage);
}
