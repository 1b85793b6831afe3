// Stand-in for the Bukkit API: the items that the stand-in server knows.
package org.bukkit;

public enum Material {
    APPLE, BREAD, COOKED_BEEF, GOLDEN_APPLE, HONEY_BOTTLE, MILK_BUCKET, POTION;

    public static Material matchMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equalsIgnoreCase(name)) {
                return m;
            }
        }
        return null;
    }
}
