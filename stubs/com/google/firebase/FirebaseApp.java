/*
 * Stand-in for Firebase's FirebaseApp: no Firebase project is reached here. It keeps the app
 * context and the one component the app asks for (Crashlytics' collection settings).
 */
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import crashlytics.CrashlyticsComponent;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final Context applicationContext;
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext();
        componentRuntime.components.put(CrashlyticsComponent.class, new CrashlyticsComponent(this));
    }

    /**
     * Always builds the app; Firebase returns null when resources hold no options.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    /**
     * Empty here; Firebase throws once the app was deleted.
     */
    public void checkNotDeleted() {
    }

    public static class ComponentRuntime {
        final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T get(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
