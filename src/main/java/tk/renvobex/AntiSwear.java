/*
 * Filters configured words out of player chat and out of selected slash commands by replacing each
 * match with asterisks, and tells every online operator who used which word. onEnable registers
 * this class as its own listener and writes any missing defaults to the config, so the handlers
 * always find their keys. Both event handlers read the word list and on/off flags from the config
 * on every event, so edits take effect after the reload subcommand without a restart. The static
 * instance is set in onEnable and is null before that.
 */
package tk.renvobex;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiSwear extends JavaPlugin implements Listener
{
	public static AntiSwear instance;

	@Override
	public void onEnable()
	{
		instance = this;
		getServer().getPluginManager().registerEvents(this, this);
		// Each default is written only when its key is absent, so values already in the config are
		// kept.
		if (getConfig().get("SwearWords") == null) {
			getConfig().set("SwearWords", Arrays.asList("cunt", "twat", "faggot", "asshole", "fuck", "shit", "pussy", "dick", "bitch", "anal", "penis", "nigger", "nigga", "vagina", "ass", "whore", "f4ggot", "skrub", "scrub", "fucker", "$exy", "sexy", "sex", "pu$$y", "fuk", "fuq", "d1ck", "d1k", "dik", "dic", "d1c", "hacker", "hax", "h4x", "hax0r", "haxor", "whore", "biach", "hoe", "ho3", "h03", "h0e", "penis", "p3nis", "p3n1s", "pen1s", "p3n15", "peni5", "pen15", "p3ni5", "h4cker", "hack3r", "h4ck3r", "porn", "p0rn", "bullshit", "bullsh1t", "bu11shit", "bu11sh1t", "douche", "d0uche", "d0uch3", "douch3", "douchebag", "d0uchebag", "d0uch3b4g", "dyke", "dickhead", "jerk", "loser", "nerd", "son of a", "fucker", "gay", "lesbian", "homo", "homosexual", "kill yourself", "kill urself", "blaze it", "cocaine", "w33d", "weed", "mary jane", "marijuana", "titties", "swag", "cock", "big black dick", "chode", "coco"));
			saveConfig();
		}
		if (getConfig().get("BlockInCommands") == null) {
			getConfig().set("BlockInCommands", true);
			saveConfig();
		}
		if (getConfig().get("BlockInChat") == null) {
			getConfig().set("BlockInChat", true);
			saveConfig();
		}
		if (getConfig().get("CommandsToBlockSwearsFor") == null) {
			getConfig().set("CommandsToBlockSwearsFor", Arrays.asList("msg", "action", "me", "a", "bc", "broadcast", "ebc", "ebroadcast", "say"));
			saveConfig();
		}
	}
	public List<String> getSwears() {
		return this.getConfig().getStringList("SwearWords");
	}
	public List<String> getBlockedCommands() {
		return this.getConfig().getStringList("CommandsToBlockSwearsFor");
	}

	// True if the message is one of the configured commands, with or without arguments
	private boolean isBlockedCommand(String message) {
		String lower = message.toLowerCase();
		for (String cmd : getBlockedCommands()) {
			String prefix = "/" + cmd.toLowerCase();
			if (lower.equals(prefix) || lower.startsWith(prefix + " ")) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if (command.getName().equalsIgnoreCase("antiswear")) {
			if (sender instanceof Player) {

				// Returning false after the version line lets the server also print the command's
				// usage text.
				if (args.length == 0) {
					sender.sendMessage("§aAntiSwear §cv" + getDescription().getVersion() + "§a developed by §cPluginAuthor");
					return false;
				}
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("AntiSwear.reload") || sender.isOp()) {
						reloadConfig();
						sender.sendMessage("§aConfig.yml has been reloaded.");
					} else {
						sender.sendMessage("§cSorry, You do not have permission to this command.");
					}
					return true;
				} else if (args[0].equalsIgnoreCase("listswears")){
					// The brackets are stripped from the list's toString form, leaving a
					// comma-separated line.
					sender.sendMessage("§aSwearWords: §7" + getConfig().getStringList("SwearWords").toString().replace("[", "").replace("]", ""));
					return true;
				}else if (args[0].equalsIgnoreCase("list")){
					sender.sendMessage("§aSwearWordCount: §7" + getSwears().size());
					return true;
				}

			} else {
				if (args.length == 0) {
					sender.sendMessage("§aAntiSwear §cv" + getDescription().getVersion() + "§a developed by §cPluginAuthor");
					return false;
				}
				if (args[0].equalsIgnoreCase("reload")) {
					this.reloadConfig();
					sender.sendMessage("§aConfig.yml has been reloaded.");
					return true;
				} else if (args[0].equalsIgnoreCase("list")){
					sender.sendMessage("§aSwearWords: §7" + getConfig().getStringList("SwearWords").toString().replace("[", "").replace("]", ""));
					return true;
				}
			}
		}
		// Reached for other command names and for unknown subcommands.
		return false;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCommand(PlayerCommandPreprocessEvent event) {
		// The flag is compared by reference with Boolean.TRUE, so the filter runs only when the
		// stored value is that object.
		if (getConfig().get("BlockInCommands") == Boolean.valueOf(true) && isBlockedCommand(event.getMessage())) {
			// Words are processed in list order, and a word that has already been starred hides
			// longer words that contain it. For example, "fuck" comes before "fucker", so "fucker"
			// becomes "****er" and the later "fucker" entry no longer matches.
			for (String swear : getConfig().getStringList("SwearWords")) {
				swear = swear.toLowerCase();
				// This is a plain substring test, so a word also matches inside longer words. For
				// example, "/msg bob class" becomes "/msg bob cl***".
				if (event.getMessage().toLowerCase().contains(swear)) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						if (p.isOp()) {
							p.sendMessage("§c" + event.getPlayer().getName() + " §ahas cursed with: §c" + swear);
						}
					}
					// The mask has one asterisk per character of the word, so "shit" becomes
					// "****".
					String crossout = "";
					for (int x = 0; x < swear.length(); x++)
						crossout += "*";
					// Pattern.quote makes entries such as "$exy" match literally, and the (?i)
					// flag replaces every occurrence in any letter case.
					event.setMessage(event.getMessage().replaceAll("(?i)" + Pattern.quote(swear), crossout.replaceAll("&", "§")));
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent event) {
		// Applies the same masking to chat messages. It differs from the command handler only in
		// its flag and in having no command filter.
		if (getConfig().get("BlockInChat") == Boolean.valueOf(true)) {
			for (String swear : getConfig().getStringList("SwearWords")) {
				swear = swear.toLowerCase();
				if (event.getMessage().toLowerCase().contains(swear)) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						if (p.isOp()) {
							p.sendMessage("§c" + event.getPlayer().getName() + " §ahas cursed with: §c" + swear);
						}
					}
					String crossout = "";
					for (int x = 0; x < swear.length(); x++)
						crossout += "*";
					event.setMessage(event.getMessage().replaceAll("(?i)" + Pattern.quote(swear), crossout.replaceAll("&", "§")));
				}
			}
		}
	}
}
