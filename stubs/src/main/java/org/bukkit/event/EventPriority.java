// Stand-in for Bukkit's handler priorities; the stand-in has one handler per event.
package org.bukkit.event;

public enum EventPriority {
	HIGHEST
}
