/*
 * Immutable snapshot of an app's identifiers, settings, counters and timestamps, written out as a
 * parcel of numbered fields. Both constructors only copy arguments into final fields. The first
 * also demands a non-empty packageName and turns an empty appInstanceId into null; the second
 * takes everything as given. writeToParcel opens an object header, emits the fields in ascending
 * field-number order, and closes the header with endSize, so a reader can loop until the recorded
 * end. consentState and featureFlags are optional on the wire and appear only when non-null.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.ads.parcel.ParcelWriter;
import app.ads.parcel.ParcelableBase;

import java.util.List;

public final class AppInfoRecord extends ParcelableBase {
    public static final Parcelable.Creator<AppInfoRecord> CREATOR = new ParamsCreator();

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // dataSize is the value returned by writeHeader and must reach the closing endSize call,
        // which is its only other use here.
        int dataSize = ParcelWriter.writeHeader(out, 20293);
        ParcelWriter.writeString(out, 2, this.packageName, false);
        ParcelWriter.writeString(out, 3, this.appInstanceId, false);
        ParcelWriter.writeString(out, 4, this.gmpAppId, false);
        ParcelWriter.writeString(out, 5, this.appVersion, false);
        // Primitive fields are written inline as a header int followed by the value. 524294 is 8 ×
        // 65536 + 6: the low 16 bits hold field number 6, the part the readers in this package
        // extract with a 65535 mask, and the upper half holds 8, the byte width of the long that
        // follows.
        out.writeInt(524294);
        out.writeLong(this.creationTimestamp);
        out.writeInt(524295);
        out.writeLong(this.lastOpenTimestamp);
        ParcelWriter.writeString(out, 8, this.adIdStatus, false);
        // Booleans are written as a 4-byte int, 1 for true and 0 for false, under 262153 = 4 ×
        // 65536 + 9.
        out.writeInt(262153);
        out.writeInt(this.measurementEnabled ? 1 : 0);
        out.writeInt(262154);
        out.writeInt(this.analyticsEnabled ? 1 : 0);
        out.writeInt(524299);
        out.writeLong(this.firstOpenTimestamp);
        ParcelWriter.writeString(out, 12, this.ownerId, false);
        out.writeInt(524301);
        out.writeLong(this.sessionTimeout);
        out.writeInt(524302);
        out.writeLong(this.trialEndTimestamp);
        out.writeInt(262159);
        out.writeInt(this.sessionCount);
        out.writeInt(262160);
        out.writeInt(this.gdprApplied ? 1 : 0);
        // Field numbers skip 17 and 20. 262162 is 4 × 65536 + 18.
        out.writeInt(262162);
        out.writeInt(this.adsEnabled ? 1 : 0);
        ParcelWriter.writeString(out, 19, this.instanceToken, false);
        // consentState has three states. Null writes nothing, so field 21 is absent to a reader,
        // while true or false is written as 1 or 0.
        Boolean bool = this.consentState;
        if (bool != null) {
            out.writeInt(262165);
            out.writeInt(bool.booleanValue() ? 1 : 0);
        }
        out.writeInt(524310);
        out.writeLong(this.dataCollectionTimestamp);
        List<String> list = this.featureFlags;
        if (list != null) {
            // featureFlags gets its own nested header and endSize because a string list has no
            // fixed width. A null list omits field 23 entirely, whereas an empty list is still
            // written.
            int dataSize9 = ParcelWriter.writeHeader(out, 23);
            out.writeStringList(list);
            ParcelWriter.endSize(out, dataSize9);
        }
        ParcelWriter.writeString(out, 24, this.appStore, false);
        ParcelWriter.writeString(out, 25, this.firebaseAppId, false);
        // Closing the outer header must come after every field; anything written later would sit
        // past the end the header records.
        ParcelWriter.endSize(out, dataSize);
    }

    /**
     * Non-empty when built through the first constructor, which checks it; the second constructor
     * may leave it null or empty.
     */
    @Nullable
    public final String packageName;
    /**
     * Never an empty string through the first constructor, which maps empty to null.
     */
    @Nullable
    public final String appInstanceId;
    @Nullable
    public final String gmpAppId;
    @Nullable
    public final String appVersion;
    public final long creationTimestamp;
    public final long lastOpenTimestamp;
    @Nullable
    public final String adIdStatus;
    public final boolean measurementEnabled;
    public final boolean analyticsEnabled;
    /**
     * Written as field 11, between analyticsEnabled and ownerId, even though the first constructor
     * takes it fourth.
     */
    public final long firstOpenTimestamp;
    @Nullable
    public final String ownerId;
    public final long sessionTimeout;
    public final long trialEndTimestamp;
    public final int sessionCount;
    public final boolean gdprApplied;
    public final boolean adsEnabled;
    @Nullable
    public final String instanceToken;
    @Nullable
    public final Boolean consentState;
    public final long dataCollectionTimestamp;
    /**
     * The caller's list is stored by reference, so later changes to that list show up here and in
     * any later writeToParcel.
     */
    @Nullable
    public final List<String> featureFlags;
    @Nullable
    public final String appStore;
    public final String firebaseAppId;

    /**
     * In this overload firstOpenTimestamp is the fourth argument, a long right after three
     * Strings, and that position is what separates it from the other constructor at compile time.
     * Example: passing appInstanceId as "" stores null.
     */
    public AppInfoRecord(@Nullable String packageName, @Nullable String appInstanceId, @Nullable String gmpAppId, long firstOpenTimestamp, @Nullable String appVersion, long creationTimestamp, long lastOpenTimestamp, @Nullable String adIdStatus, boolean measurementEnabled, boolean analyticsEnabled, @Nullable String ownerId, long sessionTimeout, long trialEndTimestamp, int sessionCount, boolean gdprApplied, boolean adsEnabled, @Nullable String instanceToken, @Nullable Boolean consentState, long dataCollectionTimestamp, @Nullable List<String> featureFlags, @Nullable String appStore, String firebaseAppId) {
        // Throws IllegalArgumentException for a null or empty packageName before any field is set.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(packageName);
        String instanceId;
        this.packageName = packageName;
        if (TextUtils.isEmpty(appInstanceId)) {
            instanceId = null;
        } else {
            instanceId = appInstanceId;
        }
        this.appInstanceId = instanceId;
        this.gmpAppId = gmpAppId;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.appVersion = appVersion;
        this.creationTimestamp = creationTimestamp;
        this.lastOpenTimestamp = lastOpenTimestamp;
        this.adIdStatus = adIdStatus;
        this.measurementEnabled = measurementEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.ownerId = ownerId;
        this.sessionTimeout = sessionTimeout;
        this.trialEndTimestamp = trialEndTimestamp;
        this.sessionCount = sessionCount;
        this.gdprApplied = gdprApplied;
        this.adsEnabled = adsEnabled;
        this.instanceToken = instanceToken;
        this.consentState = consentState;
        this.dataCollectionTimestamp = dataCollectionTimestamp;
        this.featureFlags = featureFlags;
        this.appStore = appStore;
        this.firebaseAppId = firebaseAppId;
    }

    /**
     * In this overload firstOpenTimestamp is tenth, after analyticsEnabled. It runs no checks, so
     * an empty appInstanceId stays empty and packageName may be null or empty.
     */
    public AppInfoRecord(@Nullable String packageName, @Nullable String appInstanceId, @Nullable String gmpAppId, @Nullable String appVersion, long creationTimestamp, long lastOpenTimestamp, @Nullable String adIdStatus, boolean measurementEnabled, boolean analyticsEnabled, long firstOpenTimestamp, @Nullable String ownerId, long sessionTimeout, long trialEndTimestamp, int sessionCount, boolean gdprApplied, boolean adsEnabled, @Nullable String instanceToken, @Nullable Boolean consentState, long dataCollectionTimestamp, @Nullable List<String> featureFlags, @Nullable String appStore, String firebaseAppId) {
        this.packageName = packageName;
        this.appInstanceId = appInstanceId;
        this.gmpAppId = gmpAppId;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.appVersion = appVersion;
        this.creationTimestamp = creationTimestamp;
        this.lastOpenTimestamp = lastOpenTimestamp;
        this.adIdStatus = adIdStatus;
        this.measurementEnabled = measurementEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.ownerId = ownerId;
        this.sessionTimeout = sessionTimeout;
        this.trialEndTimestamp = trialEndTimestamp;
        this.sessionCount = sessionCount;
        this.gdprApplied = gdprApplied;
        this.adsEnabled = adsEnabled;
        this.instanceToken = instanceToken;
        this.consentState = consentState;
        this.dataCollectionTimestamp = dataCollectionTimestamp;
        this.featureFlags = featureFlags;
        this.appStore = appStore;
        this.firebaseAppId = firebaseAppId;
    }
}
