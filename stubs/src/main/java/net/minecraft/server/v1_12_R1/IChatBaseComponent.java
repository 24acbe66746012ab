// Stands in for the Minecraft server: a chat component, kept as the text it shows.
package net.minecraft.server.v1_12_R1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class IChatBaseComponent {

	public final String text;

	private IChatBaseComponent(String text) {
		this.text = text;
	}

	public static class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(text(JsonParser.parseString(json)));
		}

		/** The "text" parts of a component or a list of them, joined. */
		private static String text(JsonElement element) {
			if (element.isJsonPrimitive()) return element.getAsString();
			if (element.isJsonObject()) return element.getAsJsonObject().has("text") ? element.getAsJsonObject().get("text").getAsString() : "";
			StringBuilder text = new StringBuilder();
			for (JsonElement part : element.getAsJsonArray()) {
				text.append(text(part));
			}
			return text.toString();
		}
	}
}
