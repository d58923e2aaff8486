// Stand-in for Bukkit's command sender: the console or a player; ops hold every permission.
package org.bukkit.command;

public class CommandSender {
	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
