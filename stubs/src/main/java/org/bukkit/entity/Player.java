// Stand-in for the Bukkit API: a player on the stand-in server.
package org.bukkit.entity;

public class Player extends LivingEntity {

    public Player(String name) {
        super(name, EntityType.PLAYER);
    }
}
