// Bukkit API stand-in: the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static PluginManager getPluginManager() { return server.pluginManager; }

	public static CommandSender getConsoleSender() { return server; }

	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

	/**
	 * Exact name only; Bukkit also matches case-insensitive name prefixes.
	 */
	public static Player getPlayer(String name) { return server.players.get(name); }
}
