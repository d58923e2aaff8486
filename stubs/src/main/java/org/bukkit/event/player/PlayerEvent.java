// Stand-in for Bukkit's player event: the player and the message handlers may change.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
	private final Player player;
	private String message;

	public PlayerEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
