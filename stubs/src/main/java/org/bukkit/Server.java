// Stand-in for the Minecraft server: loads the plug-in named by plugin.yml and drives it from console lines.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new HashMap<>();
    private Map<String, Map<String, Object>> commands;
    public File pluginFolder;
    public JavaPlugin plugin;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine() && server.run(in.nextLine())) {
        }
        server.stop();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    public void start() throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        commands = (Map<String, Map<String, Object>>) yml.get("commands");
        pluginFolder = new File(folder, "plugins/" + yml.get("name"));
        Bukkit.server = this;
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Runs one console line, then one tick; false when the line is stop. */
    public boolean run(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].equalsIgnoreCase("stop")) {
            return false;
        } else if (w[0].equals("as")) {
            command(player(w[1]), Arrays.copyOfRange(w, 2, w.length));
        } else if (w[0].equals("eat")) {
            Material type = Material.matchMaterial(w[2]);
            if (type == null) {
                sendMessage("Unknown item: " + w[2]);
            } else {
                Player p = player(w[1]);
                pluginManager.callEvent(new PlayerItemConsumeEvent(p, new ItemStack(type)));
                if (type == Material.MILK_BUCKET) {
                    Arrays.stream(PotionEffectType.values()).forEach(p::removePotionEffect);
                }
            }
        } else if (w[0].equals("hit")) {
            Entity target = w[2].equalsIgnoreCase("zombie") ? new LivingEntity(w[2], EntityType.ZOMBIE) : player(w[2]);
            pluginManager.callEvent(new EntityDamageByEntityEvent(player(w[1]), target));
        } else if (w[0].equals("effects")) {
            Player p = player(w[1]);
            boolean none = true;
            for (PotionEffectType t : PotionEffectType.values()) {
                if (p.hasPotionEffect(t)) {
                    sendMessage(w[1] + ": " + p.getPotionEffect(t));
                    none = false;
                }
            }
            if (none) {
                sendMessage(w[1] + " has no effects");
            }
        } else {
            command(this, w);
        }
        // One tick per console line; a real server ticks on its own, about twenty times a second.
        scheduler.tick();
        return true;
    }

    private void command(CommandSender sender, String[] w) {
        for (Map.Entry<String, Map<String, Object>> c : commands.entrySet()) {
            if (c.getKey().equalsIgnoreCase(w[0])) {
                if (!plugin.onCommand(sender, new Command(c.getKey()), w[0], Arrays.copyOfRange(w, 1, w.length))) {
                    // Sends "Usage: " followed by the text unchanged, while Bukkit sends the usage
                    // lines with <command> replaced by the label and no prefix.
                    sender.sendMessage("Usage: " + c.getValue().get("usage"));
                }
                return;
            }
        }
        sendMessage("Unknown command: " + w[0]);
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }
}
