// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/**
 * Record accessors key(), result(), input() replace Bukkit's getKey, getResult, getInput.
 */
public record StonecuttingRecipe(NamespacedKey key, ItemStack result, Material input) {}
