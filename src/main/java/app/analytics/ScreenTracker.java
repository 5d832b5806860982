/*
 * Tracks the screen the app is showing and reports changes as "_vs" events. On the main thread,
 * setCurrentScreen moves currentScreen into previousScreen, stamps the change with elapsed
 * realtime and hands both screens to a DeferredServiceCall on the worker queue; on the worker,
 * sendScreenView decides whether the screen really changed, logs the event with engagement time,
 * records lastScreen and forwards the screen to the measurement service. Per-activity screens live
 * in activityScreens, created lazily by getActivityScreen or restored by saveScreenFromBundle, and
 * overrideScreen, when set, takes precedence over them.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.GuardedBy;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.analytics.ElapsedClock;

import com.google.android.gms.measurement.internal.AppMeasurementService;
import com.google.android.gms.measurement.internal.MeasurementUtils;
import com.google.android.gms.measurement.internal.Service;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import tasks.ConnectionTask;

public final class ScreenTracker extends AbstractInitializable {
    public volatile FlagConfig currentScreen;
    public volatile FlagConfig previousScreen;
    /**
     * Screen last sent to the measurement service; lastAppScreen keeps the last one whose readOnly
     * flag was set.
     */
    public FlagConfig lastScreen;
    public FlagConfig lastAppScreen;
    /**
     * When set, getActivityScreen returns it in place of any activity's own screen.
     */
    public volatile FlagConfig overrideScreen;
    public final Map<Activity, FlagConfig> activityScreens = new ConcurrentHashMap<>();
    public final Object activityLock = new Object();
    @GuardedBy("activityLock")
    public boolean activityPaused;
    @GuardedBy("activityLock")
    public Activity resumedActivity;
    @GuardedBy("activityLock")
    public volatile boolean activityChanging;
    @GuardedBy("this")
    public String lastScreenName;

    public ScreenTracker(Service service) {
        super(service);
    }

    // Returns the last part of the class name, cut to 100 characters.
    public final String getScreenClassName(Class<?> type, String defaultName) {
        String canonicalName = type.getCanonicalName();
        // Anonymous and local classes have no canonical name and are reported as "Activity";
        // otherwise "a.b.MainActivity" gives "MainActivity".
        if (canonicalName == null) {
            return "Activity";
        } else {
            String[] parts = canonicalName.split("\\.");
            String simpleName;
            if (parts.length > 0) {
                simpleName = parts[parts.length - 1];
            } else {
                simpleName = "";
            }

            int length = simpleName.length();
            Objects.requireNonNull(this.app);
            if (length > 100) {
                Objects.requireNonNull(this.app);
                simpleName = simpleName.substring(0, 100);
            }
            return simpleName;
        }
    }

    @WorkerThread
    public final void logEngagement(FlagConfig screen, boolean force, long timestamp) {
        AdExposureTracker adExposureTracker = this.app.getAdExposureTracker();
        Objects.requireNonNull((ElapsedClock) this.app.clock);
        // All open ad exposures are closed at the current elapsed time before the session is
        // updated.
        adExposureTracker.endAllExposures(SystemClock.elapsedRealtime());
        boolean enabled;
        if (screen != null && screen.enabled) {
            enabled = true;
        } else {
            enabled = false;
        }

        // When the session store accepts the update, the screen's enabled flag is cleared, so a
        // later call with the same screen passes false.
        if (this.app.getAppInfo().sessionStore.updateSession(enabled, force, timestamp)) {
            if (screen != null) {
                screen.enabled = false;
            }
        }

    }

    @Override
    public final boolean initializeImpl() {
        return false;
    }

    @MainThread
    public final void setCurrentScreen(Activity activity, FlagConfig screen, boolean logEngagement) {
        FlagConfig previous;
        // If no screen is current yet, the previous one stands in as the screen being left.
        if (this.currentScreen == null) {
            previous = this.previousScreen;
        } else {
            previous = this.currentScreen;
        }

        FlagConfig newScreen = screen;
        // A screen without a class value gets a copy filled with the activity's class name, or
        // null when there is no activity; the caller's object is not altered.
        if (screen.flagValue == null) {
            String className;
            if (activity != null) {
                className = this.getScreenClassName(activity.getClass(), "Activity");
            } else {
                className = null;
            }

            newScreen = new FlagConfig(screen.flagName, className, screen.version, screen.readOnly, screen.lastUpdated);
        }

        this.previousScreen = this.currentScreen;
        this.currentScreen = newScreen;
        Objects.requireNonNull((ElapsedClock) this.app.clock);
        // Time is taken here on the main thread so the worker sees when the change happened, not
        // when the deferred call runs.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.app.getTaskQueue().runOnWorker(new DeferredServiceCall(this, newScreen, previous, elapsedRealtime, logEngagement));
    }

    @WorkerThread
    public final void sendScreenView(FlagConfig screen, FlagConfig previous, long timestamp, boolean logEngagement, Bundle extras) {
        this.checkWorkerThread();
        int changed;
        // The screen counts as unchanged only when a previous screen exists and its version, class
        // value and name all match; any difference, or no previous screen, sends a new event.
        if (previous != null && previous.version == screen.version && MeasurementUtils.equalsSafe(previous.flagValue, screen.flagValue) && MeasurementUtils.equalsSafe(previous.flagName, screen.flagName)) {
            changed = 0;
        } else {
            changed = 1;
        }

        boolean engaged;
        // Engagement is reported only when asked for and a screen was already being shown.
        if (logEngagement && this.lastScreen != null) {
            engaged = true;
        } else {
            engaged = false;
        }

        Bundle params;
        AppMeasurementService measurementService;
        String previousName;
        String origin;
        long now;
        if (changed != 0) {
            if (extras != null) {
                // The caller's extras are copied so adding keys never alters their bundle.
                params = new Bundle(extras);
            } else {
                params = new Bundle();
            }

            MeasurementUtils.addScreenAttributes(screen, params, true);
            if (previous != null) {
                previousName = previous.flagName;
                if (previousName != null) {
                    params.putString("_pn", previousName);
                }

                String previousClass = previous.flagValue;
                if (previousClass != null) {
                    params.putString("_pc", previousClass);
                }

                // The previous screen's version is always sent under "_pi", even when its name and
                // class are null.
                params.putLong("_pi", previous.version);
            }

            if (engaged) {
                SessionStore sessionStore = this.app.getAppInfo().sessionStore;
                // Time since the last engagement mark, e.g. 13,500 - 10,000 = 3,500; the mark
                // moves to timestamp even when the difference is zero or negative, but only a
                // positive value is added to the event.
                long engagementTime = timestamp - sessionStore.lastEngagementTime;
                sessionStore.lastEngagementTime = timestamp;
                if (engagementTime > 0L) {
                    this.app.getHelper().sendEngagementTime(params, engagementTime);
                }
            }

            if (!this.app.config.isEnabled()) {
                params.putLong("_mst", 1L);
            }

            // Screens with readOnly set are logged with origin "app", and their lastUpdated time,
            // when non-zero, replaces the current time as the event time; all others are "auto"
            // events stamped now.
            if (true != screen.readOnly) {
                origin = "auto";
            } else {
                origin = "app";
            }

            Objects.requireNonNull((ElapsedClock) this.app.clock);
            now = System.currentTimeMillis();
            long eventTime;
            if (screen.readOnly && screen.lastUpdated != 0L) {
                eventTime = screen.lastUpdated;
            } else {
                eventTime = now;
            }

            this.app.getEventLogger().logEvent(origin, "_vs", eventTime, params);
        }

        if (engaged) {
            // Runs before lastScreen is replaced, so the engagement is charged to the screen being
            // left.
            this.logEngagement(this.lastScreen, true, timestamp);
        }

        this.lastScreen = screen;
        if (screen.readOnly) {
            this.lastAppScreen = screen;
        }

        // The service is connected and given the screen even when no event was logged because
        // nothing changed.
        measurementService = this.app.getMeasurementService();
        measurementService.checkReady();
        measurementService.connect();
        measurementService.enqueue(new ConnectionTask(measurementService, screen));
    }

    @MainThread
    public final void saveScreenFromBundle(Activity activity, Bundle savedState) {
        // Nothing is stored unless measurement is enabled and the saved state holds the nested
        // screen bundle; its name, referrer_name and id become the activity's screen.
        if (!this.app.config.isEnabled()) {
            return;
        }
        if (savedState == null) {
            return;
        }
        Bundle screenBundle = savedState.getBundle("com.google.app_measurement.screen_service");
        if (screenBundle == null) {
            return;
        }
        FlagConfig screen = new FlagConfig(screenBundle.getString("name"), screenBundle.getString("referrer_name"), screenBundle.getLong("id"));
        this.activityScreens.put(activity, screen);
    }

    @WorkerThread
    public final void setScreenName(String screenName, FlagConfig screen) {
        this.checkWorkerThread();
        synchronized (this) {
            String current = this.lastScreenName;
            // Only the first name is kept: a later, different name is ignored, while repeating the
            // same name changes nothing.
            if (current == null || current.equals(screenName)) {
                this.lastScreenName = screenName;
            }
        }
    }

    @MainThread
    public final FlagConfig getActivityScreen(@NonNull Activity activity) {
        Objects.requireNonNull(activity, "null reference");
        FlagConfig screen = this.activityScreens.get(activity);
        // The first lookup for an activity creates and caches a screen from its class name and the
        // current timestamp; this happens even when an override will be returned.
        if (screen == null) {
            screen = new FlagConfig(null, this.getScreenClassName(activity.getClass(), "Activity"), this.app.getHelper().currentTimestamp());
            this.activityScreens.put(activity, screen);
        }

        if (this.overrideScreen != null) {
            return this.overrideScreen;
        }

        return screen;
    }

    @WorkerThread
    public final FlagConfig getLastScreen(boolean fallBackToAppScreen) {
        this.checkInitialized();
        this.checkWorkerThread();
        // With fallBackToAppScreen, lastAppScreen is returned when no screen has been sent yet.
        if (!fallBackToAppScreen) {
            return this.lastScreen;
        } else {
            FlagConfig screen = this.lastScreen;
            return screen != null ? screen : this.lastAppScreen;
        }
    }
}
