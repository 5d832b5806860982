package app.download;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {
    public static PrefsHolder sharedInstance;
    public SharedPreferences preferences;

    public PrefsHolder(Context context) {
        // Every instance opens the same "AllInOneDownloader" store, so values are shared across
        // instances.
        preferences = context.getSharedPreferences("AllInOneDownloader", 0);
    }
}
