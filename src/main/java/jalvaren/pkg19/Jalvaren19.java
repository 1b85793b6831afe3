package jalvaren.pkg19;

import Eventos.Contagio;
import Eventos.Obtenerlo;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It holds the config values that both listeners read through this instance on
 * every event, so each field must be refreshed whenever the config is reloaded.
 */
public class Jalvaren19 extends JavaPlugin {

    public String rutaConfig;

    //es mi archivo de configuracion
    public int levelEffect = getConfig().getInt("Config.level-effect");
    public int posibility = getConfig().getInt("Config.posibility");
    public boolean milk = getConfig().getBoolean("Config.milk");//metodo para leer el booleano
    public boolean noAntidote = getConfig().getBoolean("Config.no-antidote");
    public String antidote = getConfig().getString("Config.antidote");//leo un dato, en este caso el nombre del item de lo que es el antidoto
    public String infectionMenssage = getConfig().getString("Config.infection-menssage");
    public String contagionMenssage = getConfig().getString("Config.contagion-menssage");
    public int levelHunger = getConfig().getInt("Config.level-hunger");
    public boolean noHunger = getConfig().getBoolean("Config.no-hunger");

    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "----------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "----------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "!!" + ChatColor.GOLD + "You have invoked the covid-19" + ChatColor.RED + "!!");
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "----------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "----------------------------");
        registerEvents();
        registerConfig();
        // Clamping happens here, on the values read at construction, and again on each reload.
        restricciones();

    }

    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "----------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "----------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "[" + ChatColor.GREEN + "You have defeated the jalvaren-19" + ChatColor.AQUA + "]");
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "----------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "----------------------------");
    }

    public void registerEvents() {
        //para registrar una clase de eventos
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new Obtenerlo(this), this);
        pm.registerEvents(new Contagio(this), this);
    }

    public void registerConfig() {
        // Only when config.yml is absent, copyDefaults plus saveConfig writes the defaults bundled
        // in the plugin jar to disk. An existing file is never overwritten.
        File config = new File(this.getDataFolder(), "config.yml");
        rutaConfig = config.getPath();// obtengo la ruta de mi archivo
        if (!config.exists()) {//validar si no existe el archivo config.yml
            this.getConfig().options().copyDefaults(true);
            saveConfig();//si no existe me crea el config.yml

        }
    }

    /**
     * Both branches perform the same reload for "Jalvaren-19 reload", with the command name and
     * argument matched case-insensitively. The only difference is the reply target, player chat or
     * console. Returning false for anything else lets Bukkit show the command's usage.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            if (cmd.getName().equalsIgnoreCase("Jalvaren-19") && args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                reloadConfig();
                //por si recargue el config se actualice las variables
                levelEffect = getConfig().getInt("Config.level-effect");
                posibility = getConfig().getInt("Config.posibility");
                milk = getConfig().getBoolean("Config.milk");
                antidote = getConfig().getString("Config.antidote");
                noAntidote = getConfig().getBoolean("Config.no-antidote");
                infectionMenssage = getConfig().getString("Config.infection-menssage");
                contagionMenssage = getConfig().getString("Config.contagion-menssage");
                levelHunger = getConfig().getInt("Config.level-hunger");
                noHunger = getConfig().getBoolean("Config.no-hunger");
                restricciones();
                sender.sendMessage(ChatColor.RED + "!" + ChatColor.GOLD + "Jalvaren-19" + ChatColor.RED + "! " + ChatColor.GREEN + "El plugin se ha recargado correctamente");
                return true;
            }
        } else {
            if (cmd.getName().equalsIgnoreCase("Jalvaren-19") && args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                reloadConfig();
                //por si recargue el config se actualice las variables
                levelEffect = getConfig().getInt("Config.level-effect");
                posibility = getConfig().getInt("Config.posibility");
                milk = getConfig().getBoolean("Config.milk");
                antidote = getConfig().getString("Config.antidote");
                noAntidote = getConfig().getBoolean("Config.no-antidote");
                infectionMenssage = getConfig().getString("Config.infection-menssage");
                contagionMenssage = getConfig().getString("Config.contagion-menssage");
                levelHunger = getConfig().getInt("Config.level-hunger");
                noHunger = getConfig().getBoolean("Config.no-hunger");
                restricciones();
                Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "!" + ChatColor.GOLD + "Jalvaren-19" + ChatColor.RED + "! "
                        + ChatColor.GREEN + "El plugin se ha recargado correctamente");
                return true;
            }
        }
        return false;
    }

    public void restricciones() {
        //restricciones del nivel de potencia
        if (levelEffect > 255) {
            levelEffect = 255;
        } else if (levelEffect < 0) {
            levelEffect = 0;
        }
        //limitando la posibilidad del 0 al 99
        if (posibility > 99) {
            posibility = 99;
        } else if (posibility < 0) {
            posibility = 0;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
    }

    private Listener Contagio(Jalvaren19 plugin) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
