/*
 * Drives the AntiSwear plug-in through the stub org.bukkit.Server by feeding it "name: text"
 * lines, then compares everything printed to standard output. Each test gets a fresh temporary
 * plugins folder and a new server, so the plug-in is enabled anew each time.
 */
package tk.renvobex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntiSwearTest {
	@TempDir
	File plugins;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(plugins);
	}

	private String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		// Echoes of /antiswear commands are dropped so that only the replies remain; echoes of
		// other commands such as /msg stay in, for the starring check.
		return out.toString(UTF_8).replaceAll("\\w+ issued server command: /antiswear.*\n", "");
	}

	@Test
	void restartKeepsEditedConfig() throws Exception {
		Path config = plugins.toPath().resolve("AntiSwear/config.yml");
		Files.writeString(config, Files.readString(config).replace("BlockInChat: true", "BlockInChat: false"));
		// A second server over the same folder enables the plug-in again, and it must keep the
		// edited value.
		server = new Server(plugins);
		assertEquals("<Bob> fuck\n", type("Bob: fuck"));
	}

	@Test
	void chatIsStarredAndOpsAreTold() throws Exception {
		// The "@" makes Ann an op. She speaks first so that she is in the player list when Bob's
		// notices go out. The mixed-case "FuCk" is reported as "fuck".
		assertEquals("<Ann> hi\n[Ann] §cBob §ahas cursed with: §cfuck\n[Ann] §cBob §ahas cursed with: §c$exy\n<Bob> oh **** ****\n",
				type("@Ann: hi", "Bob: oh FuCk $eXy"));
	}

	@Test
	void onlyListedCommandsAreStarred() throws Exception {
		assertEquals("Bob issued server command: /msg Ann ****\nBob issued server command: /msgx Ann shit\n",
				type("Bob: /msg Ann shit", "Bob: /msgx Ann shit"));
	}

	@Test
	void versionComesWithUsage() throws Exception {
		// The usage line comes from plugin.yml, which the server prints when onCommand returns
		// false.
		assertEquals("[Bob] §aAntiSwear §cv1.0§a developed by §cPluginAuthor\n[Bob] /antiswear [reload|list|listswears]\n", type("Bob: /antiswear"));
	}

	@Test
	void reloadNeedsOpAndListsShowTheNewWords() throws Exception {
		// The whole file is replaced, so SwearWords is its only key. Bob's reload is refused, but
		// the console's reload makes both lists show the new words.
		Files.writeString(plugins.toPath().resolve("AntiSwear/config.yml"), "SwearWords: [heck, darn]");
		assertEquals("[Bob] §cSorry, You do not have permission to this command.\n[console] §aConfig.yml has been reloaded.\n"
				+ "[console] §aSwearWords: §7heck, darn\n[Bob] §aSwearWordCount: §72\n[Bob] §aSwearWords: §7heck, darn\n[Ann] §aConfig.yml has been reloaded.\n",
				type("Bob: /antiswear reload", "console: antiswear reload", "console: antiswear list", "Bob: /antiswear list", "Bob: /antiswear listswears", "@Ann: /antiswear reload"));
	}
}
