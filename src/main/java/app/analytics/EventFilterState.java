/*
 * Gathers filter results for one app id and turns them into a zzfk payload. merge finds the filter
 * id from the evaluator's EventPayload, stores its two Boolean results as bits and its two
 * timestamps, cut to seconds, in a latest-value map and a map of lists. buildBatch then copies the
 * enabled flag, any earlier zzgd, both bit sets, the latest values and the sorted lists into
 * builders. The first constructor starts empty and enabled; the second restores saved state,
 * disabled.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzej;
import com.google.android.gms.internal.measurement.zzes;
import com.google.android.gms.internal.measurement.zzfj;
import com.google.android.gms.internal.measurement.zzfk;
import com.google.android.gms.internal.measurement.zzfl;
import com.google.android.gms.internal.measurement.zzfm;
import com.google.android.gms.internal.measurement.zzgc;
import com.google.android.gms.internal.measurement.zzgd;
import com.google.android.gms.internal.measurement.zzge;
import com.google.android.gms.internal.measurement.zzgf;
import com.google.android.gms.internal.measurement.zzoa;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EventFilterState {
    public final MeasurementContext owner;
    public String appId;
    /**
     * Earlier zzgd added to the payload only when non-null; the constructors here set it only when
     * restoring.
     */
    public zzgd batch;
    public boolean enabled;
    public BitSet presentValues;
    public BitSet setValues;
    /**
     * Filter id to the largest maxValue seen so far, in seconds.
     */
    public Map<Integer, Long> lastTimestamps;
    /**
     * Filter id to gathered minValue times in seconds; merge may clear, dedupe or append to these
     * lists.
     */
    public Map<Integer, List<Long>> timestampLists;

    public EventFilterState(MeasurementContext measurementContext, String str) {
        this.owner = measurementContext;
        this.appId = str;
        this.enabled = true;
        this.setValues = new BitSet();
        this.presentValues = new BitSet();
        this.lastTimestamps = new ArrayMap();
        this.timestampLists = new ArrayMap();
    }

    /**
     * bitSet becomes setValues and bitSet2 presentValues, and map is used as given, but each map2
     * value is wrapped in its own one-element list so later merges can add to it.
     */
    public EventFilterState(MeasurementContext measurementContext, String str, zzgd zzgdVar, BitSet bitSet, BitSet bitSet2, Map map, Map map2) {
        this.owner = measurementContext;
        this.appId = str;
        this.setValues = bitSet;
        this.presentValues = bitSet2;
        this.lastTimestamps = map;
        this.timestampLists = new ArrayMap();
        Iterator it = map2.keySet().iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) map2.get(num));
            this.timestampLists.put(num, arrayList);
        }
        this.enabled = false;
        this.batch = zzgdVar;
    }

    @NonNull
    public final zzfk buildBatch(int i) {
        List arrayListEmptyList;
        ArrayList arrayList;
        zzfl zzflVarZzc;
        zzfj zzfjVarZzb = zzfk.zzb();
        zzfjVarZzb.zza(i);
        zzfjVarZzb.zzc(this.enabled);
        zzgd zzgdVar = this.batch;
        if (zzgdVar != null) {
            zzfjVarZzb.zzd(zzgdVar);
        }
        zzgc zzgcVarZzf = zzgd.zzf();
        zzgcVarZzf.zzb(com.google.android.gms.measurement.internal.PayloadUtils.toLongList(this.setValues));
        zzgcVarZzf.zzd(com.google.android.gms.measurement.internal.PayloadUtils.toLongList(this.presentValues));
        // A null map leaves zza uncalled, so the payload gets no latest-value entries.
        if (this.lastTimestamps == null) {
            arrayList = null;
        } else {
            ArrayList arrayList2 = new ArrayList(this.lastTimestamps.size());
            for (Integer num : this.lastTimestamps.keySet()) {
                int iIntValue = num.intValue();
                Long l = this.lastTimestamps.get(Integer.valueOf(iIntValue));
                // Ids mapped to null are skipped rather than written with no value.
                if (l != null) {
                    zzflVarZzc = zzfm.zzc();
                    zzflVarZzc.zzb(iIntValue);
                    zzflVarZzc.zza(l.longValue());
                    arrayList2.add((zzfm) zzflVarZzc.zzaA());
                }
            }
            arrayList = arrayList2;
        }
        if (arrayList != null) {
            zzgcVarZzf.zza(arrayList);
        }
        Map<Integer, List<Long>> map = this.timestampLists;
        // A null map still passes an empty list to zzc, so it is always given a list.
        if (map == null) {
            arrayListEmptyList = Collections.emptyList();
        } else {
            arrayListEmptyList = new ArrayList(map.size());
            for (Integer num2 : this.timestampLists.keySet()) {
                zzge zzgeVarZzd = zzgf.zzd();
                zzgeVarZzd.zzb(num2.intValue());
                List<Long> list = this.timestampLists.get(num2);
                if (list != null) {
                    // Sorts the stored list in place, so [30, 10] becomes [10, 30] in both the
                    // payload and this state.
                    Collections.sort(list);
                    zzgeVarZzd.zza(list);
                }
                // An entry is added even when the list is null, holding just the id.
                arrayListEmptyList.add((zzgf) zzgeVarZzd.zzaA());
            }
        }
        zzgcVarZzf.zzc(arrayListEmptyList);
        zzfjVarZzb.zzb(zzgcVarZzf);
        return (zzfk) zzfjVarZzb.zzaA();
    }

    /**
     * The filter id comes from the payload: zzej.zzb for type 0, zzes.zza for any other type; it
     * indexes the bits and both maps.
     */
    public final void merge(@NonNull FilterEvaluator filterEvaluator) {
        int iZza;
        EventPayload eventPayload = (EventPayload) filterEvaluator;
        switch (eventPayload.type) {
            case 0:
                iZza = ((zzej) eventPayload.payload).zzb();
                break;
            default:
                iZza = ((zzes) eventPayload.payload).zza();
                break;
        }
        Boolean bool = filterEvaluator.lastResult;
        // A null result leaves the existing bit as it was instead of clearing it.
        if (bool != null) {
            this.presentValues.set(iZza, bool.booleanValue());
        }
        Boolean bool2 = filterEvaluator.negated;
        if (bool2 != null) {
            this.setValues.set(iZza, bool2.booleanValue());
        }
        // Timestamps are kept in seconds.
        if (filterEvaluator.maxValue != null) {
            Long l = this.lastTimestamps.get(Integer.valueOf(iZza));
            long jLongValue = filterEvaluator.maxValue.longValue() / 1000;
            // Keeps only the maximum: a maxValue of 7999 ms becomes 7 s and replaces a stored 6
            // but not a stored 7 or 9.
            if (l == null || jLongValue > l.longValue()) {
                this.lastTimestamps.put(Integer.valueOf(iZza), Long.valueOf(jLongValue));
            }
        }
        if (filterEvaluator.minValue != null) {
            List<Long> arrayList = this.timestampLists.get(Integer.valueOf(iZza));
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                this.timestampLists.put(Integer.valueOf(iZza), arrayList);
            }
            int i = eventPayload.type;
            boolean zZzo = false;
            // Non-zero payload types clear the list first, so they end up with only the newest
            // timestamp.
            boolean z = i != 0;
            if (z) {
                arrayList.clear();
            }
            zzoa.zzc();
            if (this.owner.app.filters.isEnabled(this.appId, Flags.booleanFlag)) {
                int i2 = eventPayload.type;
                if (i2 == 0) {
                    zZzo = ((zzej) eventPayload.payload).zzo();
                }
                // With the flag on, a type-0 payload whose zzo() is true also resets the list
                // before adding.
                if (zZzo) {
                    arrayList.clear();
                }
            }
            zzoa.zzc();
            if (this.owner.app.filters.isEnabled(this.appId, Flags.booleanFlag)) {
                Long l2 = filterEvaluator.minValue;
                Long lValueOf = Long.valueOf(l2.longValue() / 1000);
                // With the flag on, repeats are dropped: merging 12000 ms twice stores 12 once;
                // the return skips the plain append below.
                if (!arrayList.contains(lValueOf)) {
                    arrayList.add(lValueOf);
                }
                return;
            }
            Long lValueOf3 = Long.valueOf(filterEvaluator.minValue.longValue() / 1000);
            // With the flag off the value is appended even if already present.
            arrayList.add(lValueOf3);
        }
    }
}
