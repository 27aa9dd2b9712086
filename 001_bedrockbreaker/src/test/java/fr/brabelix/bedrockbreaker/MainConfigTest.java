/*
 * Each case, inherited ones included, starts with the config file deleted, so enabling the plug-in
 * writes it afresh. The two added cases check that a name and lore alone do not make a working
 * pickaxe, and that a restarted server reads an edited config.
 */
package fr.brabelix.bedrockbreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Also runs 002's MainTest cases on this build, whose default config.yml says and gives the same.
class MainConfigTest extends MainTest {
	/**
	 * The JavaPlugin stub puts the data folder next to the class folder, so target/classes gives
	 * target plus the plug-in's name.
	 */
	private static final Path CONFIG = Path.of("target/BedrockBreaker/config.yml");

	@BeforeEach
	@Override
	void start() throws Exception {
		// The file must be deleted before super.start() builds the server, so that onEnable finds
		// no file.
		Files.deleteIfExists(CONFIG);
		super.start();
	}

	@Test
	void pickaxeWithoutEfficiency() {
		run("join Steve op", "Steve /bb");
		Player steve = server.getPlayer("Steve");
		ItemMeta given = steve.getItemInHand().getItemMeta();
		ItemStack copy = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta meta = copy.getItemMeta();
		// The copy differs from the given pickaxe only in its enchantments, because name and lore
		// are copied and both have durability 0.
		meta.setDisplayName(given.getDisplayName());
		meta.setLore(given.getLore());
		copy.setItemMeta(meta);
		steve.setItemInHand(copy);
		assertEquals("block BEDROCK, hand DIAMOND_PICKAXE damage 0\n", run("Steve left BEDROCK"));
	}

	@Test
	void editedConfig() throws Exception {
		assertTrue(Files.exists(CONFIG));
		Files.writeString(CONFIG, "itemconfig:\n  item-name: \"&aPioche\"\ncommandsandpermissions:\n  give-perm: bb.pickaxe\n");
		// A new server creates a new plug-in instance, whose cached getConfig reads the edited
		// file; any key the file leaves out falls back to the bundled config.yml.
		server = new Server("target/classes");
		run("join Alex bb.pickaxe", "Alex /bb");
		assertEquals("§aPioche", server.getPlayer("Alex").getItemInHand().getItemMeta().getDisplayName());
		// After the edit, bb.give no longer grants the give command.
		assertTrue(run("join Bob bb.give", "Bob /bb").contains("n'avez pas la permission."));
	}
}
