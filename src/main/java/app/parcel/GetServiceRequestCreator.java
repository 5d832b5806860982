/*
 * Writes a GetServiceRequest into a Parcel and reads it back. writeToParcel reserves an object
 * header, writes each field as a header-and-value pair (by hand for ints and booleans, through
 * ParcelWriter for the rest), then back-fills the size. createFromParcel reads the end offset from
 * the header, loops over the field headers dispatching on the id, skips unknown ids and builds the
 * request from what it collected. Ids run from 1 to 15 with 9 unused on both sides, so a field 9
 * in incoming data is skipped.
 */
package app.parcel;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.ads.parcel.ParcelReader;
import app.ads.parcel.ParcelWriter;
import app.signing.SignerInfo;

/**
 * Serializes GetServiceRequest as numbered fields. Field ids, not write order, identify each
 * value, so createFromParcel must use the same ids.
 */
public final class GetServiceRequestCreator implements Parcelable.Creator {
    /**
     * flags is handed on to the nested parcelables (the scopes, the account and the signer
     * arrays), so they are written with the same flags.
     */
    public static void writeToParcel(com.google.android.gms.common.internal.GetServiceRequest request, Parcel parcel, int flags) {
        // The returned start position must be given to endSize at the end, after every field has
        // been written.
        int startObjectHeader = ParcelWriter.writeHeader(parcel, 20293);
        // Inline field header: field id in the low 16 bits, payload size (4 bytes) in the high 16 bits
        parcel.writeInt(262145);
        // Example: a version of 5 is written as the two ints 262145 and 5, and the reader's case 1
        // turns them back into 5.
        parcel.writeInt(request.version);
        // 262146 is 0x00040002, meaning field 2 with a 4-byte payload.
        parcel.writeInt(262146);
        parcel.writeInt(request.serviceId);
        // 262147 is 0x00040003, meaning field 3 with a 4-byte payload.
        parcel.writeInt(262147);
        parcel.writeInt(request.clientVersion);
        // The helper-written fields carry their own headers, so the reader handles each one with
        // the matching ParcelReader call for the same id.
        ParcelWriter.writeString(parcel, 4, request.callingPackage, false);
        ParcelWriter.writeStrongBinder(parcel, 5, request.serviceBinder, false);
        // Arrays of parcelables are read back by readTypedArray with the element's CREATOR: Scope
        // for field 6, SignerInfo for fields 10 and 11.
        ParcelWriter.writeParcelableArray(parcel, 6, request.scopes, flags, false);
        ParcelWriter.writeBundle(parcel, 7, request.extras, false);
        // account is a single parcelable, read back with Account.CREATOR.
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags, false);
        ParcelWriter.writeParcelableArray(parcel, 10, request.defaultSigners, flags, false);
        ParcelWriter.writeParcelableArray(parcel, 11, request.apiSigners, flags, false);
        // 262156 is 0x0004000C, meaning field 12. The boolean is written as the int 1 or 0.
        parcel.writeInt(262156);
        parcel.writeInt(request.supportsConnectionInfo ? 1 : 0);
        // 262157 is 0x0004000D, meaning field 13 with a 4-byte payload.
        parcel.writeInt(262157);
        parcel.writeInt(request.requestFlags);
        // 262158 is 0x0004000E, meaning field 14. The boolean is written as the int 1 or 0.
        parcel.writeInt(262158);
        parcel.writeInt(request.telemetryRequested ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, request.attributionTag, false);
        // Back-fills the total object size into the header that writeHeader reserved, so readers
        // know where this object ends.
        ParcelWriter.endSize(parcel, startObjectHeader);
    }
    @Override
    public Object[] newArray(int size) {
        // The array is typed as GetServiceRequest so callers can cast it to that array type.
        return new com.google.android.gms.common.internal.GetServiceRequest[size];
    }
    public @Override Object createFromParcel(Parcel parcel) {
    int end;
    IBinder serviceBinder;
    Scope[] scopes;
    String callingPackage;
    Bundle extras;
    int requestFlags;
    Account account;
    SignerInfo[] defaultSigners;
    int serviceId;
    SignerInfo[] apiSigners;
    boolean telemetryRequested;
    boolean supportsConnectionInfo;
    String attributionTag;
        // Any field that is absent from the parcel keeps these defaults: null, 0 or false.
        callingPackage = null;
        // end is the absolute position where this object's data stops; both the loop and
        // validateEnd rely on it.
        end = ParcelReader.readObjectHeader(parcel);
        serviceId = 0;
        supportsConnectionInfo = false;
        defaultSigners = null;
        extras = null;
        scopes = null;
        account = null;
        apiSigners = null;
        attributionTag = null;
        telemetryRequested = false;
        serviceBinder = null;
        requestFlags = 0;
        int version = 0;
        int clientVersion = 0;
        // Reads fields until the end offset that the object header gives.
        while(parcel.dataPosition()<end) {
            // The whole header is passed on to each ParcelReader call, since it also holds the
            // field's size.
            int header=parcel.readInt();
            // The low 16 bits of the header are the field id. For example, 262158 (0x0004000E)
            // gives 14.
            switch((char)header) {
                case 1:
                    // If an id appears twice, the later value overwrites the earlier one.
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    serviceId = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    clientVersion = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    callingPackage = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    serviceBinder = ParcelReader.readStrongBinder(parcel, header);
                    break;
                case 6:
                    scopes = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = ParcelReader.readBundle(parcel, header);
                    break;
                case 8:
                    account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    defaultSigners = ParcelReader.readTypedArray(parcel, header, SignerInfo.CREATOR);
                    break;
                case 11:
                    apiSigners = ParcelReader.readTypedArray(parcel, header, SignerInfo.CREATOR);
                    break;
                case 12:
                    // Fields 12 and 14 were written as the int 1 or 0 and are read back as
                    // booleans.
                    supportsConnectionInfo = ParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    requestFlags = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    telemetryRequested = ParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    attributionTag = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so parcels with extra fields
                    // still parse.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.validateEnd(parcel, end);
        // The argument order must match the GetServiceRequest constructor, not the field ids.
        return new com.google.android.gms.common.internal.GetServiceRequest(version, serviceId, clientVersion, callingPackage, serviceBinder, scopes, extras, account, defaultSigners, apiSigners, supportsConnectionInfo, requestFlags, telemetryRequested, attributionTag);
    }
}
