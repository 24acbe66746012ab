/*
 * Drives the Authection plug-in through the server's console and checks what players see and what
 * is written to disk. Each test empties the working folder and builds a fresh Server, so state
 * carries over only through saved files. run feeds console lines and returns only the output they
 * produced. A line like "Alice> text" makes Alice join if she is not online and then type the
 * text, so a slash command typed that way runs as her.
 */
package net.ralbedex.java.plugin.spigot.authection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AuthectionTest {

	/**
	 * Reminders a player gets before registering or, once registered, before logging in; § starts
	 * a Minecraft colour code.
	 */
	private static final String REGISTER = "§cRegister with §6/register <password> <password>\n";
	private static final String LOGIN = "§cLog in with §6/login <password>\n";

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		// Deletes everything in the working folder, plugins/Authection included, so each test
		// starts with nobody registered.
		FileUtils.cleanDirectory(new File("."));
		startServer();
	}

	/** The server in this test's folder, with the plug-in loaded from target/classes. */
	private void startServer() throws Exception {
		// A new Server becomes Bukkit's server in its constructor, so calling this again acts as a
		// restart that keeps only what was saved to files.
		new Server(new PrintStream(out, true, "UTF-8")).load(new File("../classes"));
	}

	private String run(String... lines) {
		// Reset first, so the result holds only these lines' output and not earlier joins or
		// enable messages.
		out.reset();
		for (String line : lines) {
			Bukkit.getServer().console(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	void registerWritesAHashOfThePasswordAndLogsIn() throws Exception {
		run("join Alice");
		assertEquals("[Alice] §aWelcome, §6Alice§a! You are registered.\n", run("Alice> /register 1234 1234"));
		String saved = new String(Files.readAllBytes(new File("plugins/Authection/passwords.yml").toPath()), StandardCharsets.UTF_8);
		// The saved entry must start with a pbkdf2 prefix and must not contain the plain password
		// 1234.
		assertTrue(saved.startsWith("Alice: pbkdf2:") && !saved.contains("1234"), saved);
		// Once registered, chat is no longer held back and shows as <Alice> hi.
		assertTrue(run("Alice> hi").contains("<Alice> hi"));
	}

	@Test
	void registerRefusals() {
		run("join Alice");
		// A single password word is too few, so the register reminder comes back.
		assertEquals("[Alice] " + REGISTER, run("Alice> /register secret"));
		assertEquals("[Alice] §cThe two passwords are not the same.\n", run("Alice> /register secret other"));
		run("Alice> /register secret secret");
		assertEquals("[Alice] §cYou are already registered: §6/login <password>\n", run("Alice> /register new new"));
		// Without "NAME> ", the line runs as a console command, which the plug-in refuses.
		assertEquals("§cOnly a player can do this.\n", run("register a a"));
	}

	@Test
	void loginAfterRejoinAndRestart() throws Exception {
		run("Alice> /register 0123 0123", "quit Alice");
		// Appends an entry with no pbkdf2 prefix; Bob logging in with it below shows that such
		// plain entries are still accepted.
		Files.write(new File("plugins/Authection/passwords.yml").toPath(), "Bob: plain\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		// Restart: Alice's registration can only survive through the file.
		startServer();
		run("join Alice", "join Bob");
		// After rejoining, chat is blocked until she logs in.
		assertEquals("[Alice] " + LOGIN, run("Alice> hi"));
		assertEquals("[Alice] §aWelcome back, §6Alice§a!\n", run("Alice> /login 0123"));
		assertTrue(run("Alice> hi").contains("<Alice> hi"));
		assertEquals("[Bob] §aWelcome back, §6Bob§a!\n", run("Bob> /login plain"));
	}

	@Test
	void loginRefusals() {
		run("join Alice");
		assertEquals("[Alice] §cYou are not registered: §6/register <password> <password>\n", run("Alice> /login secret"));
		run("Alice> /register secret secret", "quit Alice", "join Alice");
		// A /login with no password shows the reminder rather than counting as a wrong password.
		assertEquals("[Alice] " + LOGIN, run("Alice> /login"));
		// A wrong password kicks her, so she is no longer online afterwards.
		assertTrue(run("Alice> /login wrong").startsWith("[Alice kicked] §cWrong password.\n"));
		assertNull(Bukkit.getPlayerExact("Alice"));
		assertEquals("§cOnly a player can do this.\n", run("login secret"));
	}

	@Test
	void guardBlocksUntilLoggedInAndAgainAfterQuitting() {
		run("join Bob");
		// move fires a PlayerMoveEvent; before registering, the plug-in answers it with the
		// register reminder.
		assertEquals("[Bob] " + REGISTER, run("move Bob"));
		assertEquals("[Bob] " + REGISTER, run("Bob> hello"));
		// Other commands, such as /op, are blocked as well.
		assertEquals("[Bob] " + REGISTER, run("Bob> /op Bob"));
		run("Bob> /register pw pw", "quit Bob", "join Bob");
		assertEquals("[Bob] " + LOGIN, run("move Bob"));
		assertEquals("[Bob] " + LOGIN, run("Bob> /op Bob"));
		run("Bob> /login pw");
		// Once logged in, moving prints nothing at all.
		assertEquals("", run("move Bob"));
	}
}
