/*
 * Reads typed values out of an Android Bundle, and writes one value under the fixed key "value"
 * using the Bundle setter that matches the value's runtime type.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class BundleValues {
	
	public static <T> T getValue(@NonNull Bundle bundle, String value, Class<T> classT, T defaultValue) {
		
		Object obj = bundle.get(value);
		if (obj == null) {
			return defaultValue;
		}
		// Subclasses pass this check as well: asking for Number.class when a Long is stored
		// returns that Long, while a stored String throws.
		if (classT.isAssignableFrom(obj.getClass())) {
			return (T) obj;
		}
		throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
				value, classT.getCanonicalName(), obj.getClass().getCanonicalName()));
		
	}
	
	public static void putValue(@NonNull Bundle bundle, @NonNull Object value) {
		if (value instanceof Double) {
			bundle.putDouble("value", (Double) value);
		} else if (value instanceof Long) {
			bundle.putLong("value", (Long) value);
		} else {
			// Any other type, such as Integer or Boolean, is stored as its toString() text.
			bundle.putString("value", value.toString());
		}
	}
	
}
