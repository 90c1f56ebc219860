/*
 * Meta here keeps only a name, damage and tags, and setItemMeta() always returns true, where
 * Bukkit returns false for a meta that does not fit the material.
 */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Stand-in for Bukkit's org.bukkit.inventory.ItemStack. getItemMeta() hands out a copy of the
 * stack's meta, and only setItemMeta() writes a meta back to the stack.
 */
public class ItemStack {
    private final Material type;
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((Meta) itemMeta).copy();
        return true;
    }

    private static final class Meta implements Damageable {
        private String displayName;
        private int damage;
        private PersistentDataContainer container = new PersistentDataContainer();

        Meta copy() {
            Meta copy = new Meta();
            copy.displayName = displayName;
            copy.damage = damage;
            copy.container = container.copy();
            return copy;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public PersistentDataContainer getPersistentDataContainer() {
            return container;
        }

        @Override
        public int getDamage() {
            return damage;
        }

        @Override
        public void setDamage(int damage) {
            this.damage = damage;
        }
    }
}
