// Stand-in for the Bukkit API's Material.
package org.bukkit;

public enum Material {
	AIR, BEDROCK, STONE, DIAMOND_PICKAXE;

	public boolean isSolid() {
		return this == BEDROCK || this == STONE;
	}

	public short getMaxDurability() {
		return (short) (this == DIAMOND_PICKAXE ? 1561 : 0);
	}
}
