/*
 * Wraps a Bundle of event parameters, offering typed reads of the "value" key, reads by key,
 * iteration through BundleIterator, and parcel writing, which stores a copy of the bundle as field
 * 2 between a header and its closing size.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelWriter;
import app.ads.parcel.ParcelableBase;

import java.util.Iterator;

public final class EventParams extends ParcelableBase implements Iterable<String> {
    public static final Parcelable.Creator<EventParams> CREATOR = new BundleWrapperCreator();
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns a new Bundle holding the same mappings, so adding or removing keys in it leaves the
     * wrapped bundle unchanged.
     */
    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    public final Double getDoubleValue() {
        // Bundle.getDouble returns 0.0 when "value" is missing, so callers cannot tell absent from
        // zero.
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    @Override // java.lang.Iterable
    public final Iterator<String> iterator() {
        return new BundleIterator(this);
    }

    public final Long getLongValue() {
        // Like getDoubleValue, a missing or non-long "value" reads as 0.
        return Long.valueOf(this.bundle.getLong("value"));
    }

    public final Object getObject(String str) {
        return this.bundle.get(str);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    public final String getString(String str) {
        return this.bundle.getString(str);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The size written at this header is filled in by endSize once the bundle is written.
        int iWriteHeader = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, copyBundle(), false);
        ParcelWriter.endSize(parcel, iWriteHeader);
    }
}
