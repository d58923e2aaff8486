// Stand-in for a Bukkit server: loads the plug-in plugin.yml names, then plays "name: text" lines from standard input.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginDescriptionFile description = new PluginDescriptionFile();
	private final JavaPlugin plugin;
	private Listener listener;

	public Server(File plugins) throws Exception {
		Bukkit.server = this;
		description.putAll(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")), description);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.type(in.nextLine());
		}
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * Only the last listener is kept and the plugin argument is ignored, unlike Bukkit, which
	 * keeps every registered listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listener = listener;
	}

	public void type(String line) throws Exception {
		int colon = line.indexOf(':');
		if (colon < 0) {
			return;
		}
		String name = line.substring(0, colon).trim(), text = line.substring(colon + 1).trim();
		if (name.equals("console")) {
			dispatch(new CommandSender("console", true), text);
			return;
		}
		Player player = players.computeIfAbsent(name.replace("@", ""), n -> new Player(n, name.startsWith("@")));
		boolean command = text.startsWith("/");
		PlayerEvent event = command ? new PlayerCommandPreprocessEvent(player, text) : new AsyncPlayerChatEvent(player, text);
		for (Method method : listener.getClass().getMethods()) {
			// Handlers are matched by exact event class and run in reflection order, with priority
			// ignored, unlike Bukkit, which orders handlers by their priority.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
				method.invoke(listener, event);
			}
		}
		System.out.println((command ? player.getName() + " issued server command: " : "<" + player.getName() + "> ") + event.getMessage());
		if (command) {
			dispatch(player, event.getMessage().substring(1));
		}
	}

	private void dispatch(CommandSender sender, String text) {
		String[] words = text.split(" ");
		String name = words[0].toLowerCase();
		Map<String, String> command = ((Map<String, Map<String, String>>) description.get("commands")).get(name);
		if (command != null && !plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.get("usage").replace("<command>", words[0]));
		}
	}
}
