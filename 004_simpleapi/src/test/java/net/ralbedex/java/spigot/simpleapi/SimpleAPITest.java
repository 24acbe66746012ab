/*
 * Checks SimpleAPI's player lookups, the StringFormat helpers and the recipe builders against the
 * running server. start loads the plug-in and joins Alice and Bob, then resets the output. The
 * recipe test can therefore read exactly the lines its own calls print.
 */
package net.ralbedex.java.spigot.simpleapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.ralbedex.java.spigot.simpleapi.entity.SimplePlayer;
import net.ralbedex.java.spigot.simpleapi.recipes.SimpleFurnaceRecipe;
import net.ralbedex.java.spigot.simpleapi.recipes.SimpleShapedRecipe;
import net.ralbedex.java.spigot.simpleapi.recipes.SimpleShapelessRecipe;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SimpleAPITest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** The server in this test's folder, with the plug-in loaded from target/classes, and two players. */
	@BeforeEach
	void start() throws Exception {
		FileUtils.cleanDirectory(new File("."));
		new Server(new PrintStream(out, true, "UTF-8")).load(new File("../classes"));
		Bukkit.getServer().console("join Alice");
		Bukkit.getServer().console("join Bob");
		out.reset();
	}

	@Test
	void playersAreWrappedAndTheLoadedInstanceIsFound() {
		// Wrapping a Player, or looking one up by name, must give back the very same Player
		// object.
		assertSame(Bukkit.getPlayerExact("Alice"), SimpleAPI.getPlayer(Bukkit.getPlayerExact("Alice")).getPlayer());
		assertSame(Bukkit.getPlayerExact("Bob"), SimpleAPI.getPlayer("Bob").getPlayer());
		// An offline name and a sender that is not a player both give null rather than a wrapper.
		assertNull(SimpleAPI.getPlayer("Carol"));
		assertNull(SimpleAPI.getPlayer(Bukkit.getConsoleSender()));
		List<SimplePlayer> online = SimpleAPI.getOnlinePlayers();
		assertEquals(2, online.size());
		// Online players keep join order, so Bob is second.
		assertSame(Bukkit.getPlayerExact("Bob"), online.get(1).getPlayer());
		// clazz() must return the plug-in instance the server loaded, not a new one.
		assertSame(Bukkit.getServer().plugins.get(0), SimpleAPI.clazz());
	}

	@Test
	void joinUsesTheLastJoinerOnlyBeforeTheLastItem() {
		// The last joiner is used only between the final two items: a, b and c; with just two
		// items, it is the only joiner.
		assertEquals("a, b and c", StringFormat.join(new String[] { "a", "b", "c" }, ", ", " and "));
		assertEquals("a and b", StringFormat.join(Arrays.asList("a", "b"), ", ", " and "));
		// A list of Integers joins as 1-2-3, and an empty array gives an empty string.
		assertEquals("1-2-3", StringFormat.join(Arrays.asList(1, 2, 3), "-"));
		assertEquals("", StringFormat.join(new String[0], ", "));
		// Accented letters lose their accents; all other characters stay as they are.
		assertEquals("Zoe a l'ecole", StringFormat.removeAccents("Zoé à l'école"));
	}

	@Test
	void recipesReachTheServer() {
		SimpleAPI plugin = SimpleAPI.clazz();
		// Here the rows are given to the constructor; the next recipe sets them later with
		// setRecipe.
		new SimpleShapedRecipe(plugin, new ItemStack(Material.DIAMOND_SWORD), "D", "D", "S").setIngredient('D', Material.DIAMOND)
				.setIngredient('S', Material.STICK).addRecipe();
		new SimpleShapedRecipe(plugin, new ItemStack(Material.STICK)).setRecipe("D").setIngredient('D', Material.DIAMOND).addRecipe();
		// setIngredient(DIAMOND, 8) adds eight diamonds, which the output lists one by one before
		// the coal.
		new SimpleShapelessRecipe(plugin, new ItemStack(Material.DIAMOND_BLOCK)).setIngredient(Material.DIAMOND, 8).setIngredient(Material.COAL)
				.addRecipe();
		// The furnace recipe reaches the server on construction, with no addRecipe call.
		new SimpleFurnaceRecipe(plugin, new ItemStack(Material.IRON_INGOT), Material.IRON_ORE, 0.7f, 200);
		String[] lines = new String(out.toByteArray(), StandardCharsets.UTF_8).split("\n");
		// One recipe per builder reaches Server.addRecipe, which prints each line read here.
		assertEquals(4, Bukkit.getServer().recipes.size());
		// The key is the plug-in name lowercased, a colon, the result's material in lowercase
		// (keys only allow lowercase), then 36 characters of hex digits and dashes.
		assertTrue(lines[0].matches("Added recipe simpleapi:diamond_sword[0-9a-f-]{36}: DIAMOND_SWORD from \\[D, D, S\\] \\{D=DIAMOND, S=STICK\\}"), lines[0]);
		assertTrue(lines[1].matches("Added recipe simpleapi:stick[0-9a-f-]{36}: STICK from \\[D\\] \\{D=DIAMOND\\}"), lines[1]);
		assertTrue(lines[2].matches("Added recipe simpleapi:diamond_block[0-9a-f-]{36}: DIAMOND_BLOCK from \\[(DIAMOND, ){8}COAL\\]"), lines[2]);
		// The experience, 0.7f, prints as 0.7, and the cook time prints as 200 ticks.
		assertTrue(lines[3].matches("Added recipe simpleapi:iron_ingot[0-9a-f-]{36}: IRON_INGOT from IRON_ORE \\(0.7 xp, 200 ticks\\)"), lines[3]);
	}
}
