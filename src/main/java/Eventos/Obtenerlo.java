package Eventos;

import jalvaren.pkg19.Jalvaren19;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Runs on every item a player consumes and handles milk, the antidote and new infections, in that
 * order.
 */
public class Obtenerlo implements Listener {

    private Jalvaren19 plugin;

    public Obtenerlo(Jalvaren19 plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void cuandoComes(PlayerItemConsumeEvent event) {
        final Player jugador = event.getPlayer();
        ItemStack comida = event.getItem();

        // When milk is false, milk does not cure. The event fires before the bucket clears
        // effects, so wither and hunger are put back one tick later. The reapplied duration of
        // 1999999 ticks is about 27.8 hours.
        if (!plugin.milk) {
            //valido si la comida es de tipo cubo de leche
            if (comida.getType() == Material.MILK_BUCKET) {
                //validar si tiene efecto wither
                if (jugador.hasPotionEffect(PotionEffectType.WITHER)) {
                    //la leche quita los efectos, los vuelvo a aplicar un tick despues
                    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        @Override
                        public void run() {
                            jugador.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1999999, plugin.levelEffect));
                            if (!plugin.noHunger) {
                                jugador.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 1999999, plugin.levelHunger));
                            }

                        }
                    }, 1L);
                }
            }
        }
        // If the antidote name is unknown, matchMaterial returns null, so no item matches and
        // nothing cures.
        if (!plugin.noAntidote) {
            //valido si lo que se come es el antidoto
            if (comida.getType() == Material.matchMaterial(plugin.antidote)) {
                //validar si tiene efecto wither
                if (jugador.hasPotionEffect(PotionEffectType.WITHER)) {
                    //le voy a quitar el efecto desfavorable
                    jugador.removePotionEffect(PotionEffectType.WITHER);
                    // Hunger is removed only when the plugin applies it. With noHunger true,
                    // hunger from any other source stays.
                    if (!plugin.noHunger) {
                        jugador.removePotionEffect(PotionEffectType.HUNGER);
                    }
                }
            }
        }
        // A player who drank milk while infected still has wither at this point, because milk
        // clears effects after this event, so that drink never rolls for infection.
        if (!jugador.hasPotionEffect(PotionEffectType.WITHER)) {
            //verifica que la leche no me contagie efecto desfavorable
            if (comida.getType() != Material.MILK_BUCKET) {
                //valido que la comida no sea antidoto
                if (comida.getType() != Material.POTION && comida.getType() != Material.HONEY_BOTTLE && comida.getType() != Material.matchMaterial(plugin.antidote)) {
                    //victima posible infectada
                    //calculo el porcentage
                    Random alea = new Random();
                    // N ranges from 0 to 99 and the test uses <=, so a posibility p infects on p+1
                    // of 100 values. For example, 49 gives 50% and 99 infects on every meal.
                    int N = alea.nextInt(100);
                    if (N <= plugin.posibility) {
                        //lo infecto
                        jugador.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1999999999, plugin.levelEffect));
                        if (!plugin.noHunger) {
                            jugador.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 1999999999, plugin.levelHunger));
                        }
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.infectionMenssage));
                    }
                }
            }
        }
    }

}
