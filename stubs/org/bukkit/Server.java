// Bukkit server stand-in.
package org.bukkit;

import java.nio.file.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.inventory.StonecuttingRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server interface, this class is its own command sender and enables the plugin
 * from plugin.yml when constructed.
 */
public class Server implements CommandSender {

    public final Map<NamespacedKey, StonecuttingRecipe> recipes = new HashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final String name;
    public final Path config;
    public final JavaPlugin plugin;

    public Server(Path plugins) throws Exception {
        Map<String, Map<String, ?>> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        yml.get("commands").keySet().forEach(c -> commands.put(c, new Command()));
        name = "" + yml.get("name");
        config = Files.createDirectories(plugins.resolve(name)).resolve("config.yml");
        plugin = (JavaPlugin) Class.forName("" + yml.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.onEnable();
    }

    /**
     * Bukkit's addRecipe sends no message, while this one reports each recipe.
     */
    public void addRecipe(StonecuttingRecipe recipe) {
        recipes.put(recipe.key(), recipe);
        sendMessage("Recipe added: " + recipe);
    }

    public void removeRecipe(NamespacedKey key) {
        if (recipes.containsKey(key)) sendMessage("Recipe removed: " + recipes.remove(key));
    }

    public void dispatch(String line) {
        boolean tab = line.endsWith("\t");
        String[] words = line.replace("\t", "").split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        Command cmd = commands.get(words[0]);
        if (cmd == null) sendMessage("Unknown command: " + words[0]);
        else if (tab) sendMessage("" + cmd.completer.onTabComplete(this, cmd, words[0], args));
        else cmd.executor.onCommand(this, cmd, words[0], args);
    }

    public boolean hasPermission(String permission) { return true; }

    public void sendMessage(String message) { System.out.println(message); }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        new Scanner(System.in).useDelimiter("\\R").tokens().takeWhile(l -> !l.equals("stop")).forEach(server::dispatch);
        server.plugin.onDisable();
    }
}
