/*
 * Checks the KeepWhisper plug-in: its whisper command under several names, the whisper mode that
 * keeps sending later chat to the same player, and its behaviour next to Authection. Unlike the
 * other tests, each test starts its own server with the plug-ins it needs, and startServer then
 * joins Alice and Bob. run returns only the output of the lines it is given.
 */
package net.ralbedex.java.plugin.spigot.keepwhisper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KeepWhisperTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		// Only clears the folder; the server is started inside each test so that one test can load
		// a second plug-in.
		FileUtils.cleanDirectory(new File("."));
	}

	/** The server in this test's folder, with the plug-ins loaded from their classes folders. */
	private void startServer(String... classes) throws Exception {
		File[] sources = new File[classes.length];
		for (int i = 0; i < classes.length; i++) {
			sources[i] = new File(classes[i]);
		}
		new Server(new PrintStream(out, true, "UTF-8")).load(sources);
		// Every test therefore begins with Alice and Bob online.
		run("join Alice", "join Bob");
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			Bukkit.getServer().console(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private String whisperMode() {
		// Reads whispers.Alice.to from the config of the server's first plug-in; the tests treat
		// it as Alice's whisper target, null when she has none.
		return Bukkit.getServer().plugins.get(0).getConfig().getString("whispers.Alice.to");
	}

	@Test
	void whisperThroughEachNameColoursOnlyForOps() throws Exception {
		startServer("../classes");
		// Each name must give the same result; &a stays literal because Alice is not an op yet.
		for (String name : new String[] { "whisper", "w", "message", "msg", "pm", "dm" }) {
			assertEquals("[Alice] §7[me -> §6Bob§7] §fhi &aall \n[Bob] §7[§6Alice§7 -> me] §fhi &aall \n", run("Alice> /" + name + " Bob hi &aall"));
		}
		// After op, &a in her whispers becomes the colour code §a.
		run("op Alice");
		assertEquals("[Alice] §7[me -> §6Bob§7] §fhi §aall \n[Bob] §7[§6Alice§7 -> me] §fhi §aall \n", run("Alice> /w Bob hi &aall"));
	}

	@Test
	void whisperRefusals() throws Exception {
		startServer("../classes");
		assertEquals("[Alice] §cUse §6/pm <player> <message>\n", run("Alice> /pm Bob"));
		assertEquals("[Alice] §cThis player is not online.\n", run("Alice> /w Carol hi"));
		// A refused whisper must not start whisper mode.
		assertEquals(null, whisperMode());
		assertEquals("§cOnly a player can do this.\n", run("whisper Bob hi"));
		assertEquals("§cOnly a player can do this.\n", run("all"));
	}

	@Test
	void whisperModeLastsUntilAllOrQuitting() throws Exception {
		startServer("../classes");
		run("Alice> /w Bob hi");
		// After /w Bob hi, her plain chat keeps going to Bob as a whisper.
		assertEquals("[Alice] §7[me -> §6Bob§7] §fstill you\n[Bob] §7[§6Alice§7 -> me] §fstill you\n", run("Alice> still you"));
		// /all with a message ends whisper mode and sends that message publicly.
		assertTrue(run("Alice> /all back").contains("<Alice> back"));
		assertTrue(run("Alice> public").contains("<Alice> public"));

		run("Alice> /w Bob hi", "quit Alice");
		// Quitting clears the stored mode; her next chat line makes her rejoin, and she then
		// speaks publicly.
		assertEquals(null, whisperMode());
		assertTrue(run("Alice> public").contains("<Alice> public"));
	}

	@Test
	void whisperModeKeepsChatPrivateWhenTheTargetLeft() throws Exception {
		startServer("../classes");
		run("Alice> /w Bob hi", "quit Bob");
		// Her mode still points at Bob after he quits, so her chat is refused rather than made
		// public.
		assertEquals("[Alice] §cThis player is not online.\n", run("Alice> secret"));
	}

	@Test
	void whispersOnceLoggedInWithAuthection() throws Exception {
		// Authection is loaded too, from its build folder; until Alice registers, her whisper must
		// not reach Bob.
		startServer("../classes", "../../../001_authection/target/classes");
		assertFalse(run("Alice> /w Bob hi").contains("[Bob]"));
		run("Alice> /register pw pw");
		assertTrue(run("Alice> /w Bob hi").contains("[Bob] §7[§6Alice§7 -> me] §fhi \n"));
		// Whisper mode also carries on once she is past Authection.
		assertTrue(run("Alice> still you").contains("[Bob] §7[§6Alice§7 -> me] §fstill you\n"));
	}
}
