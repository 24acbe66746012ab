// Stands in for the Minecraft server: a plug-in's main class, loaded from its jar or classes folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {

	// What the server has read of the plug-in whose main class it is making.
	private static Map<String, Object> loadingDescription;
	private static PluginClassLoader loadingClassLoader;

	private final Map<String, Object> description = loadingDescription;
	private final PluginClassLoader classLoader = loadingClassLoader;
	private final Server server = Bukkit.getServer();
	private final File dataFolder = new File("plugins", getName());
	private FileConfiguration config;

	/** Reads plugin.yml, makes the main class in a class loader of its own and declares its commands. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File source) throws Exception {
		loadingClassLoader = new PluginClassLoader(source.toURI().toURL());
		try (InputStream in = loadingClassLoader.findResource("plugin.yml").openStream()) {
			loadingDescription = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loadingClassLoader.loadClass((String) loadingDescription.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) loadingDescription.getOrDefault("commands", Collections.emptyMap());
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			PluginCommand pluginCommand = new PluginCommand(command.getKey());
			plugin.server.commands.put(command.getKey().toLowerCase(), pluginCommand);
			for (String alias : (List<String>) command.getValue().getOrDefault("aliases", Collections.emptyList())) {
				plugin.server.commands.put(alias.toLowerCase(), pluginCommand);
			}
		}
		plugin.server.plugins.add(plugin);
		return plugin;
	}

	public void onEnable() {
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		for (JavaPlugin plugin : Bukkit.getServer().plugins) {
			if (clazz.isInstance(plugin)) return clazz.cast(plugin);
		}
		throw new IllegalArgumentException(clazz.getName() + " is not loaded");
	}

	@Override
	public String getName() {
		return (String) description.get("name");
	}

	@Override
	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		// Here this returns a command of any plug-in, while the real one returns only this
		// plug-in's own command, else null.
		return server.commands.get(name.toLowerCase());
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		// The jar's config.yml is not set as defaults here as the real plug-in does, so a key
		// missing from the file reads as null.
		if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Copies the jar's config.yml into the data folder when none is there yet. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = classLoader.findResource("config.yml").openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** A plug-in's own class loader, which also finds the classes of the other plug-ins. */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL url) {
			super(new URL[] { url }, JavaPlugin.class.getClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return findOwnClass(name);
			} catch (ClassNotFoundException e) {
				for (JavaPlugin plugin : Bukkit.getServer().plugins) {
					try {
						if (plugin.classLoader != this) return plugin.classLoader.findOwnClass(name);
					} catch (ClassNotFoundException other) {
						// not that plug-in's either
					}
				}
				throw e;
			}
		}

		private Class<?> findOwnClass(String name) throws ClassNotFoundException {
			Class<?> loaded = findLoadedClass(name);
			return loaded != null ? loaded : super.findClass(name);
		}
	}
}
