/*
 * Stores a referrer string and the time it was stored in preferences, then uses that time to
 * decide whether the upload interval has passed. sendEvent writes both preferences, while
 * isTimeToUpload and hasLastUpload only read referrerTime.
 */
package app.analytics;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.ads.clock.ClockSource;

import java.util.Objects;

public final class ReferrerHandler {
    public final com.google.android.gms.measurement.internal.Service measurement;

    public ReferrerHandler(com.google.android.gms.measurement.internal.Service measurementInstance) {
        this.measurement = measurementInstance;
    }

    /**
     * Must run on the worker thread, and does nothing when measurement.else_() returns true.
     */
    @WorkerThread
    public final void sendEvent(String params, Bundle event) {
        this.measurement.getScheduler().checkOnWorkerThread();
        if (!this.measurement.else_()) {
            String str;
            // An empty bundle yields no string, so neither preference is touched.
            if (event.isEmpty()) {
                str = null;
            } else {
                // The first argument becomes the URI path, falling back to "auto" when empty. Each
                // bundle key becomes a query parameter with its string value, so an empty first
                // argument and a bundle holding a=1 give auto?a=1.
                if (true == params.isEmpty()) {
                    params = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(params);
                for (String path : event.keySet()) {
                    builder.appendQueryParameter(path, event.getString(path));
                }
                str = builder.build().toString();
            }
            if (!TextUtils.isEmpty(str)) {
                this.measurement.getPreferenceHost().referrer.setValue(str);
                CachedLongPreference cachedLongPreference = this.measurement.getPreferenceHost().referrerTime;
                Objects.requireNonNull((ClockSource) this.measurement.clock);
                cachedLongPreference.setValue(System.currentTimeMillis());
            }
        }
    }

    /**
     * True only when a stored time exists and more than the uploadInterval flag has elapsed since
     * it. For example, a stored time of 10000, now 70000 and an interval of 50000 give 60000 >
     * 50000, so true.
     */
    public final boolean isTimeToUpload() {
        if (!hasLastUpload()) {
            return false;
        }
        Objects.requireNonNull((ClockSource) this.measurement.clock);
        return System.currentTimeMillis() - this.measurement.getPreferenceHost().referrerTime.getValue() > this.measurement.config.getLong(null, Flags.uploadInterval);
    }

    public final boolean hasLastUpload() {
        return this.measurement.getPreferenceHost().referrerTime.getValue() > 0;
    }

}
