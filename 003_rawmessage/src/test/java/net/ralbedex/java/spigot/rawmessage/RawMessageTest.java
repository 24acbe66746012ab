/*
 * Checks the RawMessage commands when run by Alice and by the console, comparing every line of
 * output. start empties the folder, loads the plug-in and joins Alice and Bob. Lines with no
 * bracketed name are the console's copy.
 */
package net.ralbedex.java.spigot.rawmessage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RawMessageTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** The server in this test's folder, with the plug-in loaded from target/classes, and two players. */
	@BeforeEach
	void start() throws Exception {
		FileUtils.cleanDirectory(new File("."));
		new Server(new PrintStream(out, true, "UTF-8")).load(new File("../classes"));
		run("join Alice", "join Bob");
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			Bukkit.getServer().console(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	void rawReachesEveryoneWithColours() {
		// The message reaches each online player and then the console, with &a turned into §a.
		assertEquals("[Alice] §aHello all\n[Bob] §aHello all\n§aHello all\n", run("Alice> /raw &aHello all"));
	}

	@Test
	void rawPlayerReachesTheNamedOnlinePlayersInOneLine() {
		// Names are split at ; and , and the offline Carol is skipped; the console still gets a
		// copy.
		assertEquals("[Bob] §bhello world\n§bhello world\n", run("rawplayer Bob;Carol &bhello world"));
		// The expected output has the console copy follow each recipient's line.
		assertEquals("[Alice] hi\nhi\n[Bob] hi\nhi\n", run("Alice> /rawplayer Alice,Carol;Bob hi"));
	}

	@Test
	void actionBarReachesEveryoneUnchanged() {
		// Quotes and a backslash must come out unchanged in the action bar.
		assertEquals("[Alice action bar] §esay \"hi\" \\o/\n[Bob action bar] §esay \"hi\" \\o/\n§esay \"hi\" \\o/\n",
				run("actionbar &esay \"hi\" \\o/"));
	}

	@Test
	void actionBarPlayerReachesTheNamedOnlinePlayers() {
		assertEquals("[Bob action bar] §ehi\n§ehi\n", run("Alice> /actionbarplayer Bob,Carol &ehi"));
	}

	@Test
	void tooFewWordsShowTheUsageWithTheLabelTyped() {
		// Each usage line repeats the label as typed and goes to whoever ran the command.
		assertEquals("§4Use /raw <message>\n", run("raw"));
		assertEquals("[Alice] §4Use /actionbar <message>\n", run("Alice> /actionbar"));
		assertEquals("[Alice] §4Use /rawplayer <player|player1,player2,...> <message>\n", run("Alice> /rawplayer Bob"));
		assertEquals("§4Use /actionbarplayer <player|player1,player2,...> <message>\n", run("actionbarplayer Bob"));
	}
}
