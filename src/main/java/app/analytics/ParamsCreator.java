package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelReader;

import java.util.ArrayList;

public final class ParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int headerStart = ParcelReader.readObjectHeader(in);
        ArrayList<String> parameters = null;
        String location = null;
        String deviceId = null;
        String countryCode = null;
        String gclid = null;
        long authToken = 0L;
        long age = 0L;
        String lang = null;
        Boolean sendExposure = null;
        boolean isRequested = true;
        boolean gcs = false;
        int events = 0;
        boolean sgtmLogs = true;
        String apiEndpoint = null;
        long sgtmDebugEnable = -2147483648L;
        long nonPersonalizedAds = 0L;
        long dma = 0L;
        boolean savedDma = false;
        String website = null;
        String regionCode = null;
        long trackerFrequencyReset = 0L;
        String trafficClass = "";
        while (in.dataPosition() < headerStart) {
            int parsedLengthField = in.readInt();
            switch ((char) parsedLengthField) {
                case 2 /* \u0002 */:
                    location = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 3 /* \u0003 */:
                    deviceId = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 4 /* \u0004 */:
                    countryCode = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 5 /* \u0005 */:
                    gclid = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 6 /* \u0006 */:
                    authToken = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case 7 /* \u0007 */:
                    age = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case '\b' /* \b */:
                    lang = ParcelReader.readString(in, parsedLengthField);
                    break;
                case '\t' /* \t */:
                    isRequested = ParcelReader.readBoolean(in, parsedLengthField);
                    break;
                case '\n' /* \n */:
                    gcs = ParcelReader.readBoolean(in, parsedLengthField);
                    break;
                case 11 /* \u000b */:
                    sgtmDebugEnable = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case '\f' /* \f */:
                    apiEndpoint = ParcelReader.readString(in, parsedLengthField);
                    break;
                case '\r' /* \r */:
                    nonPersonalizedAds = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case 14 /* \u000e */:
                    dma = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case 15 /* \u000f */:
                    events = ParcelReader.readInt(in, parsedLengthField);
                    break;
                case 16 /* \u0010 */:
                    sgtmLogs = ParcelReader.readBoolean(in, parsedLengthField);
                    break;
                case 18 /* \u0012 */:
                    savedDma = ParcelReader.readBoolean(in, parsedLengthField);
                    break;
                case 19 /* \u0013 */:
                    website = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 21 /* \u0015 */: {
                    int size = ParcelReader.readSize(in, parsedLengthField);
                    if (size == 0) {
                        sendExposure = null;
                        break;
                    }
                    ParcelReader.checkSize(in, parsedLengthField, size, 4);
                    sendExposure = in.readInt() != 0;
                    break;
                }
                case 22 /* \u0016 */:
                    trackerFrequencyReset = ParcelReader.readLong(in, parsedLengthField);
                    break;
                case 23 /* \u0017 */: {
                    int size = ParcelReader.readSize(in, parsedLengthField);
                    int dataPosition = in.dataPosition();
                    if (size == 0) {
                        parameters = null;
                        break;
                    }
                    parameters = in.createStringArrayList();
                    in.setDataPosition(dataPosition + size);
                    break;
                }
                case 24 /* \u0018 */:
                    regionCode = ParcelReader.readString(in, parsedLengthField);
                    break;
                case 25 /* \u0019 */:
                    trafficClass = ParcelReader.readString(in, parsedLengthField);
                    break;
                default:
                    ParcelReader.skipField(in, parsedLengthField);
                    break;
            }
        }
        ParcelReader.validateEnd(in, headerStart);
        return new AppInfoRecord(location, deviceId, countryCode, gclid, authToken, age, lang, isRequested, gcs, sgtmDebugEnable, apiEndpoint, nonPersonalizedAds, dma, events, sgtmLogs, savedDma, website, sendExposure, trackerFrequencyReset, parameters, regionCode, trafficClass);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppInfoRecord[size];
    }
}
