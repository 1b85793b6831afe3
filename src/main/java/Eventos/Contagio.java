package Eventos;

import jalvaren.pkg19.Jalvaren19;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Spreads the infection from a player who is already withering to another player who hits or is
 * hit by them as the damager.
 */
public class Contagio implements Listener {

    private Jalvaren19 plugin;

    public Contagio(Jalvaren19 plugin) {
        this.plugin = plugin;
    }

    /**
     * Infection needs a player attacker with wither and a player victim without it. Living
     * non-player targets pass the first check but are never infected.
     */
    @EventHandler
    public void Contagiar(EntityDamageByEntityEvent e) {
        //solo contagia un jugador que golpea a una entidad viva
        if (!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof LivingEntity)) {
            return;
        }
        Player jugador = (Player) e.getDamager();
        LivingEntity victima = (LivingEntity) e.getEntity();

        // Skipping victims who are already withering stops an infected target from having its
        // effects reset or getting the message again.
        if (!victima.hasPotionEffect(PotionEffectType.WITHER)) {
            //valido si mi jugador tiene el efecto contagioso
            if (jugador.hasPotionEffect(PotionEffectType.WITHER)) {
                //valido si es un jugador
                if (victima.getType() == EntityType.PLAYER) {
                    //valido si quien le da el daño es mi jugador
                    if (e.getDamager() == jugador) {
                        //aplico el efecto a mi victima
                        victima.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1999999999, plugin.levelEffect));
                        // A wither duration of 1999999999 ticks at 20 ticks per second is about
                        // 3.2 years, so the effect lasts until something removes it.
                        if (!plugin.noHunger) {
                            //aplico el efecto hambre
                            victima.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 1999999999, plugin.levelHunger));
                        }
                        victima.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.contagionMenssage));
                    }
                }
            }
        }
    }
}
