package me.Jake;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class SCSign extends JavaPlugin implements Listener{

	/**
	 * Holds the same text that msg builds; only the sell branch uses it, calling sendMessage
	 * directly.
	 */
	String prefix = ChatColor.DARK_GRAY + "(" + ChatColor.AQUA + "XP" + ChatColor.GRAY + "Shop" + ChatColor.DARK_GRAY + ") " + ChatColor.AQUA;

	public void onEnable(){
		// Without this registration none of the four handlers would receive events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	public void msg(Player p, String msg){
		p.sendMessage(ChatColor.DARK_GRAY + "(" +ChatColor.AQUA + "XP" + ChatColor.GRAY + "Shop" + ChatColor.DARK_GRAY + ") " + ChatColor.AQUA + msg);
	}
	
	@EventHandler()
	public void onSignChange(SignChangeEvent e){
		Player p = e.getPlayer();
		// Both sign-change handlers run on every sign edit, and each ignores signs without its own
		// header; the check ignores case, so "[xpshop]" also matches.
		if(!e.getLine(0).equalsIgnoreCase("[XPShop]")) return;
		if(!p.hasPermission("xpshop.create")){
			// Each failed check breaks the sign so it drops as an item, then returns so the header
			// is never written.
			e.getBlock().breakNaturally();
			msg(p,"You don't have permission to create Emporium Shop signs!");
			return;
		}
		if(e.getLine(1).equals("")){
			e.getBlock().breakNaturally();
			msg(p,"Please specify an amount!");
			return;
		}
		if(e.getLine(2).equals("")){
			e.getBlock().breakNaturally();
			msg(p,"Please specify an item");
			return;
		}
		if(e.getLine(3).equals("")){
			e.getBlock().breakNaturally();
			msg(p,"Please specify a price!");
			return;			
		}
		try{
			// Throwing inside the try lets one catch reject both non-numbers and negatives, so
			// "abc" and "-3" fail while "0" passes.
			if(Integer.parseInt(e.getLine(1)) < 0) throw new IllegalArgumentException();
		}catch (Exception ex) {
			e.getBlock().breakNaturally();
			msg(p,"Line 2 must be the item amount!");
			return;
		}
			try{
			if(Material.getMaterial(Integer.parseInt(e.getLine(2))) == null) throw new IllegalArgumentException();
			}catch (Exception ex) {
				e.getBlock().breakNaturally();
				msg(p,"Line 3 is an invalid item ID!");
				return;
		}
			try{
			if(Integer.parseInt(e.getLine(3)) < 0) throw new IllegalArgumentException();
			}catch (Exception ex) {
				e.getBlock().breakNaturally();
				msg(p,"Line 4 must be an number!");
				return;
		}
			e.setLine(0, ChatColor.DARK_GRAY + "[" + ChatColor.RED + "XPSHOP" + ChatColor.DARK_GRAY + "]");
			msg(p,"Created XPShop!");
		}
	@EventHandler
	public void onPlayerInteract(final PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {	
			if(!(e.getClickedBlock().getState() instanceof Sign)) return;

			Sign s = (Sign) e.getClickedBlock().getState();
			// A sign that still reads a plain "[XPShop]" does not match this colored header and is
			// ignored.
			if(!s.getLine(0).equals(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "XPSHOP" + ChatColor.DARK_GRAY + "]")) return;
			if(!e.getPlayer().hasPermission("xpshop.buy")){
				msg(p,"You don't have permission to buy on Shop signs!");
				return;
			}
			// These lines were checked when the sign was created, and they are parsed again on
			// every click.
			final int amnt = Integer.parseInt(s.getLine(1));
			final Material item = Material.getMaterial(Integer.parseInt(s.getLine(2)));
			final int xp = Integer.parseInt(s.getLine(3));
			final int playerxp = p.getLevel();
			// This is level >= price; with 10 levels and a price of 7, the level becomes 3.
			if(playerxp == xp || playerxp > xp) {
				final int newxp = playerxp - xp;
				p.setLevel(newxp);
				p.getInventory().addItem(new ItemStack(item,amnt));
				p.updateInventory();
				msg(p, "You bought " + amnt + " " + item.toString().toLowerCase() + " for " + xp + " XP Levels!");
			}else{
				msg(p,"Inssuficient EXP LEVELS!");
			}
		}else if(e.getAction() == Action.LEFT_CLICK_BLOCK) {	
			if(!(e.getClickedBlock().getState() instanceof Sign)) return;

			Sign s = (Sign) e.getClickedBlock().getState();
			if(!s.getLine(0).equals(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "XPSHOP" + ChatColor.DARK_GRAY + "]")) return;
			if(!e.getPlayer().hasPermission("xpshop.sell")){
				msg(p,"You don't have permission to sell on Shop signs!");
				return;
			}
			final int amnt = Integer.parseInt(s.getLine(1));
			final int itmamt = p.getItemInHand().getAmount();
			final int xp = Integer.parseInt(s.getLine(3));
			final int playerxp = p.getLevel();
			final int newxp = playerxp + xp;
			// If the held stack matches the sign's amount exactly, it is replaced with air; if it
			// is larger, as with 20 held against 16, the next branch leaves 4.
			if(p.getItemInHand().getType() == Material.getMaterial(Integer.parseInt(s.getLine(2))) && itmamt == amnt){
				p.setLevel(newxp);
				p.sendMessage(prefix + "You sold " + amnt + " " + p.getItemInHand().getType() + " for " + xp);
				p.getInventory().setItemInHand(new ItemStack(Material.AIR));
			}else if(p.getItemInHand().getType() == Material.getMaterial(Integer.parseInt(s.getLine(2))) && itmamt > amnt){
				final int amt = p.getItemInHand().getAmount() - amnt;
				p.setLevel(newxp);
				p.getInventory().getItemInHand().setAmount(amt);
				p.sendMessage(prefix + "You sold " + p.getItemInHand().getType() + "!");
			}else if(itmamt < amnt){
				p.sendMessage(prefix + "You don't have enough items!");
			}
  	}
	}
	@EventHandler()
	public void onEnchantSignChange(SignChangeEvent e){
		Player p = e.getPlayer();
		// A separate header from the item shop, also matched without regard to case.
		if(!e.getLine(0).equalsIgnoreCase("[EXPSHOP]")) return;
		if(!p.hasPermission("xpshop.create")){
			e.getBlock().breakNaturally();
			msg(p,"You don't have permission to create Emporium Shop signs!");
			return;
		}
		if(e.getLine(1).equals("")){
			e.getBlock().breakNaturally();
			msg(p,"Please specify an enchantment level!");
			return;
		}
		if(e.getLine(2).equals("")){
			e.getBlock().breakNaturally();
			msg(p,"Please specify an enchantment");
			return;
		}
		if(e.getLine(3).equals("")){
			e.getBlock().breakNaturally();
			msg(p,"Please specify a price!");
			return;			
		}
		try{
			if(Integer.parseInt(e.getLine(1)) < 0) throw new IllegalArgumentException();
		}catch (Exception ex) {
			e.getBlock().breakNaturally();
			msg(p,"Line 2 must be the enchantment level!");
			return;
		}
			try{
			if(Enchantment.getById(Integer.parseInt(e.getLine(2))) == null) throw new IllegalArgumentException();
			}catch (Exception ex) {
				e.getBlock().breakNaturally();
				msg(p,"Line 3 is an invalid enchantment ID!");
				return;
		}
			try{  
			if(Integer.parseInt(e.getLine(3)) < 0) throw new IllegalArgumentException();
			}catch (Exception ex) {
				e.getBlock().breakNaturally();
				msg(p,"Line 4 must be an number!");
				return;
		}
			// The lowercase "e" keeps this header different from the item-shop header, so each
			// interact handler skips the other's signs.
			e.setLine(0, ChatColor.DARK_GRAY + "[" + ChatColor.RED + "eXPSHOP" + ChatColor.DARK_GRAY + "]");
			msg(p,"Created XPShop!");
		}
	
	@EventHandler
	public void onEnchantSignInteract(final PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {	
			if(!(e.getClickedBlock().getState() instanceof Sign)) return;

			Sign sign = (Sign) e.getClickedBlock().getState();
			if(!sign.getLine(0).equals(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "eXPSHOP" + ChatColor.DARK_GRAY + "]")) return;
			if(!e.getPlayer().hasPermission("xpshop.buy")){
				msg(p,"You don't have permission to use Emporium Shop signs!");
				return;
			}
			final int lvl = Integer.parseInt(sign.getLine(1));
			final Enchantment enchantment = Enchantment.getById(Integer.parseInt(sign.getLine(2)));
			final int xp = Integer.parseInt(sign.getLine(3));
			final int playerxp = e.getPlayer().getLevel();
			// The hand must hold something and level >= price; addUnsafeEnchantment skips Bukkit's
			// level-cap and item-type checks, and failing either condition sends no message.
			if(e.getPlayer().getItemInHand().getType() != Material.AIR && (playerxp == xp || playerxp > xp)) {
				final int newxp = playerxp - xp;
				e.getPlayer().setLevel(newxp);
				e.getPlayer().getInventory().getItemInHand().addUnsafeEnchantment(enchantment, lvl);
				
			}
		}
	}
}
