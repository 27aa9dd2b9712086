// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final String name;
	private final boolean op;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, boolean op, List<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Only listed permissions count, even for an op; in Bukkit an op also holds permissions that
	 * default to op.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public void updateInventory() {
	}
}
