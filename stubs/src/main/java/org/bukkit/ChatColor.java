// Stand-in for the Bukkit API: chat colours as section-sign codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    YELLOW('e'), RED('c'), GOLD('6'), AQUA('b'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps the code's case, where Bukkit lowercases it.
        return text.replaceAll(Pattern.quote("" + altColorChar) + "([0-9a-fk-orA-FK-OR])", "§$1");
    }
}
