/*
 * Turns an object's own declared fields into a JSONObject by reflection, keying each value by its
 * FieldName annotation name if present and skipping names in ignoredFields. toJson builds the
 * object and fillJsonObject fills it; errors escape unwrapped through rethrow.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class CrashReportBuilder {
	private String logTag = "CrashLogReport";
	List<String> ignoredFields = new ArrayList<String>();
	HashMap<String, Object> extras = new HashMap<String, Object>();

	public CrashReportBuilder() {
	}

	/**
	 * Keeps the first value stored for a name, ignores later duplicates, and returns this for
	 * chaining.
	 */
	public final CrashReportBuilder addExtra(final String name, final Object value) {
		if(!extras.containsKey(name)) {
			extras.put(name, value);
		}
		return this;
	}
	
	private void fillJsonObject(final JSONObject object, final Object source) {
		try {	
			// Only fields declared on the runtime class are read, not inherited ones. With no
			// fields, size is 0 and nothing is written.
			Field[] fields = source.getClass().getDeclaredFields();
			// every declared field is included
			int size = fields.length;
			Log.e(logTag, "size: "+size);
			for(int i = 0;i < size;i++) {
				Field field = fields[i];
				field.setAccessible(true);
				Object value= field.get(source);
				String str = "";
				Log.e(logTag, "i = "+i + " ------>:" + value);
				// A null value is written as an empty string; any other value must be a String for
				// this cast.
				if(value != null) str =(String) value;
				String name = field.getName();
				Log.e(logTag, " fillJsonObject "+name+" value --> "+str);
				
					// Ignored names are matched against the Java field name, before any FieldName
					// renaming.
					if (!this.ignoredFields.contains(name)) {
					final FieldName fieldName = field.getAnnotation(FieldName.class);
					if (fieldName != null) name = fieldName.name();
					object.put(name, str);
				
				}
			}
		}catch (Throwable err) {
			throw rethrow(err);
		}		
	}

	public final JSONObject toJson(final Object source) {
		final JSONObject object = new JSONObject();
		this.fillJsonObject(object, source);
		return object;
	}	

	/**
	 * Rethrows any throwable, checked or not, without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// T is inferred as an unchecked type at the call site, so checked throwables pass through
		// without a throws clause.
		throw (T) thrown;
	}
}
