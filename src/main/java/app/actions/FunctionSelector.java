package app.actions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.JsonReader;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.hbb20.CountryCodePicker;

import encoding.EncodingType;

import fallback.FallbackInterceptor;

import flags.FlagsInterceptor;

import interceptor.Interceptor;
import interceptor.InterceptorFactories;
import interceptor.InterceptorFactory;

import json.ResultFlag;

import java.io.IOException;
import java.util.Map;

import scheduler.JobScheduler2;

import session.SessionEvents;

import simple.SimpleInterceptor;

import tagreader.TagReader;

import tags.TagDecoder;

/**
 * One class serves several callback interfaces; kind picks the branch in each method. No constant
 * uses kind 3.
 */
public final class FunctionSelector implements CountryCodePicker.kagyoqhihepyqur_2, Interpolator, JobScheduler2.CursorFunction, common.ValueConsumer, InterceptorFactory, TagDecoder.TagPredicate, playlist.PlaylistLoader.Callback, listeners.ListenerGroup.Event, ResultFlag.ValueReader {
    public static final FunctionSelector TYPE_ZERO = new FunctionSelector(0);
    public static final FunctionSelector TYPE_ONE = new FunctionSelector(1);
    public static final FunctionSelector TYPE_TWO = new FunctionSelector(2);
    public static final FunctionSelector TYPE_FOUR = new FunctionSelector(4);
    public static final FunctionSelector TYPE_FIVE = new FunctionSelector(5);
    public static final FunctionSelector TYPE_SIX = new FunctionSelector(6);
    public static final FunctionSelector TYPE_SEVEN = new FunctionSelector(7);
    public static final FunctionSelector TYPE_EIGHT = new FunctionSelector(8);
    public static final FunctionSelector TYPE_NINE = new FunctionSelector(9);
    public static final FunctionSelector TYPE_TEN = new FunctionSelector(10);
    public static final FunctionSelector TYPE_ELEVEN = new FunctionSelector(11);
    public static final FunctionSelector TYPE_TWELVE = new FunctionSelector(12);
    public static final FunctionSelector TYPE_THIRTEEN = new FunctionSelector(13);
    public static final FunctionSelector TYPE_FOURTEEN = new FunctionSelector(14);
    public static final FunctionSelector TYPE_FIFTEEN = new FunctionSelector(15);
    public final int kind;
    public FunctionSelector(int type) {
        this.kind = type;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 4 returns the first column of the next row as a Long, or 0 when there is no row.
        // Other kinds return whether the cursor has any rows.
        switch (kind) {
            case 4:
                Cursor cursor = (Cursor) obj;
                EncodingType encoding = JobScheduler2.defaultEncoding;
                Long count = cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                return count;
            default:
                Cursor rows = (Cursor) obj;
                EncodingType defaultEncoding = JobScheduler2.defaultEncoding;
                boolean hasRows = rows.getCount() > 0;
                return hasRows;
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 6 dispatches the secondary event; every other kind dispatches the primary one.
        switch (kind) {
            case 6:
                ((SessionEvents.Dispatcher) obj).dispatchSecondary();
                return;
            default:
                ((SessionEvents.Dispatcher) obj).dispatchPrimary();
                return;
        }
    }

    @Override
    public float getInterpolation(float input) {
        switch (kind) {
            case 1:
                return Transition.for_(input);
            default:
                return Transition.else_(input);
        }
    }

    @Override
    public boolean matchesTagPattern(int pos, int a, int b, int c, int d) {
        TagDecoder.TagPredicate defaultPredicate = TagReader.defaultPredicate;
        return a == 67 && b == 79 && c == 77 && (d == 77 || pos == 2)
                || a == 77 && b == 76 && c == 76 && (d == 84 || pos == 2);
    }

    @Override
    public String for_(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and missing info
        // give an empty string.
        if (applicationInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        return String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public Object readValue(JsonReader jsonReader) throws IOException {
        // Kind 14 reads the alternate form; all other kinds read the standard form.
        switch (kind) {
            case 14:
                return ResultFlag.readAlternate(jsonReader);
            default:
                return ResultFlag.readStandard(jsonReader);
        }
    }

    @Override
    public Interceptor[] resolveInterceptors(Uri uri, Map map) {
        return InterceptorFactories.resolve(this, uri, map);
    }

    @Override
    public Interceptor[] createInterceptors() {
        // Each call returns a new array with a fresh interceptor: kind 8 flags, kind 10 simple,
        // otherwise fallback.
        switch (kind) {
            case 8:
                return new Interceptor[]{new FlagsInterceptor(0)};
            case 10:
                return new Interceptor[]{new SimpleInterceptor()};
            default:
                return new Interceptor[]{new FallbackInterceptor()};
        }
    }
}
