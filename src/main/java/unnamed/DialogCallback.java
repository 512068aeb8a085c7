/*
 * Moves order data by reflection: toBundle writes each public field of the runtime class into a
 * Bundle, readFrom sets only the fields whose keys the Bundle holds, copy chains the two, and
 * merge overlays non-null strings. Because getFields reads the runtime class, a subclass's public
 * fields travel as well. Any field that is neither int nor boolean is cast to String, so only int,
 * boolean and String public fields can be added.
 */
package unnamed;

import android.os.Bundle;

import java.lang.reflect.Field;

/**
 * The order data passed between the app side, the purchase service and the purchase activity.
 * Every public int, boolean and String field travels in the Bundle under its upper-case name
 * ("PAYCODE", "TIMESTAMP", ...).
 */
public class DialogCallback {
	public String appId;
	public String appKey;
	public String appUid;
	public String payCode;
	public String productId;
	public String productName;
	public String programId = "";
	public String channelId;
	public String version;
	public String timestamp;
	public String tradeId = "";
	public String orderId;
	public String orderType;
	public String leftDay;
	public String validDate;
	public String amount;
	public String token;
	public String tokenKey;
	public String tokenExtra;
	public String idToken;
	public String sessionId;
	public String dynamicQuestion;
	public String callbackUrl;
	public String errorMessage;
	public String errorPrefix;
	public String resultMsg;
	public String notice;
	public String licenseKey;
	public String licenseXml;
	public String authXml;
	public String classSha1 = "";
	public String staticMark;
	public String mark;
	public String signature;
	public String extraData;
	public String extraValue;
	public String priority;
	public String packageName;
	public int orderCount = 1;
	public int resultCode;
	public int signatureError;
	public boolean autoRenew;
	public boolean nextCycle;

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		try {
			for (Field f : getClass().getFields()) {
				// payCode becomes "PAYCODE" and orderCount becomes "ORDERCOUNT".
				String key = f.getName().toUpperCase();
				if (f.getType() == int.class)
					bundle.putInt(key, f.getInt(this));
				else if (f.getType() == boolean.class)
					bundle.putBoolean(key, f.getBoolean(this));
				else
					bundle.putString(key, (String) f.get(this));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return bundle;
	}

	public void readFrom(Bundle bundle) {
		try {
			for (Field f : getClass().getFields()) {
				String key = f.getName().toUpperCase();
				// A missing key keeps the field's current value, so defaults such as orderCount 1
				// survive a Bundle without ORDERCOUNT.
				if (!bundle.containsKey(key))
					continue;
				if (f.getType() == int.class)
					f.setInt(this, bundle.getInt(key));
				else if (f.getType() == boolean.class)
					f.setBoolean(this, bundle.getBoolean(key));
				else
					f.set(this, bundle.getString(key));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public DialogCallback copy() {
		DialogCallback copy = new DialogCallback();
		// The copy is always a plain DialogCallback, so a subclass's extra fields are not carried
		// over; null strings stay null.
		copy.readFrom(toBundle());
		return copy;
	}

	/** Takes over the String values that other holds. */
	public void merge(DialogCallback other) {
		// Only String fields move: a null string in other keeps this object's value, and ints and
		// booleans are never changed.
		try {
			for (Field f : getClass().getFields())
				if (f.getType() == String.class && f.get(other) != null)
					f.set(this, f.get(other));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
