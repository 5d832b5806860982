/*
 * One Runnable class covers three deferred jobs, chosen by the taskType that each constructor
 * fixes: updating the tracked screen name, logging an event through AppMeasurementImpl, or sending
 * a screen_view built from a bundle. All state sits in six final fields typed Object, which each
 * job reuses and run casts back. Each constructor's argument types therefore set what its branch
 * may cast to.
 */
package app.analytics;

import android.os.Bundle;

public final class DispatchTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;
    public final Object name;
    public final Object value;
    public final long timestamp;

    @Override
    public final void run() {
        // Case 0 comes from the ManagerHolder constructor, where payload, name and value are all
        // Strings.
        switch (this.taskType) {
            case 0:
                // A null payload short-circuits to setScreenName(name, null). Otherwise name is
                // written straight into currentScreenName.
                if (((String) this.payload) == null) {
                    ((ManagerHolder) this.target).manager.services.getScreenTracker().setScreenName((String) this.name, null);
                    return;
                }
                String value = (String) this.value;
                ScreenTracker screenTracker = ((ManagerHolder) this.target).manager.services.getScreenTracker();
                String screenName = (String) this.name;
                screenTracker.ensureInitialized();
                // ensureInitialized runs before the lock is taken. The write to currentScreenName
                // happens under the tracker's monitor, so other code synchronizing on the tracker
                // sees a consistent name.
                synchronized (screenTracker) {
                    if (screenTracker.currentScreenName != null) {
                        String currentScreenName = screenTracker.currentScreenName;
                        currentScreenName.equals(screenName);
                    }
                    screenTracker.currentScreenName = screenName;
                }
                return;
            // Case 1 forwards payload, name, value and timestamp unchanged to logEventInternal.
            case 1:
                ((AppMeasurementImpl) this.target).logEventInternal((String) this.payload, (String) this.name, this.value, this.timestamp);
                return;
            // The default branch also receives any taskType other than 0 or 1, though only the
            // ScreenTracker constructor sets one, namely 2.
            default:
                ScreenTracker screenTracker2 = (ScreenTracker) this.target;
                Bundle bundle = (Bundle) this.payload;
                FlagConfig screenData = (FlagConfig) this.name;
                FlagConfig screenData2 = (FlagConfig) this.value;
                long timestamp = this.timestamp;
                // Removing screen_name and screen_class edits the caller's Bundle itself, since
                // payload holds the same reference.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                EventLogger eventLogger = screenTracker2.appMeasurement.getEventLogger();
                // The bundle that remains becomes a screen_view event, sent with both FlagConfig
                // values, the stored timestamp and true.
                screenTracker2.sendScreenView(screenData, screenData2, timestamp, true, eventLogger.buildEvent(null, "screen_view", bundle, null, false));
                return;
        }
    }

    public DispatchTask(ManagerHolder managerHolder, String payload, String name, String value, long timestamp) {
        this.taskType = 0;
        this.target = managerHolder;
        this.payload = payload;
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }

    public DispatchTask(AppMeasurementImpl appMeasurementImpl, String payload, String name, Object value, long timestamp) {
        this.taskType = 1;
        this.target = appMeasurementImpl;
        this.payload = payload;
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }

    public DispatchTask(ScreenTracker screenTracker, Bundle bundle, FlagConfig screenData, FlagConfig screenData2, long timestamp) {
        this.taskType = 2;
        this.target = screenTracker;
        this.payload = bundle;
        this.name = screenData;
        this.value = screenData2;
        this.timestamp = timestamp;
    }
}
