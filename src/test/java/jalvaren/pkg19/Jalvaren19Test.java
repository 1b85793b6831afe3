package jalvaren.pkg19;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Jalvaren19Test {

    /**
     * The reply to a successful reload: the § colour codes stay raw in the text, and println adds
     * the trailing newline.
     */
    static final String RELOADED = "§c!§6Jalvaren-19§c! §aEl plugin se ha recargado correctamente\n";
    static final String NONE = "bob has no effects\n";

    @TempDir
    File dir;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    File configFile() {
        return new File(dir, "plugins/Jalvaren-19/config.yml");
    }

    /** Writes config.yml as the bundled defaults with some "key: value" lines changed. */
    void config(String... changes) throws Exception {
        String yml = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
        for (String change : changes) {
            // Multiline mode lets ^ and $ match each line. A change such as "posibility: 77" takes
            // the key before the first colon and replaces the whole two-space-indented line "
            // posibility: ..." with "  posibility: 77". A key absent from the defaults changes
            // nothing.
            yml = yml.replaceAll("(?m)^  " + change.split(":")[0] + ":.*$", "  " + change);
        }
        write(yml);
    }

    void write(String yml) throws Exception {
        configFile().getParentFile().mkdirs();
        Files.writeString(configFile().toPath(), yml);
    }

    void start(String... changes) throws Exception {
        if (changes.length > 0) {
            config(changes);
        }
        // Server puts the plug-in folder at dir/plugins/ followed by the name in plugin.yml, which
        // configFile assumes to be Jalvaren-19.
        server = new Server(dir, new PrintStream(out, true));
        server.start();
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        // Reset so the result holds only these lines' output; each line also advances the
        // scheduler by one tick before the next is run.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    Jalvaren19 plugin() {
        return (Jalvaren19) server.plugin;
    }

    @Test
    void startPrintsBannerAndWritesDefaultConfig() throws Exception {
        start();
        assertTrue(out.toString().contains("You have invoked the covid-19"));
        String written = Files.readString(configFile().toPath());
        assertTrue(written.contains("antidote: GOLDEN_APPLE") && written.contains("no-hunger: false"), written);
    }

    @Test
    void existingConfigIsNotOverwritten() throws Exception {
        write("Config:\n  posibility: 42\n");
        start();
        assertEquals("Config:\n  posibility: 42\n", Files.readString(configFile().toPath()));
        assertEquals(42, plugin().posibility);
    }

    @Test
    void outOfRangeValuesAreClampedAtStart() throws Exception {
        // The level is held to 0..255 and posibility to 0..99: 300 gives 255, -5 gives 0, -1 gives
        // 0 and 150 gives 99. config rewrites the whole file from the defaults, so the second
        // start keeps none of the first changes.
        start("level-effect: 300", "posibility: -5");
        assertEquals(255, plugin().levelEffect);
        assertEquals(0, plugin().posibility);
        start("level-effect: -1", "posibility: 150");
        assertEquals(0, plugin().levelEffect);
        assertEquals(99, plugin().posibility);
    }

    @Test
    void stopPrintsBanner() throws Exception {
        start();
        // The stop line returns false without a tick and prints nothing itself; only server.stop
        // calls onDisable.
        assertFalse(server.run("stop"));
        server.stop();
        assertTrue(out.toString().contains("You have defeated the jalvaren-19"));
    }

    @Test
    void consoleReloadRereadsAllFields() throws Exception {
        start();
        // Written after start, so the plug-in still holds the old values until the reload command
        // below.
        config("level-effect: 3", "posibility: 50", "milk: true", "no-antidote: true", "antidote: BREAD",
                "infection-menssage: a", "contagion-menssage: b", "level-hunger: 4", "no-hunger: true");
        // Both the command name and its argument are upper case here; Server matches the name
        // ignoring case, and the plug-in is expected to accept RELOAD too.
        assertEquals(RELOADED, run("jalvaren-19 RELOAD"));
        Jalvaren19 p = plugin();
        assertEquals("3 50 true true BREAD a b 4 true", p.levelEffect + " " + p.posibility + " " + p.milk + " " + p.noAntidote
                + " " + p.antidote + " " + p.infectionMenssage + " " + p.contagionMenssage + " " + p.levelHunger + " " + p.noHunger);
    }

    @Test
    void reloadClampsOutOfRangeValues() throws Exception {
        start("level-effect: 300", "posibility: -5");
        for (String line : new String[] {"Jalvaren-19 reload", "as bob Jalvaren-19 reload"}) {
            run(line);
            assertEquals("255 0", plugin().levelEffect + " " + plugin().posibility, line);
        }
    }

    @Test
    void reloadWithoutReloadArgumentPrintsUsage() throws Exception {
        start();
        // With no argument, or with another one, onCommand returns false, and Server sends the
        // plugin.yml usage to whoever sent the command, prefixed by [bob] for a player.
        assertEquals("Usage: /Jalvaren-19 reload\n", run("Jalvaren-19"));
        assertEquals("[bob] Usage: /Jalvaren-19 reload\n", run("as bob Jalvaren-19 other"));
    }

    @Test
    void playerReloadRepliesToPlayer() throws Exception {
        start();
        config("posibility: 77");
        assertEquals("[bob] " + RELOADED, run("as bob Jalvaren-19 reload"));
        assertEquals(77, plugin().posibility);
    }

    @Test
    void eatingInfectsWithWitherHungerAndMessage() throws Exception {
        start("posibility: 99", "level-effect: 2", "level-hunger: 3");
        assertEquals("[bob] §cTe has contagiado del Jalvaren-19\n", run("eat bob bread"));
        assertEquals("bob: WITHER amplifier 2, 1999999999 ticks\nbob: HUNGER amplifier 3, 1999999999 ticks\n", run("effects bob"));
    }

    @Test
    void noHungerLeavesHungerOff() throws Exception {
        start("posibility: 99", "no-hunger: true");
        run("eat alice bread", "hit alice bob");
        // alice, infected by bread, passes only WITHER on to bob when no-hunger is set.
        assertEquals("bob: WITHER amplifier 1, 1999999999 ticks\n", run("effects bob"));
        assertEquals("alice: WITHER amplifier 1, 1999999999 ticks\n", run("effects alice"));
    }

    @Test
    void milkPotionHoneyAndAntidoteNeverInfect() throws Exception {
        start("posibility: 99");
        // None of these items infect, even at the highest posibility; golden_apple is also the
        // default antidote.
        for (String item : new String[] {"milk_bucket", "potion", "honey_bottle", "golden_apple"}) {
            assertEquals(NONE, run("eat bob " + item, "effects bob"), item);
        }
    }

    @Test
    void milkCuresOnlyWhenMilkIsTrue() throws Exception {
        start("posibility: 99", "milk: false");
        run("eat bob bread");
        // Server strips every effect after a milk_bucket event and then ticks, so these effects
        // were put back in that tick, now lasting 1999999 ticks.
        assertEquals("bob: WITHER amplifier 1, 1999999 ticks\nbob: HUNGER amplifier 1, 1999999 ticks\n",
                run("eat bob milk_bucket", "effects bob"));
        start("posibility: 99", "milk: true");
        run("eat bob bread");
        assertEquals(NONE, run("eat bob milk_bucket", "effects bob"));
    }

    @Test
    void antidoteCures() throws Exception {
        start("posibility: 99");
        run("eat bob bread");
        assertEquals(NONE, run("eat bob golden_apple", "effects bob"));
    }

    @Test
    void antidoteCuresNothingWhenUnknownOrDisabled() throws Exception {
        for (String change : new String[] {"antidote: NOTHING", "no-antidote: true"}) {
            start("posibility: 99", change);
            run("eat bob bread");
            // An antidote name that matches no Material, or no-antidote, leaves the golden apple
            // without effect.
            assertTrue(run("eat bob golden_apple", "effects bob").contains("WITHER"), change);
        }
    }

    @Test
    void witheringPlayerInfectsPlayerItHits() throws Exception {
        start("posibility: 99");
        run("eat alice bread");
        assertEquals("[bob] §cUn jugador te ha contagiado del Jalvaren-19\n", run("hit alice bob"));
        assertEquals("bob: WITHER amplifier 1, 1999999999 ticks\nbob: HUNGER amplifier 1, 1999999999 ticks\n", run("effects bob"));
    }

    @Test
    void mobsAndHealthyAttackersInfectNobody() throws Exception {
        start("posibility: 99");
        // carol was never infected, so her hit passes nothing on.
        assertEquals(NONE, run("hit carol bob", "effects bob"));
        run("eat alice bread");
        assertEquals("", run("hit alice zombie"));
    }
}
