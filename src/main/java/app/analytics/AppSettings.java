/*
 * Holds an app's identity and data-collection settings, built from a context and an optional
 * metadata object whose fields are copied into plain public fields for later reads.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzcl;

import java.util.Objects;

public final class AppSettings {
    public final Context context;
    @Nullable
    public zzcl appMetadata;
    @Nullable
    public String gmpAppId;
    @Nullable
    public String appInstanceId;
    @Nullable
    public String packageName;
    @Nullable
    public String appVersion;
    public long appVersionCode;
    /**
     * Stays true when no metadata is passed; otherwise it is overwritten with the metadata's
     * value.
     */
    public boolean dataCollectionEnabled = true;
    @Nullable
    public Boolean defaultDataCollectionEnabled;
    @Nullable
    public final Long timestamp;

    public AppSettings(final Context context, @Nullable final zzcl appMetadata, @Nullable final Long timestamp) {
        this.timestamp = timestamp;
        // Keeps the application context, not the one passed in; a null application context fails
        // at once with a NullPointerException.
        final Context applicationContext = context.getApplicationContext();
        Objects.requireNonNull(applicationContext, "null reference");
        this.context = applicationContext;
        if (appMetadata != null) {
            this.appMetadata = appMetadata;
            gmpAppId = appMetadata.zzf;
            appInstanceId = appMetadata.zze;
            packageName = appMetadata.zzd;
            dataCollectionEnabled = appMetadata.zzc;
            appVersionCode = appMetadata.zzb;
            appVersion = appMetadata.zzh;
            final Bundle params = appMetadata.zzg;
            if (params != null) {
                // Stays null when the metadata has no params bundle; if the bundle lacks the key,
                // it becomes true.
                defaultDataCollectionEnabled = params.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
