/*
 * Sets up process-wide state when the app starts. Shared preferences, the application context and
 * Firebase Analytics go into static fields that other code reads. Crashlytics collection is
 * switched on and saved, and the Audience Network and AppLovin ad SDKs are initialized. If a
 * network reports connected, ConfigFetchTask downloads a text config off the main thread and saves
 * it under the Config key of the same preferences. The statics stay null until onCreate runs, so
 * readers must run after application creation.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.util.GL2JNILib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.HttpGet;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import crashlytics.CrashlyticsComponent;

import tasks.TaskCompletionSource;

import crashlyticscore.CrashlyticsCoreController;
import crashlyticscore.CrashlyticsPreferences;

public class MainApplication extends Application {
    public static SharedPreferences preferences;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Reads the stored wa_download_no counter, with 0 when the key was never written; it throws if
     * called before onCreate has assigned preferences.
     */
    public static Integer getWaDownloadNo() {
        return preferences.getInt("wa_download_no", 0);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lall/video/downloader/allvideo/allvideodownloader/activity/MainApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Called only for its side effect: the returned path is discarded, and the platform
        // creates the app's external files directory if it is missing.
        getExternalFilesDir(null);
        appContext = getApplicationContext();
        preferences = getSharedPreferences("AllVideoPreference", MODE_PRIVATE);
        FirebaseApp.initializeApp(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Enable Crashlytics data collection and persist the choice
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        // Fetches the Crashlytics component from the default app's component runtime;
        // requireNonNull turns a missing component into a NullPointerException with a message,
        // which aborts onCreate.
        CrashlyticsComponent crashlytics = firebaseApp.componentRuntime.get(CrashlyticsComponent.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        CrashlyticsCoreController core = crashlytics.core;
        Boolean enabled = Boolean.TRUE;
        CrashlyticsPreferences collectionPreferences = core.collectionPreferences;
        // The block runs under the preferences object's lock. With enabled fixed to TRUE, the
        // manifest setting is marked as overridden, collectionEnabled becomes true, and
        // firebase_crashlytics_collection_enabled is committed as true.
        synchronized (collectionPreferences) {
            if (enabled != null) {
                collectionPreferences.setInManifest = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                FirebaseApp app = collectionPreferences.firebaseApp;
                app.checkNotDeleted();
                collectionEnabled = collectionPreferences.readCollectionEnabledFromManifest(app.applicationContext);
            }
            collectionPreferences.collectionEnabled = collectionEnabled;
            SharedPreferences.Editor editor = collectionPreferences.sharedPreferences.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.commit();
            // Under a second lock, the pending collection task is completed once when automatic
            // collection is on, and taskResolved keeps trySetResult from running twice; if
            // collection is off and the task had completed, a fresh unresolved
            // TaskCompletionSource replaces it.
            synchronized (collectionPreferences.taskLock) {
                if (collectionPreferences.isAutomaticDataCollectionEnabled()) {
                    if (!collectionPreferences.taskResolved) {
                        collectionPreferences.collectionEnabledTask.trySetResult(null);
                        collectionPreferences.taskResolved = true;
                    }
                } else if (collectionPreferences.taskResolved) {
                    collectionPreferences.collectionEnabledTask = new TaskCompletionSource<>();
                    collectionPreferences.taskResolved = false;
                }
            }
        }

        AudienceNetworkAds.initialize(this);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SdkInitListener(this));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Connectivity is judged by scanning every NetworkInfo for the CONNECTED state, and the
        // first match ends the loop. A null service, a null list or an exception while listing
        // networks all leave connected false, so no config request is made.
        boolean connected = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                try {
                    NetworkInfo[] netInfoList = conMgr.getAllNetworkInfo();
                    if (netInfoList != null) {
                        for (NetworkInfo info : netInfoList) {
                            if (info.getState() == NetworkInfo.State.CONNECTED) {
                                connected = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // treated as not connected
                }
            }

            if (connected) {
                // The request URL is the GL2JNILib.getConfigURL value with 12 appended as text;
                // execute runs doInBackground on a worker thread and onPostExecute back on the
                // main thread.
                new ConfigFetchTask().execute(GL2JNILib.getConfigURL() + "" + 12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ConfigFetchTask extends AsyncTask<String, Object, String> {
        @Override
        public String doInBackground(String... params) {
            String url = params[0];
            // null on failure, so a config stored earlier is kept
            String responseText = null;
            DefaultHttpClient defaultClient = new DefaultHttpClient();
            try {
                HttpGet request = new HttpGet(url);
                HttpResponse response = defaultClient.execute(request);
                HttpEntity responseEntity = response.getEntity();
                InputStream inputStream = responseEntity.getContent();
                String result = "";
                if (inputStream != null) {
                    BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream));
                    String responseLine;
                    StringBuilder responseBuffer = new StringBuilder();
                    // readLine drops line terminators and the lines are appended with no
                    // separator, so a body of the two lines a and b is returned as ab.
                    while ((responseLine = bufferReader.readLine()) != null) {
                        responseBuffer.append(responseLine);
                    }
                    inputStream.close();
                    result = responseBuffer.toString();
                } else
                    result = "Did not work!";
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Shuts the connection manager down on both the success path and the exception
                // path, after the return value has been computed.
                defaultClient.getConnectionManager().shutdown();
            }
            return responseText;
        }

        @Override
        public void onPostExecute(final String config) {
            try
            {
                if (config != null) {
                    preferences.edit().putString("Config", config).commit();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
