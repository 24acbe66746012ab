/*
 * Handles the register command and holds the hashing used by both commands. A player with no entry
 * who gives two equal arguments gets a salted hash written to passwords.yml at once, and is logged
 * in by being added to Main's map.
 */
package net.ralbedex.java.plugin.spigot.authection;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RegisterCmd implements CommandExecutor {

	private Main main;

	public RegisterCmd(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {

		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (main.config.getString(p.getName()) == null) {
				if (args.length < 2) {
					p.sendMessage(main.getConfig().getString("messages.register").replace("&", "§"));
				} else {
					// The second argument is a confirmation; on a mismatch nothing is stored.
					if (args[0].equals(args[1])) {
						byte[] salt = new byte[16];
						// A fresh salt per registration gives equal passwords different stored
						// strings.
						new SecureRandom().nextBytes(salt);
						main.config.set(p.getName(), hash(args[0], salt));
						main.saveYml(main.config, main.yml);
						main.map.put(p, args[0]);
						p.sendMessage(main.getConfig().getString("messages.welcome").replace("&", "§").replace("{NAME}", p.getName()));

					} else {
						p.sendMessage(main.getConfig().getString("messages.not-identicals").replace("&", "§"));
					}
				}
			} else {
				p.sendMessage(main.getConfig().getString("messages.already-registered").replace("&", "§"));
			}
		} else {
			sender.sendMessage(main.getConfig().getString("messages.not-a-player").replace("&", "§"));
		}
		return true;
	}

	/**
	 * The salted PBKDF2 hash that passwords.yml keeps, as "pbkdf2:salt:hash" in Base64.
	 */
	public static String hash(String password, byte[] salt) {
		try {
			// 65536 iterations and a 256-bit key length give a 32-byte derived key; a missing
			// algorithm becomes an IllegalStateException.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 65536, 256)).getEncoded();
			return "pbkdf2:" + Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whether the password is the saved one: a hash, or plain text as passwords.yml kept it before.
	 */
	public static boolean matches(String password, String saved) {
		String[] parts = saved.split(":");
		// Anything that does not split into exactly three parts led by pbkdf2 is compared as plain
		// text; for example "a:b" has two parts.
		if (parts.length != 3 || !parts[0].equals("pbkdf2")) return password.equals(saved);
		// Rehashing with the stored salt rebuilds the same salt part, so the whole string matches
		// only when the derived key does.
		return hash(password, Base64.getDecoder().decode(parts[1])).equals(saved);
	}

	/**
	 * True when s parses as an int, as "42" or "-7"; "1.5", "" and values outside the int range
	 * give false.
	 */
	public static boolean isInt(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
}
