/*
 * Converts objects to and from JSON with one shared Gson that uses a fixed date pattern. A parse
 * failure is logged together with its input and returns null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class JsonUtil {

	private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	public static <T> T fromJson(String string, Type type) {
		T object = null;

		try {
			object = gson.fromJson(string, type);
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("error json: " + string);
		}

		return object;
	}
}
