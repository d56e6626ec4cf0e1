// Bukkit stand-in.
package org.bukkit;

public interface ChatColor {

    static String translateAlternateColorCodes(char alt, String text) {
        // Only lowercase codes turn into §, unlike Bukkit, which also takes uppercase ones.
        return text.replaceAll("\\Q" + alt + "\\E(?=[0-9a-fk-or])", "§");
    }
}
