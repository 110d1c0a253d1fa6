// Bukkit API stand-in: prints and keeps what it is sent.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	final List<String> permissions;

	public Player(String... permissions) {
		this.permissions = List.of(permissions);
	}

	public void sendMessage(String message) {
		System.out.println(message);
		messages.add(message);
	}

	/**
	 * Checks only the names given to the constructor.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
}
