// Minecraft server stand-in: enables plugin.yml's plugin in a plugin folder (args[0], else plugins).
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	private final Set<String> operators = new HashSet<>();
	private JavaPlugin plugin;
	private int entityIds;

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		File plugins = new File(args.length > 0 ? args[0] : "plugins");
		plugins.mkdir();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		server.plugin.init(yml, plugins);
		server.plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.run(in.nextLine().trim());
	}

	public void sendMessage(String message) { System.out.println(message); }

	/**
	 * The console passes every check here; in Bukkit it is an operator, so permissions that
	 * default to false still fail.
	 */
	public boolean hasPermission(String permission) { return true; }

	private void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" +", 2);
		Player player = players.get(words[0]);
		switch (words[0]) {
		case "" -> {}
		case "op" -> operators.add(words[1]);
		case "join" -> {
			players.put(words[1], player = new Player(words[1], ++entityIds, operators));
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		case "quit" -> {
			if ((player = players.remove(words[1])) != null) pluginManager.callEvent(new PlayerQuitEvent(player));
		}
		default -> {
			if (player != null && words.length > 1) runCommand(player, words[1]);
			else runCommand(this, line);
		}
		}
	}

	private void runCommand(CommandSender sender, String line) {
		String[] words = line.split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) sender.sendMessage("Unknown command.");
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
