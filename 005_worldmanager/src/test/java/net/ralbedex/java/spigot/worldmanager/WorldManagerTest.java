/*
 * Exercises the WorldManager commands, run from the console and from Alice: create, list,
 * teleport, load and import, unload, rename, confirmed delete, and tab completion. Each test
 * empties the working folder, starts a server whose first world is world, and joins Alice. Worlds
 * live in folders inside the working folder, and level reads a world's level.dat as text. Refusals
 * are checked by their message, and then by looking at the loaded worlds or the files, to show
 * that nothing changed.
 */
package net.ralbedex.java.spigot.worldmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.ralbedex.java.spigot.worldmanager.commands.WDelCmd;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldManagerTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** The server in this test's folder, with the plug-in loaded from target/classes, and Alice online. */
	@BeforeEach
	void start() throws Exception {
		FileUtils.cleanDirectory(new File("."));
		new Server(new PrintStream(out, true, "UTF-8")).load(new File("../classes"));
		run("join Alice");
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			Bukkit.getServer().console(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static String level(String world) throws IOException {
		// Reads the level.dat in the world's folder as UTF-8 text; the tests compare it line by
		// line.
		return new String(Files.readAllBytes(new File(world, "level.dat").toPath()), StandardCharsets.UTF_8);
	}

	private static String worldOf(String player) {
		return Bukkit.getPlayerExact(player).getWorld().getName();
	}

	@Test
	void createMakesAndLoadsTheWorld() throws Exception {
		// From the console: type nether, structures false, and a seed that is not a number.
		assertEquals("§7Creating world §6Hell§7...\n§aCreated world §6Hell§a!\n", run("worldcreate Hell nether false seed"));
		assertNotNull(Bukkit.getWorld("Hell"));
		// A seed that is not a number is stored as its String.hashCode(), so "seed" gives
		// "seed".hashCode().
		assertEquals("environment: NETHER\ntype: NORMAL\nstructures: false\nseed: " + "seed".hashCode() + "\n", level("Hell"));
		// Only a name and a type are given; the next check shows that structures default to true.
		assertEquals("[Alice] §7Creating world §6Flat§7...\n[Alice] §aCreated world §6Flat§a!\n", run("Alice> /worldcreate Flat flat"));
		assertTrue(level("Flat").startsWith("environment: NORMAL\ntype: FLAT\nstructures: true\n"));
		run("worldcreate Numbered end true 12345");
		// A numeric seed is stored as that number, 12345.
		assertTrue(level("Numbered").endsWith("seed: 12345\n"));
	}

	@Test
	void createRefusals() throws Exception {
		// A plain folder named junk holding a file, so creating junk hits the name-taken check
		// rather than the loaded-world check.
		new File("junk").mkdir();
		new File("junk/file").createNewFile();
		assertEquals("§cUse /worldcreate <name> [type] [structures] [seed]\n", run("worldcreate"));
		// world is the world the server creates first, in its constructor.
		assertEquals("§cThis world already exists\n", run("worldcreate world"));
		assertEquals("§cA file with this name already exists\n", run("worldcreate junk"));
		// hills is not one of the four types, so the list of types is shown.
		assertEquals("§cUse §4normal§c, §4nether§c, §4end §cor §4flat\n", run("worldcreate New hills"));
		assertEquals("§cUse §4true §cor §4false\n", run("worldcreate New end yes"));
		// None of the refused commands may leave behind a world called New.
		assertNull(Bukkit.getWorld("New"));
	}

	@Test
	void listFiltersByPrefixWhateverTheCase() {
		// One world gives the singular "World (1)".
		assertEquals("§7World (1): §6world\n", run("worldlist"));
		run("worldcreate MyWorld", "worldcreate Other");
		assertEquals("§7Worlds (3): §6world§7, §6MyWorld§7 and §6Other\n", run("worldlist"));
		assertEquals("[Alice] §7Worlds (3): §6world§7, §6MyWorld§7 and §6Other\n", run("Alice> /worldlist"));
		// Each extra word is a prefix, and a world is listed if it starts with any of them: My
		// gives MyWorld, w gives world, and Other is left out.
		assertEquals("§7Worlds (2): §6world§7 and §6MyWorld\n", run("worldlist My w"));
		assertEquals("[Alice] §7World (1): §6MyWorld\n", run("Alice> /worldlist MyWorld"));
		// With no match, the reply is "No world" rather than a count of zero.
		assertEquals("§7No world\n", run("worldlist Nether"));
	}

	@Test
	void teleportGoesToTheWorld() {
		run("worldcreate Far", "join Bob");
		// A successful teleport prints nothing.
		assertEquals("", run("Alice> /wtp Far"));
		assertEquals("Far", worldOf("Alice"));
		assertEquals("", run("worldteleport Far Bob"));
		assertEquals("Far", worldOf("Bob"));
	}

	@Test
	void teleportRefusals() {
		assertEquals("[Alice] §cYou are already in this world\n", run("Alice> /wtp world"));
		assertEquals("[Alice] §cWorld §4Far §cdoesn't exist\n", run("Alice> /wtp Far"));
		assertEquals("[Alice] §cPlayer §4Bob §cisn't online\n", run("Alice> /wtp world Bob"));
		// The console is in no world, so it has to name a player.
		assertEquals("§cUse /wtp world <player>\n", run("wtp world"));
		assertEquals("§4Alice §cis already in this world\n", run("wtp world Alice"));
	}

	@Test
	void importLoadsAWorldFolder() throws Exception {
		// Creates and then unloads Old, so its folder stays; uid.dat is then added to it by hand.
		run("worldcreate Old", "worldunload Old");
		new File("Old/uid.dat").createNewFile();
		assertEquals("§7Loading world §6Old§7...\n§aLoaded world §6Old§a!\n", run("worldload Old"));
		assertNotNull(Bukkit.getWorld("Old"));
		// Loading must delete uid.dat from the world's folder.
		assertFalse(new File("Old/uid.dat").exists());
		assertEquals("§cThis world is already loaded\n", run("worldload Old"));
		run("worldunload Old");
		// worldimport does what worldload does, with its own wording.
		assertEquals("[Alice] §7Importing world §6Old§7...\n[Alice] §aImported world §6Old§a!\n", run("Alice> /worldimport Old"));
		assertEquals("§cUse /worldimport <name>\n", run("worldimport"));
		assertEquals("§cWorld §4None §cdoesn't exist\n", run("worldimport None"));
	}

	@Test
	void unloadSavesUnlessFalse() {
		run("worldcreate Kept", "worldcreate Dropped");
		// Both level.dat files are deleted, so their presence afterwards shows whether unloading
		// saved the world.
		new File("Kept/level.dat").delete();
		new File("Dropped/level.dat").delete();
		assertEquals("§aUnloaded world §6Kept§a!\n", run("worldunload Kept"));
		// A false second word unloads without saving.
		run("worldunload Dropped false");
		assertNull(Bukkit.getWorld("Kept"));
		// Unloading Kept saved it, which wrote level.dat again; Dropped was not saved.
		assertTrue(new File("Kept/level.dat").exists());
		assertFalse(new File("Dropped/level.dat").exists());
		assertEquals("§cUse /worldunload <name> [save]\n", run("worldunload"));
		assertEquals("§cWorld §4Kept §cdoesn't exist\n", run("worldunload Kept"));
		assertEquals("§cUse §4true §cor §4false\n", run("worldunload world no"));
	}

	@Test
	void theMainWorldAndOneWithPlayersStayLoaded() {
		run("worldcreate Busy", "Alice> /wtp Busy");
		// Unloading fails while Alice is in Busy, because the server refuses to unload a world
		// that has players in it.
		assertEquals("§cThe world couldn't be unloaded\n", run("worldunload Busy"));
		// The first world can't be unloaded, and renaming or deleting it fails as well.
		assertEquals("§cThe world couldn't be unloaded\n", run("worldunload world"));
		assertEquals("§cThe world couldn't be renamed\n", run("worldrename world Main"));
		// split("\n", 3)[2] drops the first two lines, which come from worlddelete, and keeps the
		// confirmation's output.
		assertEquals("§7Deleting world §6world§7...\n§cThe world couldn't be deleted\n", run("worlddelete world", "worldconfirm").split("\n", 3)[2]);
		assertNotNull(Bukkit.getWorld("world"));
		assertTrue(new File("world/level.dat").exists());
		// The failed rename must not leave a Main folder behind.
		assertFalse(new File("Main").exists());
	}

	@Test
	void renameMovesPlayersOutAndReloads() {
		run("worldcreate Before", "Alice> /wtp Before");
		// Alice is in Before, so the rename first moves her to world; the old folder then
		// disappears and After is loaded.
		assertEquals("§aWorld §2Before §ahas been renamed into §6After§a!\n", run("worldrename Before After"));
		assertEquals("world", worldOf("Alice"));
		assertFalse(new File("Before").exists());
		assertNull(Bukkit.getWorld("Before"));
		assertNotNull(Bukkit.getWorld("After"));
	}

	@Test
	void renameRefusals() {
		run("worldcreate Taken");
		assertEquals("§cUse /worldrename <name> <to name>\n", run("worldrename"));
		// From the console with only one name, the usage repeats that name.
		assertEquals("§cUse /worldrename world <to name>\n", run("worldrename world"));
		assertEquals("§cWorld §4None §cdoesn't exist\n", run("worldrename None New"));
		assertEquals("§cWorld §4Taken §calready exists\n", run("worldrename world Taken"));
	}

	@Test
	void deleteNeedsAConfirmationWithinTenSeconds() {
		run("worldcreate Doomed", "Alice> /wtp Doomed");
		assertEquals("§cYou have to select a world\n", run("worldconfirm"));
		run("worlddelete Doomed");
		// Sets the console's pending delete time, in seconds, to 11 seconds ago, which is past the
		// ten seconds allowed, so the confirmation below is refused.
		WDelCmd.del.get(Bukkit.getConsoleSender())[0] = System.currentTimeMillis() / 1000 - 11;
		assertEquals("§cYou have to select a world\n", run("worldconfirm"));
		// A fresh worlddelete starts a new ten-second window.
		run("worlddelete Doomed");
		assertEquals("§7Deleting world §6Doomed§7...\n§aWorld §2Doomed §ahas been deleted!\n", run("worldconfirm"));
		// Players in the deleted world end up in world.
		assertEquals("world", worldOf("Alice"));
		assertFalse(new File("Doomed").exists());
		assertNull(Bukkit.getWorld("Doomed"));
	}

	@Test
	void tabCompletion() {
		run("worldcreate MyWorld", "worldcreate Old", "worldunload Old", "join Bob");
		// Matching ignores case: m gives MyWorld.
		assertEquals("[MyWorld]\n", run("tab wtp m"));
		// The second word of wtp completes online players' names.
		assertEquals("[Bob]\n", run("tab wtp MyWorld B"));
		// A third word has nothing to complete.
		assertEquals("[]\n", run("tab wtp MyWorld Bob x"));
		// An empty last word lists every loaded world; Old is unloaded, so it is not offered.
		assertEquals("[world, MyWorld]\n", run("tab worldlist Old "));
		// Types are matched by prefix: n gives normal and nether, but not end or flat.
		assertEquals("[normal, nether]\n", run("tab worldcreate New n"));
		assertEquals("[false]\n", run("tab worldcreate New end f"));
		// Seeds get no completion; the empty list, rather than null, keeps the server from
		// offering player names instead.
		assertEquals("[]\n", run("tab worldcreate New end true "));
		// worldimport offers only Old, the world that is not loaded.
		assertEquals("[Old]\n", run("tab worldimport "));
		assertEquals("[true]\n", run("tab worldunload MyWorld t"));
		assertEquals("[MyWorld]\n", run("tab worldrename My"));
		assertEquals("[MyWorld]\n", run("tab worlddelete M"));
		// worldconfirm takes no arguments, so it offers nothing.
		assertEquals("[]\n", run("tab worldconfirm "));
	}
}
