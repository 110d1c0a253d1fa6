/*
 * Filters chat for a Bukkit plugin. Each async chat event may start a server-wide cooldown, and
 * messages are cancelled if they contain a configured banned word or arrive during a global mute.
 * Commands reload the config, print help, and toggle the mute flag that the chat handler reads.
 * Both flags are shared between async chat threads and the main server thread.
 */
package com.sytaren.swearless;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Set by the first chat message while the timer is enabled and cleared by a scheduled
	 * main-thread task. It is volatile so async chat threads see the change.
	 */
	volatile boolean cooldownOn = false;
	volatile boolean gMute = false;
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		final Player player = e.getPlayer();
		if ("true".equals(getConfig().getString("timerEnabled"))) {
			if (this.cooldownOn == true) {
				e.setCancelled(true);
			}else {
				this.cooldownOn = true;
				player.sendMessage("Chat Cooldown is now turned on.");
				int seconds = getConfig().getInt("cooldown");
				
				// The delay is in ticks, at 20 per second, so a cooldown of 5 gives 100 ticks.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
					
					public void run() {
						Main.this.cooldownOn = false;
						player.sendMessage("Chat cooldown is now turned off.");
					}
				}, seconds * 20);
			}
		}
		
		// Splitting on single spaces means each token must equal a list entry exactly, so "bad,"
		// does not match "bad".
		for (String word : e.getMessage().split(" ")) {
			
			if (getConfig().getStringList("wordBanList").contains(word)) {
				e.setCancelled(true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + " " + getConfig().getString("message")));
			}else if (gMute == true && !player.hasPermission("sl.muteignore")) {
				e.setCancelled(true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + " " + getConfig().getString("muted")));
			}
	}
}
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// saveDefaultConfig writes the bundled config.yml only when no config file exists yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
}
	
	/**
	 * Dispatches on the alias typed rather than the command name, and always returns true, so
	 * Bukkit never prints usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (label.equalsIgnoreCase("slreload")) {
        	this.reloadConfig();
        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + " &9The plugin has reloaded!"));
            
        }
        if (label.equalsIgnoreCase("sl")) {
        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&lHere is a list of this plugins commands:"));
            sender.sendMessage(ChatColor.BLUE + "slreload: " + ChatColor.GOLD + "Reloads the configuration file.");
            sender.sendMessage(ChatColor.BLUE + "gmute: " + ChatColor.GOLD + "Toggles global chat mute on / off.");
        }
        
        if (label.equalsIgnoreCase("gmute")) {
        	if (sender.hasPermission("sl.gmute")) {
        		
        		if (gMute == false) {
        			gMute = true;
        			sender.sendMessage("The global chat is now fully muted!");
        		}else if (gMute == true) {
        			gMute = false;
        			sender.sendMessage("The global chat is no longer muted!");
        		}
        	}else {
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("errorMsg")));
        	}
        }
        
        return true;
	}
}
