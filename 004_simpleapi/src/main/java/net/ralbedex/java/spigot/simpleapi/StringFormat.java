/*
 * Turns arrays or lists into one string with a separator, which may differ before the last
 * element, and strips accents from text. The list overloads convert to an array and reuse the
 * array join.
 */
package net.ralbedex.java.spigot.simpleapi;

import java.text.Normalizer;
import java.util.List;

public class StringFormat {

	public static String join(Object[] list, String joiner) {
		return join(list, joiner, joiner);
	}
	
	public static String join(Object[] list, String joiner, String lastJoiner) {
		if(list.length == 0) {
			return "";
		}
		String res = list[0].toString();
		for(int i = 1; i < list.length; i++) {
			// For ["a","b","c"] with ", " and " and ": i=1 gives 2<3, so joiner; i=2 gives 3>=3,
			// so lastJoiner, giving "a, b and c".
			if(i + 1 >= list.length) {
				res += lastJoiner;
			} else {
				res += joiner;
			}
			res += list[i].toString();
		}
		return res;
	}
	
	public static String join(List<?> list, String joiner) {
		return join(list.toArray(), joiner, joiner);
	}
	
	public static String join(List<?> list, String joiner, String lastJoiner) {
		return join(list.toArray(), joiner, lastJoiner);
	}
	
	public static String removeAccents(String str) {
		// NFD splits "é" into "e" plus a combining mark, which the filter drops; any other
		// non-ASCII character is removed too.
		return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
	}
	
}
