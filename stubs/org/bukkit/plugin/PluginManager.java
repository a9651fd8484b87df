// Stand-in for the Bukkit server API: the registered permissions and event listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Permission> permissions = new ArrayList<Permission>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    public void addPermission(Permission permission) {
        // Duplicate names are accepted here, whereas Bukkit throws IllegalArgumentException for an
        // already defined permission.
        permissions.add(permission);
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /** Calls every @EventHandler method of the registered listeners whose parameter takes the event. */
    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // Bukkit logs a failing handler and goes on to the next; this stub throws
                        // instead.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
