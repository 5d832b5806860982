package app.analytics;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.ads.clock.ClockSource;

import java.util.Objects;

public final class ReferrerHandler {
    public final com.google.android.gms.measurement.internal.irfmnrroprwulvu_2 measurement;

    public ReferrerHandler(com.google.android.gms.measurement.internal.irfmnrroprwulvu_2 measurementInstance) {
        this.measurement = measurementInstance;
    }

    @WorkerThread
    public final void sendEvent(String params, Bundle event) {
        this.measurement.do__2().this_();
        if (!this.measurement.else_()) {
            String str;
            // An empty bundle yields null, so nothing is stored and the timestamp stays unchanged.
            if (event.isEmpty()) {
                str = null;
            } else {
                // An empty path becomes "auto". For example, params "" with event {a=1} builds
                // "auto?a=1".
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
                this.measurement.public_().public_.if__2(str);
                CachedLongPreference cachedLongPreference = this.measurement.public_().return_;
                Objects.requireNonNull((ClockSource) this.measurement.final_);
                // Records when the string was stored, and isTimeToUpload measures elapsed time
                // from this value.
                cachedLongPreference.setValue(System.currentTimeMillis());
            }
        }
    }

    /**
     * Returns false until a time has been recorded. After that it returns true once more than
     * Flags.uploadInterval milliseconds have passed.
     */
    public final boolean isTimeToUpload() {
        if (!hasLastUpload()) {
            return false;
        }
        Objects.requireNonNull((ClockSource) this.measurement.final_);
        return System.currentTimeMillis() - this.measurement.public_().return_.getValue() > this.measurement.else_.native_(null, Flags.uploadInterval);
    }

    public final boolean hasLastUpload() {
        return this.measurement.public_().return_.getValue() > 0;
    }

}
