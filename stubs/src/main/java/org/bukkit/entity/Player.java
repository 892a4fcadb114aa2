// Bukkit API stand-in: an online player, just spawned in survival, and the types its members return.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public record Player(String getName, int getEntityId, Set<String> operators)
		implements CommandSender {

	public record World(String getName) {}

	public record Location(int getBlockX, int getBlockY, int getBlockZ) {}

	public enum GameMode { SURVIVAL }

	public enum Material { AIR }

	public record ItemStack(Material getType) {}

	public record PlayerInventory(ItemStack getItemInHand) {}

	public void sendMessage(String message) { System.out.println("[" + getName + "] " + message); }

	/**
	 * Only operators pass; Bukkit also grants default-true or attached permissions.
	 */
	public boolean hasPermission(String permission) { return isOp(); }

	public boolean isOp() { return operators.contains(getName); }

	public String getCustomName() { return null; }

	public String getDisplayName() { return getName; }

	public boolean isWhitelisted() { return false; }

	public World getWorld() { return new World("world"); }

	public Location getLocation() { return new Location(0, 64, 0); }

	public double getEyeHeight() { return 1.62; }

	public int getTicksLived() { return 0; }

	public InetSocketAddress getAddress() { return new InetSocketAddress("127.0.0.1", 0); }

	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName).getBytes()); }

	public float getFlySpeed() { return 0.1f; }

	public float getWalkSpeed() { return 0.2f; }

	public int getLevel() { return 0; }

	public int getFoodLevel() { return 20; }

	public double getHealth() { return 20; }

	public GameMode getGameMode() { return GameMode.SURVIVAL; }

	/**
	 * Ignores the radii and gives every other online player; Bukkit returns nearby entities of any
	 * type within that box.
	 */
	public List<Player> getNearbyEntities(double x, double y, double z) { return Bukkit.getOnlinePlayers().stream().filter(p -> p != this).toList(); }

	public PlayerInventory getInventory() { return new PlayerInventory(new ItemStack(Material.AIR)); }

	public int getMaxFireTicks() { return 20; }

	public float getExhaustion() { return 0; }

	@Override
	public String toString() { return "Player{name=" + getName + "}"; }
}
