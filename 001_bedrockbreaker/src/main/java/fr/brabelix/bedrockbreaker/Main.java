/*
 * A Bukkit plugin that hands out a custom diamond pickaxe able to break bedrock on left click.
 * onEnable builds one template item from config strings, turning & into § colour codes. The give
 * command hands that template to permitted players. The interact handler recognises the tool by
 * matching type, name, lore and efficiency level against the template. It then fires a
 * BlockBreakEvent so other plugins can veto, breaks bedrock, and adds one point of wear per use.
 */
package fr.brabelix.bedrockbreaker;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	Server server = Bukkit.getServer();
	ConsoleCommandSender console;

	public String prefix;
	/**
	 * Read once when the plugin object is built, so config edits made later do not change this
	 * prefix.
	 */
	String msgprefix = getConfig().getString("messages.plugin-prefix").replace("&", "§");

	public Main() {
		this.console = server.getConsoleSender();
		this.prefix = ChatColor.GRAY + "[" + ChatColor.RED + "BedrockBreaker" + ChatColor.GRAY + "] ";
	}

	/**
	 * The single template that both the give command and the identity check in onLeftClick rely
	 * on.
	 */
	ItemStack bedrockpickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
	ItemMeta bedrockpickaxeMeta = bedrockpickaxe.getItemMeta();

	@Override
	public void onEnable() {
		saveDefaultConfig();
		getLogger().info("=================================");
		getLogger().info("         [BedrockBreaker]        ");
		getLogger().info("  Plugin activated with success !");
		getLogger().info("     Created by Sample_Dev       ");
		getLogger().info("=================================");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		bedrockpickaxeMeta.setDisplayName(getConfig().getString("itemconfig.item-name").replace("&", "§"));
		bedrockpickaxeMeta.setLore(
				Arrays.asList(getConfig().getString("itemconfig.item-lore-line1").replace("&", "§"),
						getConfig().getString("itemconfig.item-lore-line2").replace("&", "§")));
		// Level -1 is forced with the restriction-ignoring flag, and onLeftClick requires exactly
		// this level, so ordinary efficiency pickaxes with the same name do not match.
		bedrockpickaxeMeta.addEnchant(Enchantment.DIG_SPEED, -1, true);
		bedrockpickaxeMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		// The edits to bedrockpickaxeMeta take effect on the item only once the meta is set back here.
		bedrockpickaxe.setItemMeta(bedrockpickaxeMeta);

	}

	@Override
	public void onDisable() {
		getLogger().info("=================================");
		getLogger().info("         [BedrockBreaker]        ");
		getLogger().info("  Plugin deactivated with success !");
		getLogger().info("     Created by Sample_Dev       ");
		getLogger().info("=================================");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players reach playerCommand; any other sender gets the console-noperm text, and
		// true is returned either way.
		if ((sender instanceof Player)) {
			try {
				playerCommand((Player) sender, cmd, args);
			} catch (IllegalAccessException | InstantiationException e) {
				e.printStackTrace();
			}
		} else {
			console.sendMessage(ChatColor.RED + getConfig().getString("messages.console-noperm"));
		}
		return true;

	}

	@EventHandler
	public void onLeftClick(PlayerInteractEvent event) {
		if (!event.isCancelled()) {
			if (event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
				Player player = event.getPlayer();
				// A solid block in hand is swapped for AIR, so the template check below fails for
				// it.
				ItemStack itemInHand = player.getInventory().getItemInHand().getType().isSolid() ? new ItemStack(Material.AIR)
						: player.getInventory().getItemInHand();
				if (!itemInHand.getType().isSolid()) {
					ItemMeta meta = itemInHand.getItemMeta();
					// All of type, display name, lore and DIG_SPEED level must equal the
					// template's for the click to count.
					if (meta != null && itemInHand.getType() == bedrockpickaxe.getType() && meta.hasDisplayName()
							&& meta.getDisplayName().equals(bedrockpickaxeMeta.getDisplayName())
							&& bedrockpickaxeMeta.getLore().equals(meta.getLore())
							&& meta.hasEnchant(Enchantment.DIG_SPEED)
							&& meta.getEnchantLevel(Enchantment.DIG_SPEED) == bedrockpickaxeMeta
									.getEnchantLevel(Enchantment.DIG_SPEED)) {
						Block block = event.getClickedBlock();
						// Verification si le block ne peut pas être cassé
						BlockBreakEvent blockBroke = new BlockBreakEvent(block, player);
						Bukkit.getServer().getPluginManager().callEvent(blockBroke);
						if (blockBroke.isCancelled()) {
							return;
						} else {
							if (block.getType().equals(Material.BEDROCK)) {

								// breakNaturally drops the block's items, and setType then ensures
								// the spot is left as air.
								block.breakNaturally();
								block.setType(Material.AIR);
							}
							// Wear is added on every matching click, even when the clicked block
							// is not bedrock.
							ItemStack newItem = player.getItemInHand();
							Short durability = (short) (newItem.getDurability() + 1);
							newItem.setDurability(durability);
							// Each new damage value is written to the server log.
							Bukkit.getServer().getLogger().info(durability.toString());
							// Diamond pickaxes have a max durability of 1561, so a damage of 1560
							// plus one reaches 1561 and the item is removed from the hand.
							if (durability >= newItem.getType().getMaxDurability()) {
								player.setItemInHand(new ItemStack(Material.AIR));
							} else {
								player.setItemInHand(newItem);
							}
						}
					}
				}
			}
		}
	}

	public boolean playerCommand(Player p, Command cmd, String[] args) throws InstantiationException,
			IllegalAccessException {

		// The command is only handled when its name equals the configured give-command; otherwise
		// false is returned, which onCommand ignores.
		if (cmd.getName().equals(getConfig().getString("commandsandpermissions.give-command"))) {
			// Operators receive the item even without the configured permission.
			if ((p.hasPermission(getConfig().getString("commandsandpermissions.give-perm"))) || (p.isOp())) {
				p.sendMessage(msgprefix + " " + getConfig().getString("messages.give-msg").replace("&", "§"));
				p.getInventory().addItem(bedrockpickaxe);
				p.updateInventory();
				return true;
			} else {
				p.sendMessage(msgprefix + " " + getConfig().getString("messages.no-perm").replace("&", "§"));
			}
		}
		return false;
	}

}
