// Stand-in for the Bukkit API's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new HashMap<>();

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	/**
	 * Keeps any level, ignoring the flag Bukkit checks before allowing levels above the maximum.
	 */
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchantment, level);
	}

	public boolean hasEnchant(Enchantment enchantment) {
		return enchants.containsKey(enchantment);
	}

	public int getEnchantLevel(Enchantment enchantment) {
		return enchants.getOrDefault(enchantment, 0);
	}

	/**
	 * Flags are dropped here; Bukkit stores them.
	 */
	public void addItemFlags(ItemFlag... itemFlags) {
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = lore;
		copy.enchants.putAll(enchants);
		return copy;
	}
}
