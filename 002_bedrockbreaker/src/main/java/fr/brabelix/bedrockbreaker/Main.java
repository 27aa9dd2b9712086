/*
 * Adds a diamond pickaxe with a custom name and lore that can break bedrock, handed out by the
 * "bb" command. onEnable registers the listener and fills in the shared pickaxe's meta, so the
 * command and the click handler both rely on onEnable having run first. When a player left-clicks
 * a block while holding a matching pickaxe, a BlockBreakEvent is fired so other listeners can veto
 * it. If it is not cancelled, bedrock is broken and the held item loses one point of durability.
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
	ConsoleCommandSender console = server.getConsoleSender();
	public String prefix = ChatColor.GRAY + "[" + ChatColor.RED + "BedrockBreaker" + ChatColor.GRAY + "] ";
		
	/**
	 * Template stack given by the command; its meta stays in a field so the click handler can
	 * compare name and lore against it.
	 */
	ItemStack bedrockpickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
	ItemMeta bedrockpickaxeMeta = bedrockpickaxe.getItemMeta();
	
	@Override
	public void onEnable() {
		this.getLogger().info("=================================");
		this.getLogger().info("         [BedrockBreaker]        ");
		this.getLogger().info("  Plugin activated with success !");
		this.getLogger().info("     Created by Pixel_Smith      "); 
		this.getLogger().info("=================================");
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		bedrockpickaxeMeta.setDisplayName(ChatColor.RED + "Pioche à Bedrock");
		bedrockpickaxeMeta.setLore(Arrays.asList(ChatColor.DARK_AQUA +  "Cette pioche vous permet", ChatColor.DARK_AQUA +  "de casser la Bedrock !"));
		// The true flag lets the level ignore the usual limits, which is what permits -1;
		// HIDE_ENCHANTS keeps it off the tooltip.
		bedrockpickaxeMeta.addEnchant(Enchantment.DIG_SPEED, -1, true);
		bedrockpickaxeMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		// The edited meta only takes effect once it is written back to the stack.
		bedrockpickaxe.setItemMeta(bedrockpickaxeMeta);	
	}
	
	@Override
	public void onDisable() {
		this.getLogger().info("=================================");
		this.getLogger().info("         [BedrockBreaker]        ");
		this.getLogger().info("  Plugin deactivated with success !");
		this.getLogger().info("     Created by Pixel_Smith      ");
		this.getLogger().info("=================================");
	}
   
	@EventHandler
	public void onLeftClick (PlayerInteractEvent event) {
		// Only clicks on a block count; clicks into air are ignored.
		if(!event.isCancelled() && event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
			Player player = event.getPlayer();
			// A solid block held in hand is treated as an empty hand
			ItemStack itemInHand = player.getInventory().getItemInHand().getType().isSolid() ? new ItemStack(Material.AIR) : player.getInventory().getItemInHand();
		    if(!itemInHand.getType().isSolid()) {
		    	ItemMeta meta = itemInHand.getItemMeta();
		    	 // A held item matches on type, display name and lore only, so worn copies still
		    	 // match; the null check covers items that have no meta.
		    	 if (meta != null && itemInHand.getType().equals(bedrockpickaxe.getType())
		    			 && bedrockpickaxeMeta.getDisplayName().equals(meta.getDisplayName())
		    			 && bedrockpickaxeMeta.getLore().equals(meta.getLore())){
				    	Block block = event.getClickedBlock();
				    	// The event is fired by hand so protection plugins can cancel it; if
				    	// cancelled, neither the block nor the pickaxe changes.
				    	BlockBreakEvent e = new BlockBreakEvent(block, player);
				    	Bukkit.getServer().getPluginManager().callEvent(e);
				    	if(e.isCancelled()) {
				    		return;
				    	}
				    	if (block.getType().equals(Material.BEDROCK)) {
			                block.breakNaturally();
			                block.setType(Material.AIR);
			             }
				    	// Wear is applied on every accepted click, whether or not the block was
				    	// bedrock.
				    	ItemStack newItem = player.getItemInHand();
				    	// Example: at 1560 damage the new value 1561 reaches the diamond pickaxe
				    	// maximum of 1561, so the item is removed instead of stored.
				    	Short durability = (short) (newItem.getDurability() + 1);
				    	newItem.setDurability(durability);
				    	Bukkit.getServer().getLogger().info(durability.toString());
				    	if(durability >= newItem.getType().getMaxDurability()) {
				    		player.setItemInHand(new ItemStack(Material.AIR));
				    	} else {
					    	  player.setItemInHand(newItem);
			    	  }
				     }
		    	}
		     }
	  } 
	
   @Override
   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	   if(sender instanceof Player){		  
		   try {
			   playerCommand((Player)sender, cmd, args);
		   } catch (IllegalAccessException | InstantiationException e) {
			   e.printStackTrace();
		   }	    
	   }
	   else {
		   console.sendMessage(ChatColor.RED + "Vous devez être un joueur pour utiliser cette commande !");
	   } 
	   // Always returning true stops Bukkit from printing the command usage, even for console
	   // senders.
	   return true;
   }
      
      /**
       * The returned value is ignored by onCommand; false means the command was not "bb" or
       * permission was missing.
       */
      public boolean playerCommand(Player p, Command cmd, String[] args) throws InstantiationException, IllegalAccessException{
          if(cmd.getName().equalsIgnoreCase("bb")){ 
        	   if(p.hasPermission("bb.give") || p.isOp()){
        		   
    	    	    p.sendMessage(prefix + ChatColor.YELLOW + "Vous avez reçu une Pioche à Bedrock.");
    	    	    // Each give adds the same shared template stack to the inventory.
    	    	    p.getInventory().addItem(bedrockpickaxe);
    	    	    p.updateInventory();
        	    	return true;
        		      
        	   } else {
        		p.sendMessage(prefix + ChatColor.YELLOW + "Vous n'avez pas la permission.");
              }
       }
        return false;
   }
}
