/*
 * Drives the EvroRio plugin's /evrorio command through the stub Server, whose constructor loads
 * the main class named in plugin.yml and calls onEnable. boot makes the server's permission check
 * return the admin flag and keeps only the last message sent in got, so run returns the final
 * reply to one command line. A non-empty recipe map means the plugin is enabled, and a line ending
 * in a tab asks for completions instead of running the command.
 */
package evrorio;

import static org.junit.Assert.*;

import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class EvroRioTest {

    static final String P = "§e🐀 §6§lEvroRio §8» ";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    boolean admin = true;
    String got;
    Server s;

    @Before public void boot() throws Exception {
        s = new Server(tmp.getRoot().toPath()) {
            public boolean hasPermission(String p) { return admin; }
            public void sendMessage(String m) { got = m; }
        };
    }

    /**
     * Clearing got first makes a line that sends nothing return null instead of an earlier reply.
     */
    String run(String line) { got = null; s.dispatch("evrorio " + line); return got; }

    void on(boolean on) { assertEquals(on, !s.recipes.isEmpty()); }

    @Test public void start() {
        assertEquals("[StonecuttingRecipe[key=NamespacedKey[namespace=evrorio, key=evrorio], result=ItemStack[type=SAND], input=GRAVEL]]", "" + s.recipes.values());
    }

    @Test public void stop() { s.plugin.onDisable(); on(false); }

    @Test public void enable() {
        run("disable");
        assertEquals(P + "§aENABLED", run("enable"));
        on(true);
    }

    @Test public void disable() throws Exception {
        assertEquals(P + "§cDISABLED", run("disable"));
        on(false);
        // The second boot reuses the same temporary plugins folder, so this checks that the
        // disabled state survives a new server.
        boot();
        on(false);
    }

    @Test public void status() { assertEquals(P + "§aENABLED", run("status")); }

    @Test public void reload() throws Exception {
        Files.writeString(s.config, "enabled: false");
        assertEquals(P + "§7Plugin reloaded.", run("reload"));
        on(false);
    }

    @Test public void tabComplete() {
        assertEquals("[status]", run("st\t"));
        assertEquals("[enable, disable, status, reload]", run("\t"));
        assertEquals("[]", run("status \t"));
    }

    @Test public void guards() {
        for (String line : new String[] {"", "status now", "foo"})
            assertEquals("Usage: /evrorio <enable|disable|status|reload>", run(line));
        admin = false;
        assertEquals("You do not have permission to use this command.", run("disable"));
        assertEquals("[]", run("\t"));
    }
}
