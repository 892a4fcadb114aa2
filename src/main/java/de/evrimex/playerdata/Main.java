/*
 * A Bukkit plugin that tells players holding a configured permission when others join or leave,
 * and answers /playerdata with a block of live details about one online player. On enable it
 * builds or updates config.yml with default keys, reads the values into fields, then registers
 * both commands and the event listener. The two event handlers and both command methods all read
 * those fields, so loadConfig must run before any of them. The reload command reruns loadConfig,
 * so later messages and permission checks use the new values.
 */
package de.evrimex.playerdata;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener, CommandExecutor {

	/**
	 * Set to this in onEnable and returned by getInstance, which getConfigFile uses to reach the
	 * data folder.
	 */
	Main plugin;

	/**
	 * The fields below hold config values after '&' color codes have been translated, filled only
	 * by loadConfig.
	 */
	String prefix;
	String noPermissionsMessage;
	String permission;
	boolean joinLeaveMessages;
	String uuid = "64b94ffe-d6db-4a50-bb1a-e180318c8abb";
	String wrongUsageMessage;
	String playerNotOnlineMessage;
	String configReloadedMessage;
	String playerData;
	String playerDataReload;

	public void onEnable() {

		// Must come before loadConfig, because getConfigFile goes through getInstance and would
		// otherwise call getDataFolder on null.
		this.plugin = this;

		loadConfig();

		// Both commands are bound to methods of this one object, so they share the fields that
		// loadConfig sets.
		getCommand("playerdata").setExecutor(this::onCommand);
		getCommand("playerdatareload").setExecutor(this::onReloadCommand);

		Bukkit.getPluginManager().registerEvents(this, this);

		Bukkit.getConsoleSender().sendMessage("§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~");
		Bukkit.getConsoleSender().sendMessage("§7Name: §e" + this.getDescription().getName());
		Bukkit.getConsoleSender().sendMessage("§7Version: §e" + this.getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("§7Author: §e" + this.getDescription().getAuthors());
		Bukkit.getConsoleSender().sendMessage("§7Website: §e" + this.getDescription().getWebsite());
		Bukkit.getConsoleSender().sendMessage("§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~§c~§f~");
	}

	public void loadConfig() {

		// getConfigFile writes any missing default keys to disk first, so the reads below find
		// every key unless saving failed.
		File file = this.getConfigFile();
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		// translateAlternateColorCodes turns '&' before a valid color code into the section sign,
		// so "&7[&cPlayerData&7] " becomes gray and red text.
		this.prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("Prefix"));

		// The permission node goes through the same translation, so an '&' followed by a color
		// code character in it would be changed before hasPermission sees it.
		this.permission = ChatColor.translateAlternateColorCodes('&',
				cfg.getString("PermissionForPlayerData"));

		this.joinLeaveMessages = cfg.getBoolean("Settings.JoinLeaveMessageForAdmins");

		this.noPermissionsMessage = ChatColor.translateAlternateColorCodes('&',
				cfg.getString("Language.noPermissions"));

		this.wrongUsageMessage = ChatColor.translateAlternateColorCodes('&',
				cfg.getString("Language.wrongUsage"));

		this.playerNotOnlineMessage = ChatColor.translateAlternateColorCodes('&',
				cfg.getString("Language.PlayerNotOnline"));
		this.configReloadedMessage = ChatColor.translateAlternateColorCodes('&',
				cfg.getString("Language.ConfigReloaded"));
	}

	public File getConfigFile() {

		if (!this.getInstance().getDataFolder().exists()) {
			this.getInstance().getDataFolder().mkdir();
		}

		// Resolves config.yml inside the plugin's data folder. The folder is created with mkdir
		// just above when it does not exist yet.
		File file = new File(this.getInstance().getDataFolder().getPath(), "config.yml");
		if (!file.exists()) {
			try {
				file.createNewFile();
			}
			catch (IOException ex) {
			}
		}

		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		// With copyDefaults on, save writes each addDefault key that the file lacks and leaves
		// values already in the file as they are.
		cfg.options().copyDefaults(true);
		cfg.options().header(this.getDescription().getName()
				+ " is coded by SampleAuthor and used by " + this.getDescription().getWebsite() + "!");

		cfg.addDefault("Prefix", "&7[&cPlayerData&7] ");

		cfg.addDefault("PermissionForPlayerData", "playerdata.admin");

		cfg.addDefault("Settings.JoinLeaveMessageForAdmins", true);

		cfg.addDefault("Language.noPermissions", "&cNo Permissions!");

		cfg.addDefault("Language.wrongUsage", "&cUsage: /playerdata [Name]");

		cfg.addDefault("Language.PlayerNotOnline", "&cThat player is not online!");

		cfg.addDefault("Language.ConfigReloaded", "&aSuccessful reloaded.");

		// If saving fails, the trace is printed and the file is still returned, so loadConfig
		// reads whatever is on disk.
		try {
			cfg.save(file);
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
		return file;
	}

	public Main getInstance() {
		return this.plugin;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {

		Player p = event.getPlayer();

		// Each online player is checked on their own, so only those with the configured permission
		// get the notice, and only while JoinLeaveMessageForAdmins is true.
		for (Player admin : Bukkit.getOnlinePlayers()) {
			if (admin.hasPermission(permission) == true && joinLeaveMessages == true) {
				admin.sendMessage(prefix + "§a" + p.getName() + "§7 (" + p.getAddress().getAddress().getHostAddress() + ") connected.");
				admin.sendMessage(prefix + "§7UUID: " + p.getUniqueId());
			}
		}

	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {

		Player p = event.getPlayer();

		// Same permission and setting checks as the join handler, written as nested ifs.
		for (Player admin : Bukkit.getOnlinePlayers()) {
			if (admin.hasPermission(permission) == true) {
				if (joinLeaveMessages == true) {
					admin.sendMessage(prefix + "§c" + p.getName() + "§7 (" + p.getAddress().getAddress().getHostAddress() + ") disconnected.");
					admin.sendMessage(prefix + "§7UUID: " + p.getUniqueId());
				}
			}
		}

	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Checks run in order: permission, then exactly one argument, then whether that name is
		// online. Each failure sends its configured message and stops.
		if (!sender.hasPermission(permission)) {
			sender.sendMessage(noPermissionsMessage);
			return false;
		}

		if (args.length != 1) {
			sender.sendMessage(wrongUsageMessage);
			return false;
		}

		String name = args[0];
		if (Bukkit.getPlayer(name) == null) {
			sender.sendMessage(playerNotOnlineMessage);
			return false;
		}

		// Looks the player up again by name. The null check above keeps this from being null when
		// it runs straight after.
		Player p = Bukkit.getPlayer(name);

		sender.sendMessage("§f§l-----=======§f§l§m===== §r" + prefix + " §f§l§m=======§r§f§l=====-----");

		sender.sendMessage("§7Name: §e" + p.getName());
		// A player with no custom name is shown by display name on the same line.
		if (p.getCustomName() == null) {
			sender.sendMessage("§7CustomName: §e" + p.getDisplayName());
		} else {
			sender.sendMessage("§7CustomName: §e" + p.getCustomName());
		}
		if (p.isOp()) {
			sender.sendMessage("§7Operator: §aTRUE");
		} else {
			sender.sendMessage("§7Operator: §cFALSE");
		}
		if (p.isWhitelisted()) {
			sender.sendMessage("§7Whitelisted: §aTRUE");
		} else {
			sender.sendMessage("§7Whitelisted: §cFALSE");
		}

		sender.sendMessage("§7World: §e" + p.getWorld().getName());
		sender.sendMessage("§7Location: §e" + p.getLocation().getBlockX() + "§7,§e " + p.getLocation().getBlockY()
				+ "§7,§e " + p.getLocation().getBlockZ());

		sender.sendMessage("§7Eye Hight: §e" + p.getEyeHeight());

		// Ticks become seconds at 20 per second, then minutes. Both integer divisions round down,
		// so 36000 ticks give 1800 seconds and 30 minutes, and 1199 ticks give 59 seconds and 0
		// minutes.
		int seconds = p.getTicksLived() / 20;
		int minutes = seconds / 60;

		sender.sendMessage("§7Minutes lived: §e" + minutes);

		sender.sendMessage("§7Entity ID §e" + p.getEntityId());

		sender.sendMessage("§7IP-Adress: §e" + p.getAddress().getAddress().getHostAddress());
		sender.sendMessage("§7UUID: §e" + p.getUniqueId());

		sender.sendMessage("§7Fly Speed: §e" + p.getFlySpeed());
		sender.sendMessage("§7Walk Speed: §e" + p.getWalkSpeed());

		sender.sendMessage("§7XP-Level: §e" + p.getLevel());

		sender.sendMessage("§7Foodlevel: §e" + p.getFoodLevel());

		sender.sendMessage("§7Health: §e" + p.getHealth());

		sender.sendMessage("§7Gamemode: §e" + p.getGameMode().toString().toUpperCase());

		// The box is centered on the player, with each value being half its size, so it covers 40
		// by 20 by 40 blocks. The entity list's text is uppercased as a whole.
		sender.sendMessage("§7Nearby Entities: §e" + p.getNearbyEntities(20, 10, 20).toString().toUpperCase());

		sender.sendMessage("§7Item in Hand: §e" + p.getInventory().getItemInHand().getType().toString().toUpperCase());

		// Prints the maximum fire ticks, not the current ones.
		sender.sendMessage("§7Fire Ticks: §e" + p.getMaxFireTicks());

		sender.sendMessage("§7Exhaustion: §e" + p.getExhaustion());

		sender.sendMessage("§f§l-----=====§f§l§m======= §r" + prefix + " §f§l§m=====§r§f§l=======-----");

		return false;
	}

	/**
	 * Uses the same permission as /playerdata. It reloads before replying, so the confirmation
	 * text already comes from the new config.
	 */
	public boolean onReloadCommand(CommandSender sender, Command command, String label, String[] args) {

		if (!sender.hasPermission(permission)) {
			sender.sendMessage(noPermissionsMessage);
			return false;
		}

		loadConfig();
		sender.sendMessage(configReloadedMessage);

		return false;
	}

}
