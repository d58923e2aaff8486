// Stand-in for Bukkit's event fired for each command a player types, before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}
}
