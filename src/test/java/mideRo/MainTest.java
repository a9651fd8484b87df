package mideRo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of the plug-in, run through the stand-in server as its console would. */
class MainTest {
    @TempDir
    File dir;
    /**
     * The PrintStream over this flushes on each println, so the text is here as soon as a line has
     * run.
     */
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void enable() throws Exception {
        server = new Server(dir, new PrintStream(output, true));
        server.enable();
    }

    /** Runs the console lines and gives what they printed. */
    String run(String... lines) {
        // Checks that call output.toString() after run see this same text. Checks after enable()
        // see the enable log instead.
        output.reset();
        for (String line : lines) {
            server.run(line);
        }
        return output.toString();
    }

    /** Replaces text in config.yml and reloads it. */
    void edit(String from, String to) throws IOException {
        File config = new File(dir, "plugins/MideRo/config.yml");
        String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        // Fails loudly if the default text changed, rather than letting replace do nothing and the
        // test pass on the old setting.
        assertTrue(text.contains(from));
        Files.write(config.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
        // Reload is also expected to report success when the edited file does not parse; see the
        // last step of reloadReplacesTheFlyCheckTask.
        assertTrue(run("/fly reload").contains("Config reloaded."));
    }

    @Test
    void enableWritesDefaultsTranslatesAndRegisters() throws Exception {
        String config = new String(Files.readAllBytes(new File(dir, "plugins/MideRo/config.yml").toPath()), StandardCharsets.UTF_8);
        assertTrue(config.contains("radiusDisabled: true") && config.contains("notAllowedToFlyOnLand: '&cYou"));
        assertEquals(11, server.getPluginManager().getPermissions().size());
        assertTrue(run("join a midero.admin", "a /fly").contains("[a] \u00a78[\u00a7bMideRo\u00a78] \u00a7aFlight enabled."));

        // A second server over the same folder loads the edited file instead of writing defaults
        // over it. "&9Up!" must then reach the player as "§9Up!".
        Files.write(new File(dir, "plugins/MideRo/config.yml").toPath(), config.replace("&aFlight enabled.", "&9Up!").getBytes(StandardCharsets.UTF_8));
        output.reset();
        enable();
        assertTrue(output.toString().contains("[MideRo] MideRo v1.0.0 has been enabled!"));
        assertTrue(run("join b midero.admin", "b /fly").contains("\u00a79Up!"));
    }

    @Test
    void disableLogsAndStopsTheFlyCheck() {
        run("join a midero.admin");
        server.disable();
        assertTrue(output.toString().contains("MideRo v1.0.0 has been disabled!"));
        // An admin without flight is online, so a running check would grant it within 40 ticks.
        // The silence shows disable cancelled the task.
        assertEquals("", run("tick 40"));
    }

    @Test
    void versionLineForConsoleAndAdmins() {
        String line = "You are running \u00a7eMideRo v1.0.0";
        // With no arguments, the console gets the version line.
        assertTrue(run("/fly").contains("[console]") && output.toString().contains(line));
        assertTrue(run("join a midero.admin", "a /fly version").contains("[a]") && output.toString().contains(line));
    }

    @Test
    void reloadReplacesTheFlyCheckTask() throws IOException {
        run("join a midero.admin");
        // After this edit the task runs every 60 ticks, first on the next tick. It grants at tick
        // 1, stays silent for ticks 2 to 41 even though /fly took flight away, then grants again
        // at tick 61. A 20-tick task left over from before the reload would have spoken within the
        // 40.
        edit("flyCheckInterval: 1", "flyCheckInterval: 3");
        edit("Your flight was turned on.", "Auto!");
        assertTrue(run("tick 1").contains("[a] \u00a78[\u00a7bMideRo\u00a78] \u00a7aAuto!"));
        run("a /fly");
        assertEquals("", run("tick 40"));
        assertTrue(run("tick 20").contains("Auto!"));
        edit("flyCheckInterval: 3", "flyCheckInterval: [");
        // The grant on the very next tick shows the failed reload still restarted the task, with
        // the old messages kept.
        assertTrue(run("a /fly", "tick 1").contains("Auto!"), "a file that does not parse keeps the loaded settings");
    }

    @Test
    void argumentsNeedAdminAndAKnownSubcommand() {
        assertTrue(run("/fly nope").contains("[console] \u00a78[\u00a7bMideRo\u00a78] \u00a7cUnknown subcommand"));
        // midero.all alone does not cover reload.
        assertTrue(run("join a midero.all", "a /fly reload").contains("You do not have permission."));
        assertFalse(output.toString().contains("Config reloaded."));
    }

    @Test
    void adminTogglesAnywhereAndIsNeverStoppedByEnemies() {
        // The enemy stands on the same spot, on enemy land, and the admin still toggles freely.
        run("join a midero.admin", "faction a A", "join e", "faction e E", "relation A E enemy", "claim E 0 0");
        assertTrue(run("a /fly").contains("Flight enabled."));
        assertTrue(run("a /fly").contains("Flight disabled."));
        assertTrue(run("a /fly").contains("Flight enabled."));
    }

    @Test
    void allFliesUnlessAnEnemyIsWithinTheRadius() {
        run("join a midero.all", "faction a A", "join e", "faction e E", "relation A E enemy", "move e 51 0");
        assertTrue(run("a /fly").contains("Flight enabled."));
        assertTrue(run("a /fly").contains("Flight disabled."));
        // The reach is 50 blocks on each axis. x 51 is outside, while (50, -50) sits on the box's
        // corner and counts.
        assertTrue(run("move e 50 -50", "a /fly").contains("An enemy is near"));
    }

    @Test
    void allowNeedsAllowedLandAndNoEnemyWithEnemyReportedFirst() {
        // At x 0 the land is Wilderness until A claims it, so midero.own fails first. At x 500 the
        // land is not A's and the enemy is near, yet only the enemy message appears.
        run("join a midero.allow midero.own", "faction a A", "join e", "faction e E", "relation A E enemy", "move e 500 0");
        assertTrue(run("a /fly").contains("You are not allowed to fly in this land."));
        run("claim A 0 0");
        assertTrue(run("a /fly").contains("Flight enabled."));
        assertTrue(run("a /fly").contains("Flight disabled."));
        assertTrue(run("move a 500 0", "a /fly").contains("An enemy is near"));
        assertFalse(output.toString().contains("not allowed"));
    }

    @Test
    void noTierGetsNoPermissionAndTheUsage() {
        // Having no allow, all or admin tier, the executor returns false, so the usage line
        // follows the message.
        assertTrue(run("join a midero.own", "a /fly").contains("You do not have permission.\n[a] /fly [version|reload]"));
    }

    @Test
    void territoryRules() {
        run("join a", "join b", "relation A Al ally", "relation A T truce", "relation A E enemy",
                "claim Al 100 0", "claim T 200 0", "claim E 300 0", "claim N 400 0", "claim Warzone 500 0", "claim Safezone 600 0");
        // Every x is in its own chunk: 0 is claimed by A, 100 to 600 by the factions named, and
        // 700 is left as Wilderness. N has no relation set, so it is neutral to A.
        String[][] rules = {{"0", "midero.own"}, {"100", "midero.ally"}, {"200", "midero.truce"}, {"300", "midero.enemy"},
                {"400", "midero.neutral"}, {"500", "midero.warzone"}, {"600", "midero.safezone"}, {"700", "midero.wild"}};
        run("claim A 0 0");
        for (String[] rule : rules) {
            run("quit a", "join a midero.allow " + rule[1], "faction a A", "move a " + rule[0] + " 0");
            assertTrue(run("a /fly").contains("Flight enabled."), rule[1]);
            for (String[] other : rules) {
                run("quit b", "join b midero.allow " + rule[1], "faction b A", "move b " + other[0] + " 0");
                // Player b, with the same single node, may fly only at the spot of that rule: the
                // identity test makes exactly one true per row.
                assertEquals(other == rule, run("b /fly").contains("Flight enabled."), rule[1] + " at " + other[0]);
            }
        }
        // Own land never counts for a player in no faction, and neutral never counts in the zones.
        run("quit a", "join a midero.allow midero.own midero.neutral", "move a 700 0");
        assertTrue(run("a /fly").contains("not allowed"));
        assertTrue(run("move a 500 0", "a /fly").contains("not allowed"));
    }

    @Test
    void enemyDetection() throws IOException {
        // Everyone stands at (0, 0). Nearby players come back in join order, n before e, so the
        // scan must go past a non-enemy.
        run("join a midero.all", "faction a A", "join n", "faction n N", "join e", "faction e E", "relation A E enemy");
        assertTrue(run("a /fly").contains("An enemy is near"), "an enemy behind a neutral player is found");
        run("join o midero.all op", "faction o A");
        assertTrue(run("o /fly").contains("Flight enabled."), "ops are never stopped");
        edit("radiusDisabled: true", "radiusDisabled: false");
        assertTrue(run("a /fly").contains("Flight enabled."), "radiusDisabled false turns the check off");
    }

    @Test
    void periodicCheckGrantsAndRevokes() {
        // art has the admin node but plays in creative mode. none has no tier at all.
        run("join admin midero.admin", "join all midero.all", "faction all A", "join land midero.allow midero.wild",
                "join none", "join art midero.admin");
        server.getPlayer("art").setGameMode(GameMode.CREATIVE);
        String granted = run("tick 20");
        for (String name : new String[] {"admin", "all", "land"}) {
            assertTrue(granted.contains("[" + name + "] \u00a78[\u00a7bMideRo\u00a78] \u00a7aYour flight was turned on."), name);
        }
        assertFalse(granted.contains("[none]") || granted.contains("[art]"));

        // Two players are put into the air first. Then a's land becomes Safezone, which no land
        // node of theirs allows, and an enemy joins beside all.
        run("takeoff all", "takeoff land", "claim Safezone 0 0", "join e", "faction e E", "relation A E enemy");
        String revoked = run("tick 20");
        assertTrue(revoked.contains("[all] \u00a78[\u00a7bMideRo\u00a78] \u00a7cAn enemy is near"));
        assertTrue(revoked.contains("[land] \u00a78[\u00a7bMideRo\u00a78] \u00a7cYou are not allowed to fly in this land."));
        assertFalse(revoked.contains("[admin]"));
        // Players who lost flight are not told again on the next run.
        assertEquals("", run("tick 20"));
        assertTrue(run("quit e", "tick 20").contains("[all] \u00a78[\u00a7bMideRo\u00a78] \u00a7aYour flight"));
    }

    @Test
    void fallAfterFlightIsTakenIsCancelledOnce() {
        // Flight is taken while a is in the air, which arms fall protection for a single fall.
        run("join a midero.admin", "a /fly", "takeoff a", "a /fly");
        assertTrue(run("fall a").contains("fall damage to a cancelled"));
        assertTrue(run("fall a").contains("fall damage to a taken"));
        // Flight is switched on and then off without taking off, so nothing is armed.
        run("a /fly", "a /fly");
        assertTrue(run("fall a").contains("taken"), "no protection when not flying");
    }

    @Test
    void quitDropsFallProtection() {
        run("join a midero.admin", "a /fly", "takeoff a", "a /fly", "quit a", "join a");
        assertTrue(run("fall a").contains("taken"));
    }

    @Test
    void pearlsAreBlockedOnlyWhileFlying() throws IOException {
        run("join a midero.admin", "a /fly");
        // Allowed to fly but not in the air yet, so the pearl goes through.
        assertTrue(run("pearl a").contains("done"));
        String blocked = run("takeoff a", "pearl a");
        assertTrue(blocked.contains("[a] \u00a78[\u00a7bMideRo\u00a78] \u00a7cYou cannot use ender pearls while flying."));
        assertTrue(blocked.contains("ender pearl teleport of a cancelled"));
        edit("ePearlDisabled: true", "ePearlDisabled: false");
        assertTrue(run("pearl a").contains("done"));
    }
}
