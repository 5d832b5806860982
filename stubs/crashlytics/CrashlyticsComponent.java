/* Stand-in for Firebase Crashlytics' component: it holds the core controller, nothing is reported. */
package crashlytics;

import com.google.firebase.FirebaseApp;

import crashlyticscore.CrashlyticsCoreController;

public class CrashlyticsComponent {
    public final CrashlyticsCoreController core;

    public CrashlyticsComponent(FirebaseApp app) {
        core = new CrashlyticsCoreController(app);
    }
}
