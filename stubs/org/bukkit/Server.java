// Stand-in for the Bukkit server: it does the host's part for this plug-in and no more. It loads
// the plug-in that plugin.yml names, enables it with the data folder plugins/<name>, runs console
// lines (see run) until they end or "stop", then disables it. Every message is printed with the
// name of who receives it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import com.massivecraft.factions.Rel;
import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.massivecore.ps.PS;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> players = new ArrayList<Player>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }
    };
    private JavaPlugin plugin;

    /** A server working in folder, printing to out, with a new Factions board. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        BoardColl.reset();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.run(line);
        }
        server.disable();
    }

    public void enable() throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.getName()), description);
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    public void print(String line) {
        out.println(line);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<Player> getOnlinePlayers() {
        // The live list is returned, so callers can change it. Bukkit gives a view that cannot be
        // modified.
        return players;
    }

    public Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        // An unknown name throws here, where Bukkit's getPlayer gives null.
        throw new IllegalArgumentException("no player " + name);
    }

    /** Runs one console line; the README lists them. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].isEmpty()) {
                return;
            } else if (w[0].startsWith("/")) {
                command(console, w, 0);
            } else if (w.length > 1 && w[1].startsWith("/")) {
                command(getPlayer(w[0]), w, 1);
            } else if (w[0].equals("join")) {
                // No PlayerJoinEvent is called here, unlike a real server, so listeners never see
                // joins.
                Player player = new Player(this, w[1], Arrays.asList(w).subList(2, w.length));
                players.add(player);
                MPlayer.get(player);
            } else if (w[0].equals("quit")) {
                Player player = getPlayer(w[1]);
                // The player leaves the online list before PlayerQuitEvent fires. On Bukkit they
                // are still online while the event runs.
                players.remove(player);
                pluginManager.callEvent(new PlayerQuitEvent(player));
            } else if (w[0].equals("move")) {
                getPlayer(w[1]).setLocation(new Location(Double.parseDouble(w[2]), 64, Double.parseDouble(w[3])));
            } else if (w[0].equals("takeoff")) {
                Player player = getPlayer(w[1]);
                player.setFlying(player.getAllowFlight());
                print(w[1] + (player.isFlying() ? " is flying" : " may not fly"));
            } else if (w[0].equals("fall")) {
                EntityDamageEvent event = new EntityDamageEvent(getPlayer(w[1]), EntityDamageEvent.DamageCause.FALL);
                pluginManager.callEvent(event);
                print("fall damage to " + w[1] + (event.isCancelled() ? " cancelled" : " taken"));
            } else if (w[0].equals("pearl")) {
                PlayerTeleportEvent event = new PlayerTeleportEvent(getPlayer(w[1]), PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
                pluginManager.callEvent(event);
                print("ender pearl teleport of " + w[1] + (event.isCancelled() ? " cancelled" : " done"));
            } else if (w[0].equals("faction")) {
                MPlayer.get(getPlayer(w[1])).setFaction(BoardColl.get().getFaction(w[2]));
            } else if (w[0].equals("relation")) {
                Faction one = BoardColl.get().getFaction(w[1]);
                Faction other = BoardColl.get().getFaction(w[2]);
                one.setRelation(other, Rel.valueOf(w[3].toUpperCase()));
                other.setRelation(one, Rel.valueOf(w[3].toUpperCase()));
            } else if (w[0].equals("claim")) {
                Location location = new Location(Double.parseDouble(w[2]), 64, Double.parseDouble(w[3]));
                BoardColl.get().setFactionAt(PS.valueOf(location), BoardColl.get().getFaction(w[1]));
            } else if (w[0].equals("tick")) {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    scheduler.tick();
                }
            } else {
                print("unknown line: " + line);
            }
        } catch (RuntimeException e) {
            print("cannot run: " + line + " (" + e + ")");
        }
    }

    private void command(CommandSender sender, String[] w, int at) {
        String label = w[at].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            print("unknown command: " + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(w, at + 1, w.length));
        }
    }
}
