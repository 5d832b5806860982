/*
 * Tracks how long ad units stay exposed and reports those durations as analytics events. Open and
 * close calls are checked on the caller's thread, then queued on the worker scheduler as an
 * AdUnitExposureTask with mode 0 or 1. The other methods are worker-thread steps that read and
 * reset the shared exposureStartTimes map and lastExposureTime. endAllExposures logs each elapsed
 * span and then moves every start time forward, so a later call measures only from that point.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import java.util.Map;

public final class AdExposureTracker extends ServiceWrapper {
    public final Map<String, Integer> adUnitCounts = new ArrayMap();
    /**
     * Start time for each tracked ad unit id. endAllExposures and updateExposureTimes only rewrite
     * values for ids already present.
     */
    public final Map<String, Long> exposureStartTimes = new ArrayMap();
    /**
     * Start of the current overall span. It moves only while at least one ad unit is tracked.
     */
    public long lastExposureTime;

    public AdExposureTracker(com.google.android.gms.measurement.internal.Service measurementInstance) {
        super(measurementInstance);
    }

    /**
     * Null or empty names are logged as an error and dropped. Valid ones are queued, so the
     * exposure state changes later on the worker thread, not during this call.
     */
    public final void onAdUnitOpened(String adUnitName, long timestampMillis) {
        if (adUnitName == null || adUnitName.length() == 0) {
            app.getLogger().error.logMessage("Ad unit id must be a non-empty string");
        } else {
            app.getScheduler().runOnWorker(new AdUnitExposureTask(this, adUnitName, timestampMillis, 0));
        }
    }

    public final void onAdUnitClosed(String adUnitName, long timestampMillis) {
        if (adUnitName == null || adUnitName.length() == 0) {
            app.getLogger().error.logMessage("Ad unit id must be a non-empty string");
        } else {
            app.getScheduler().runOnWorker(new AdUnitExposureTask(this, adUnitName, timestampMillis, 1));
        }
    }

    /**
     * The screen config is read once and shared by every event in this pass. For example, an ad
     * unit started at 5000 with a timestamp of 7500 is reported as a 2500 ms exposure.
     */
    @WorkerThread
    public final void endAllExposures(long timestampMillis) {
        FlagConfig config = app.getScreenTracker().getLastScreen(false);
        for (String adUnitId : this.exposureStartTimes.keySet()) {
            logAdUnitExposure(adUnitId, timestampMillis - this.exposureStartTimes.get(adUnitId).longValue(), config);
        }
        // The overall event is sent only when at least one ad unit was tracked. It is measured
        // from lastExposureTime.
        if (!this.exposureStartTimes.isEmpty()) {
            logAdExposure(timestampMillis - this.lastExposureTime, config);
        }
        updateExposureTimes(timestampMillis);
    }

    /**
     * The event is dropped when there is no current screen config or the span is under 1000 ms;
     * for example, 999 ms is only logged verbosely. Otherwise the duration and screen attributes
     * go into a Bundle that is sent as an event.
     */
    @WorkerThread
    public final void logAdExposure(long exposureMillis, FlagConfig flagConfig) {
        if (flagConfig == null) {
            this.app.getLogger().verbose.logMessage("Not logging ad exposure. No active activity");
        } else if (exposureMillis < 1000) {
            this.app.getLogger().verbose.logOne("Not logging ad exposure. Less than 1000 ms. exposure", Long.valueOf(exposureMillis));
        } else {
            Bundle params = new Bundle();
            params.putLong("_xt", exposureMillis);
            com.google.android.gms.measurement.internal.MeasurementUtils.addScreenAttributes(flagConfig, params, true);
            this.app.getEventLogger().logEvent("am", "_xa", params);
        }
    }

    /**
     * Applies the same gates as logAdExposure and also adds the ad unit id to the bundle.
     */
    @WorkerThread
    public final void logAdUnitExposure(String adUnitId, long exposureMillis, FlagConfig flagConfig) {
        if (flagConfig == null) {
            this.app.getLogger().verbose.logMessage("Not logging ad unit exposure. No active activity");
        } else if (exposureMillis < 1000) {
            this.app.getLogger().verbose.logOne("Not logging ad unit exposure. Less than 1000 ms. exposure", Long.valueOf(exposureMillis));
        } else {
            Bundle params = new Bundle();
            params.putString("_ai", adUnitId);
            params.putLong("_xt", exposureMillis);
            com.google.android.gms.measurement.internal.MeasurementUtils.addScreenAttributes(flagConfig, params, true);
            this.app.getEventLogger().logEvent("am", "_xu", params);
        }
    }

    /**
     * Restarts every tracked span at timestampMillis without adding or removing ids. With no ids,
     * lastExposureTime is left unchanged.
     */
    @WorkerThread
    public final void updateExposureTimes(long timestampMillis) {
        for (String id : this.exposureStartTimes.keySet()) {
            this.exposureStartTimes.put(id, Long.valueOf(timestampMillis));
        }
        if (!this.exposureStartTimes.isEmpty()) {
            this.lastExposureTime = timestampMillis;
        }
    }

}
