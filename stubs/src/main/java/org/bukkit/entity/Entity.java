// Stand-in for the Bukkit API: an entity; what it is told is printed after its name.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {

    private final String name;
    private final EntityType type;

    public Entity(String name, EntityType type) {
        this.name = name;
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getConsoleSender().sendMessage("[" + name + "] " + message);
    }
}
