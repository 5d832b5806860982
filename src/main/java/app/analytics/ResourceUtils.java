/*
 * Resolves names through Android resources in two ways. One finds the package that owns a known
 * string resource and falls back to the context's own package when that resource is absent. The
 * other looks up a string by name and returns null when it is missing.
 */
package app.analytics;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.applovin.sdk.R;

public final class ResourceUtils {

	public static String resolvePackageName(Context context) {
		String name2;
		try {
			Resources resources = context.getResources();
			name2 = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
		} catch (Resources.NotFoundException e) {
			name2 = context.getPackageName();
		}
		return name2;
	}

	@Nullable
	public static final String findStringByName(String name, Resources resources, String packageName) {
		int index;
		index = resources.getIdentifier(name, "string", packageName);

		// getIdentifier returns 0 when no string of that name exists in the package.
		if (index != 0) {
			try {
				return resources.getString(index);
			} catch (Resources.NotFoundException ignored) {
			}
		}

		return null;
	}
}
