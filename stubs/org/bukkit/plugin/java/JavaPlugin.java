// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    public Server server;
    private Config config;

    public void onEnable() {}

    public void onDisable() {}

    public String getName() { return server.name; }

    public Server getServer() { return server; }

    public Logger getLogger() { return Logger.getLogger(getName()); }

    public Command getCommand(String name) { return server.commands.get(name); }

    public void saveDefaultConfig() {
        if (Files.notExists(server.config)) io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), server.config));
    }

    public Config getConfig() { return config == null ? reloadConfig() : config; }

    public Config reloadConfig() {
        config = new Config();
        // A missing file throws here, while Bukkit gives an empty config.
        for (Object read : new Yaml().loadAll(io(() -> Files.readString(server.config)))) config.putAll((Map) read);
        return config;
    }

    public void saveConfig() { io(() -> Files.writeString(server.config, new Yaml().dump(config))); }

    private static <T> T io(Callable<T> job) {
        try { return job.call(); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public static class Config extends HashMap<String, Object> {

        /**
         * Keys are read flat, unlike Bukkit, which splits paths on dots.
         */
        public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

        public void set(String path, Object value) { put(path, value); }
    }
}
