// Stand-in for the Bukkit API's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta.clone();
	}

	/**
	 * A null meta throws here, whereas Bukkit accepts it and clears the item's meta.
	 */
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.durability = durability;
		copy.meta = meta;
		return copy;
	}
}
