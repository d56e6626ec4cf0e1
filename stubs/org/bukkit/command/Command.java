// Bukkit stand-in.
package org.bukkit.command;

public class Command {

    public TabExecutor executor, completer;

    /**
     * Both setters take TabExecutor, unlike Bukkit's CommandExecutor and TabCompleter parameters.
     */
    public void setExecutor(TabExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabExecutor completer) { this.completer = completer; }
}
