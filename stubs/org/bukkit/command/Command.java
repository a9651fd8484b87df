// Stand-in for the Bukkit server API: a command with the usage line of plugin.yml.
package org.bukkit.command;

public abstract class Command {
    private final String usage;

    protected Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
