/*
 * Opens the app's private SharedPreferences file "AllInOneDownloader" and keeps it in prefs.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {
    public static PrefsHolder instance;
    public SharedPreferences prefs;

    public PrefsHolder(Context context) {
        prefs = context.getSharedPreferences("AllInOneDownloader", Context.MODE_PRIVATE);
    }
}
