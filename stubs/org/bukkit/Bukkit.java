// Bukkit API stand-in: a server running the plug-in on lines players type.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	static Timer timer = new Timer();
	static JavaPlugin plugin;
	static Listener listener;

	public static Bukkit getServer() {
		return new Bukkit();
	}

	public Bukkit getScheduler() {
		return this;
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * Keeps only the last listener and ignores the plugin argument, unlike Bukkit, which keeps
	 * every registered listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		Bukkit.listener = listener;
	}

	/**
	 * Runs the task on a Timer thread, unlike Bukkit's main thread, and returns no task id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		timer.schedule(new TimerTask() {
			public void run() {
				synchronized (Bukkit.class) {
					task.run();
				}
			}
		}, delay * 50);
	}

	public static void start(File plugins) throws Exception {
		var yml = JavaPlugin.load("/plugin.yml");
		plugin = (JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance();
		plugin.configFile = new File(plugins, yml.getString("name") + "/config.yml");
		plugin.reloadConfig();
		plugin.onEnable();
	}

	public static synchronized void type(Player player, String line) throws Exception {
		if (line.startsWith("/")) {
			String[] words = line.split(" ");
			plugin.onCommand(player, new Command(), words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent();
		event.player = player;
		event.message = line;
		for (var method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.invoke(listener, event);
			}
		}
		if (!event.cancelled) {
			player.sendMessage("<chat> " + line);
		}
	}

	public static void main(String[] permissions) throws Exception {
		start(new File("plugins"));
		Player player = new Player(permissions);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			type(player, in.nextLine());
		}
		timer.cancel();
	}
}
