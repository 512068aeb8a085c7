/*
 * Fluent builder for payment request fields; the filled-in fields can be flattened into a string
 * map by reflection.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class PayParams {
	public String title;
	public String description;
	public String currency;
	public String notifyUrl;
	public int amount;
	public String extra;

	public final PayParams setTitle(String title) {
		this.title = title;
		return this;
	}

	public final PayParams setDescription(String description) {
		this.description = description;
		return this;
	}

	public final PayParams setCurrency(String currency) {
		this.currency = currency;
		return this;
	}

	public final PayParams setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
		return this;
	}

	public final PayParams setAmount(int amount) {
		this.amount = amount;
		return this;
	}

	public final PayParams setExtra(String extra) {
		this.extra = extra;
		return this;
	}

	/**
	 * Reflects only the fields declared on PayParams itself, so subclass fields are not included.
	 * Null fields are skipped, while amount is boxed and always present; amount 0 gives "0". A
	 * field that cannot be read has its stack trace printed and is left out.
	 */
	public final Map<String, String> toMap() {
		Map<String, String> result = new HashMap<String, String>();
		for (Field f : PayParams.class.getDeclaredFields()) {
			try {
				if (f.get(this) != null) {
					result.put(f.getName(), f.get(this).toString());
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
