/* Stand-in for Firebase Crashlytics' core controller: it holds the data collection settings. */
package crashlyticscore;

import com.google.firebase.FirebaseApp;

public class CrashlyticsCoreController {
    public final CrashlyticsPreferences collectionPreferences;

    public CrashlyticsCoreController(FirebaseApp app) {
        collectionPreferences = new CrashlyticsPreferences(app);
    }
}
