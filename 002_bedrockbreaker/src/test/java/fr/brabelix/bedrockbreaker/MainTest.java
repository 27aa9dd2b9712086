/*
 * Drives the plug-in through the Server stub's console language and checks what gets printed.
 * Player messages are prefixed with the player's name and log records with the logger's name.
 * Every click ends with a line giving the block type and the hand's type and damage.
 */
package fr.brabelix.bedrockbreaker;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// 001's MainConfigTest runs these cases on its own build too.
class MainTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Output is redirected before the server exists so that the enable log is captured; run()
		// then hands it to the first assert, which enableAndDisable relies on.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server("target/classes");
	}

	String run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		String printed = out.toString(UTF_8);
		out.reset();
		return printed;
	}

	@Test
	void enableAndDisable() {
		assertTrue(run("stop").matches("(?s).*activated with success.*deactivated with success.*"));
	}

	@Test
	void giveCommand() {
		assertTrue(run("join Steve op", "Steve /bb").endsWith("[Steve] §7[§cBedrockBreaker§7] §eVous avez reçu une Pioche à Bedrock.\n"));
		ItemMeta meta = server.getPlayer("Steve").getItemInHand().getItemMeta();
		assertEquals("§cPioche à Bedrock[§3Cette pioche vous permet, §3de casser la Bedrock !]", meta.getDisplayName() + meta.getLore());
		assertTrue(run("join Alex bb.give", "Alex /bb", "Alex right STONE").endsWith("hand DIAMOND_PICKAXE damage 0\n"));
		assertEquals("[Bob] §7[§cBedrockBreaker§7] §eVous n'avez pas la permission.\nblock STONE, hand AIR damage 0\n", run("join Bob", "Bob /bb", "Bob right STONE"));
		assertEquals("§cVous devez être un joueur pour utiliser cette commande !\n", run("/bb"));
	}

	@Test
	void leftClick() {
		run("join Steve op", "Steve /bb");
		// Breaking bedrock turns it to AIR, costs 1 durability and logs the new damage on the
		// Minecraft logger.
		assertEquals("[Minecraft] 1\nblock AIR, hand DIAMOND_PICKAXE damage 1\n", run("Steve left BEDROCK"));
		assertTrue(run("Steve left STONE", "Steve right BEDROCK").endsWith("block STONE, hand DIAMOND_PICKAXE damage 2\nblock BEDROCK, hand DIAMOND_PICKAXE damage 2\n"));
		server.getPlayer("Steve").getItemInHand().setDurability((short) 1559);
		// Starting from 1559, the two clicks give 1560 and then 1561, the stub's maximum, at which
		// point the pickaxe leaves the hand.
		assertTrue(run("Steve left STONE", "Steve left STONE").endsWith("damage 1560\n[Minecraft] 1561\nblock STONE, hand AIR damage 0\n"));
		// A plain pickaxe put in hand with hold breaks nothing.
		assertEquals("block BEDROCK, hand DIAMOND_PICKAXE damage 0\nblock BEDROCK, hand STONE damage 0\n", run("Steve hold DIAMOND_PICKAXE", "Steve left BEDROCK", "Steve hold STONE", "Steve left BEDROCK"));
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void veto(BlockBreakEvent event) {
				event.setCancelled(true);
			}
		}, null);
		// hold AIR empties slot 0, the first slot addItem fills, so /bb puts the pickaxe in the
		// hand; the vetoing listener then leaves both the bedrock and the durability unchanged.
		assertTrue(run("Steve hold AIR", "Steve /bb", "Steve left BEDROCK").endsWith("block BEDROCK, hand DIAMOND_PICKAXE damage 0\n"));
	}
}
