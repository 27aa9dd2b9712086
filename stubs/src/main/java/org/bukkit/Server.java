// Stand-in for the Bukkit API's Server, and a console server that loads a plug-in (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	static {
		LogManager.getLogManager().reset();
		Logger.getLogger("").addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLoggerName() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	public Server(String path) throws Exception {
		Bukkit.server = this;
		ClassLoader loader = new URLClassLoader(new URL[] { new File(path).toURI().toURL() }, getClass().getClassLoader());
		FileConfiguration description = new FileConfiguration(loader.getResource("plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && server.run(line); line = in.readLine()) {
		}
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public Player getPlayer(String name) {
		// Only an exact name finds a player here, whereas Bukkit's getPlayer also matches
		// case-insensitively by name prefix.
		return players.get(name);
	}

	// Runs one console line; false once it was "stop".
	public boolean run(String line) {
		String[] words = line.split(" ");
		Player player = players.get(words[0]);
		if (line.equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (words[0].equals("join")) {
			boolean op = words.length > 2 && words[2].equals("op");
			players.put(words[1], new Player(words[1], op, Arrays.asList(words).subList(op ? 3 : 2, words.length)));
		} else if (words[0].startsWith("/")) {
			command(console, words, 0);
		} else if (words[1].startsWith("/")) {
			command(player, words, 1);
		} else if (words[1].equals("hold")) {
			player.setItemInHand(new ItemStack(Material.valueOf(words[2])));
		} else {
			Block block = new Block(Material.valueOf(words[2]));
			pluginManager.callEvent(new PlayerInteractEvent(player, words[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block));
			ItemStack hand = player.getItemInHand();
			System.out.println("block " + block.getType() + ", hand " + hand.getType() + " damage " + hand.getDurability());
		}
		return true;
	}

	private void command(CommandSender sender, String[] words, int at) {
		String name = words[at].substring(1);
		if (commands.containsKey(name)) {
			// The return value is dropped here, whereas Bukkit sends the command's usage text when
			// it is false; unlike Bukkit, no permission from plugin.yml is checked first.
			plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, at + 1, words.length));
		} else {
			sender.sendMessage("Unknown command.");
		}
	}
}
