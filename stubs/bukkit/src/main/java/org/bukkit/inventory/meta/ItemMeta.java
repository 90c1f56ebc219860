/*
 * Only three members; Bukkit's ItemMeta has many more.
 */
package org.bukkit.inventory.meta;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * Stand-in for Bukkit's org.bukkit.inventory.meta.ItemMeta.
 */
public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    PersistentDataContainer getPersistentDataContainer();
}
