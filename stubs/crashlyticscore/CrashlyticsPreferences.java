/*
 * Stand-in for Firebase Crashlytics' data collection settings: the choice is kept in shared
 * preferences, and a task completes once collection is on. No crash report is sent.
 */
package crashlyticscore;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import tasks.TaskCompletionSource;

public class CrashlyticsPreferences {
    public final FirebaseApp firebaseApp;
    public final SharedPreferences sharedPreferences;
    public final Object taskLock = new Object();
    public boolean setInManifest;
    public Boolean collectionEnabled;
    public boolean taskResolved;
    public TaskCompletionSource<Void> collectionEnabledTask = new TaskCompletionSource<>();

    public CrashlyticsPreferences(FirebaseApp app) {
        firebaseApp = app;
        // Leaves collectionEnabled unset; Crashlytics loads it here from preferences or manifest.
        sharedPreferences = app.applicationContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    public Boolean readCollectionEnabledFromManifest(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey("firebase_crashlytics_collection_enabled")) {
                setInManifest = true;
                return info.metaData.getBoolean("firebase_crashlytics_collection_enabled");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no manifest value
        }
        return null;
    }

    public boolean isAutomaticDataCollectionEnabled() {
        // Unset gives false here; Crashlytics falls back to the Firebase app's data collection
        // default.
        return collectionEnabled != null && collectionEnabled;
    }
}
