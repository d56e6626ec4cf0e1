/*
 * Runs a Bukkit plugin that, while its enabled flag is on, adds a stonecutter recipe turning
 * gravel into sand. The flag is read from config at startup and on reload, and is written back to
 * config by enable and disable. Each change of the flag is followed by registering or
 * unregistering the recipe, so the server's recipe list follows it. Registration always removes
 * the recipe by its key first, so repeated calls leave a single copy. Admins toggle, query or
 * reload the flag through one command, which also tab-completes subcommands for them.
 */
package evrorio;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.StonecuttingRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public final class EvroRio extends JavaPlugin implements TabExecutor {

    private static final String PREFIX = "&e🐀 &6&lEvroRio &8»";
    private static final String RECIPE_KEY = "evrorio";
    private static final String ADMIN_PERM = "evrorio.admin";
    private static final List<String> SUBS = List.of("enable", "disable", "status", "reload");

    /**
     * Mirrors the "enabled" config value and decides whether the recipe should be present.
     */
    private boolean enabled;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        load();
        // getCommand gives null when the command is not declared for this plugin; then neither
        // execution nor completion is wired.
        if (getCommand("evrorio") != null) {
            getCommand("evrorio").setExecutor(this);
            getCommand("evrorio").setTabCompleter(this);
        }
        if (enabled) registerRecipe();
        getLogger().info(color("EvroRio " + statusText()));
    }

    @Override
    public void onDisable() {
        // Runs whether or not the recipe was added.
        unregisterRecipe();
    }

    private void load() {
        // A missing key counts as enabled.
        enabled = getConfig().getBoolean("enabled", true);
    }

    /**
     * Built from this plugin plus a fixed name, so each call yields an equal key matching the
     * registered recipe.
     */
    private NamespacedKey key() {
        return new NamespacedKey(this, RECIPE_KEY);
    }

    private void registerRecipe() {
        // Drop any previously registered recipe under the same key before adding it again
        unregisterRecipe();
        // Gravel goes in and one sand comes out.
        getServer().addRecipe(new StonecuttingRecipe(key(), new ItemStack(Material.SAND), Material.GRAVEL));
    }

    private void unregisterRecipe() {
        getServer().removeRecipe(key());
    }

    @Override
    public boolean onCommand(CommandSender sender,
                             Command cmd,
                             String label,
                             String[] args) {

        if (!sender.hasPermission(ADMIN_PERM)) {
            sender.sendMessage("You do not have permission to use this command.");
            return true;
        }

        // No argument or more than one falls through to usage.
        if (args.length != 1) return usage(sender);

        switch (args[0].toLowerCase()) {
            case "enable" -> { applyEnabled(true); sender.sendMessage(color(PREFIX + " " + statusText())); }
            case "disable" -> { applyEnabled(false); sender.sendMessage(color(PREFIX + " " + statusText())); }
            // Reads the file again, so a hand-edited flag takes effect, then syncs the recipe to
            // it.
            case "reload" -> { reloadConfig(); load(); if (enabled) registerRecipe(); else unregisterRecipe(); sender.sendMessage(color(PREFIX + " &7Plugin reloaded.")); }
            case "status" -> sender.sendMessage(color(PREFIX + " " + statusText()));
            default -> { return usage(sender); }
        }
        return true;
    }

    private void applyEnabled(boolean value) {
        enabled = value;
        getConfig().set("enabled", value);
        saveConfig();
        if (value) registerRecipe(); else unregisterRecipe();
    }

    private boolean usage(CommandSender sender) {
        sender.sendMessage("Usage: /evrorio <enable|disable|status|reload>");
        // Returning true stops Bukkit from printing its own usage text as well.
        return true;
    }

    private String statusText() {
        return enabled ? "&aENABLED" : "&cDISABLED";
    }

    @Override
    public List<String> onTabComplete(CommandSender sender,
                                      Command cmd,
                                      String alias,
                                      String[] args) {

        if (!sender.hasPermission(ADMIN_PERM)) return List.of();
        if (args.length != 1) return List.of();

        String input = args[0].toLowerCase();
        // Prefix match on the lowercased input, for example "re" gives only "reload" and empty
        // input gives all four.
        return SUBS.stream().filter(s -> s.startsWith(input)).toList();
    }

    private String color(String s) {
        // Turns '&' codes into colour codes, for example "&a" becomes green.
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
