package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelReader;

import java.util.ArrayList;

public final class ParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int headerStart = ParcelReader.readObjectHeader(in);
        ArrayList<String> featureFlags = null;
        String packageName = null;
        String appInstanceId = null;
        String gmpAppId = null;
        String appVersion = null;
        long creationTimestamp = 0L;
        long lastOpenTimestamp = 0L;
        String adIdStatus = null;
        Boolean consentState = null;
        boolean measurementEnabled = true;
        boolean analyticsEnabled = false;
        int sessionCount = 0;
        boolean gdprApplied = true;
        String ownerId = null;
        long firstOpenTimestamp = Integer.MIN_VALUE;
        long sessionTimeout = 0L;
        long trialEndTimestamp = 0L;
        boolean adsEnabled = false;
        String instanceToken = null;
        String appStore = null;
        long dataCollectionTimestamp = 0L;
        String firebaseAppId = "";
        while (in.dataPosition() < headerStart) {
            int parsedLengthField = in.readInt();
            switch ((char) parsedLengthField) {
                case 2 /* \u0002 */:
                    packageName = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 3 /* \u0003 */:
                    appInstanceId = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 4 /* \u0004 */:
                    gmpAppId = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 5 /* \u0005 */:
                    appVersion = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 6 /* \u0006 */:
                    creationTimestamp = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case 7 /* \u0007 */:
                    lastOpenTimestamp = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case '\b' /* \b */:
                    adIdStatus = ParcelReader.readString(in, parsedLengthField);
                    break;
                case '\t' /* \t */:
                    measurementEnabled = ParcelReader.readBoolean(in, parsedLengthField);
                    break;
                case '\n' /* \n */:
                    analyticsEnabled = ParcelReader.readBoolean(in, parsedLengthField);
                    break;
                case 11 /* \u000b */:
                    firstOpenTimestamp = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case '\f' /* \f */:
                    ownerId = ParcelReader.readString(in, parsedLengthField);
                    break;
                case '\r' /* \r */:
                    sessionTimeout = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case 14 /* \u000e */:
                    trialEndTimestamp = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case 15 /* \u000f */:
                    sessionCount = ParcelReader.readInt(in, parsedLengthField);
                    break;
                case 16 /* \u0010 */:
                    gdprApplied = ParcelReader.readBoolean(in, parsedLengthField);
                    break;
                case 18 /* \u0012 */:
                    adsEnabled = ParcelReader.readBoolean(in, parsedLengthField);
                    break;
                case 19 /* \u0013 */:
                    instanceToken = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 21 /* \u0015 */: {
                    int size = ParcelReader.readSize(in, parsedLengthField);
                    if (size == 0) {
                        consentState = null;
                        break;
                    }
                    ParcelReader.checkSize(in, parsedLengthField, size, 4);
                    consentState = in.readInt() != 0;
                    break;
                }
                case 22 /* \u0016 */:
                    dataCollectionTimestamp = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case 23 /* \u0017 */: {
                    int size = ParcelReader.readSize(in, parsedLengthField);
                    int dataPosition = in.dataPosition();
                    if (size == 0) {
                        featureFlags = null;
                        break;
                    }
                    featureFlags = in.createStringArrayList();
                    in.setDataPosition(dataPosition + size);
                    break;
                }
                case 24 /* \u0018 */:
                    appStore = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 25 /* \u0019 */:
                    firebaseAppId = ParcelReader.readString(in, parsedLengthField);
                    break;
                default:
                    ParcelReader.skipField(in, parsedLengthField);
                    break;
            }
        }
        ParcelReader.validateEnd(in, headerStart);
        return new AppInfoRecord(packageName, appInstanceId, gmpAppId, appVersion, creationTimestamp, lastOpenTimestamp, adIdStatus, measurementEnabled, analyticsEnabled, firstOpenTimestamp, ownerId, sessionTimeout, trialEndTimestamp, sessionCount, gdprApplied, adsEnabled, instanceToken, consentState, dataCollectionTimestamp, featureFlags, appStore, firebaseAppId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppInfoRecord[size];
    }
}
