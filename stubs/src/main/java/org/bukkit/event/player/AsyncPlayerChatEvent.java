// Stand-in for Bukkit's chat event, fired for each line a player says.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	public AsyncPlayerChatEvent(Player player, String message) {
		super(player, message);
	}
}
