/*
 * A single class holds many small callbacks, and the int id chosen at construction picks which
 * behavior a shared method runs. Thirteen shared constants cover ids 0 to 5 and 9 to 15. In apply,
 * id 3 queries transport contexts and hands the cursor on with TYPE_4, id 4 turns rows into
 * backend contexts, and every other id joins blobs into one array. parse, getInterpolation and
 * createExtractors also branch on id, while the remaining methods do not.
 */
package app.actions;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public final class TabConfig implements com.google.android.material.tabs.nciqzazturebazc_2.nciqzazturebazc_3, Interpolator, persistence.EventStore.Function, version.VersionExtractor, extractor.ExtractorFactory, codec.CodecSelector.ScoreProvider, tags.TagDecoder.FramePredicate, events.EventQueue.Action, reportjson.ResultFlag.ObjectParser {
    public static final TabConfig TYPE_0;
    public static final TabConfig TYPE_1;
    public static final TabConfig TYPE_10;
    public static final TabConfig TYPE_11;
    public static final TabConfig TYPE_12;
    public static final TabConfig TYPE_13;
    public static final TabConfig TYPE_14;
    public static final TabConfig TYPE_15;
    public static final TabConfig TYPE_2;
    public static final TabConfig TYPE_3;
    public static final TabConfig TYPE_4;
    public static final TabConfig TYPE_5;
    public static final TabConfig TYPE_9;
    /**
     * Selects the behavior of apply, parse, getInterpolation and createExtractors; any value not
     * matched by a case takes that method's default branch.
     */
    public final int id;

    static {
        TYPE_0 = new TabConfig(0);
        TYPE_1 = new TabConfig(1);
        TYPE_2 = new TabConfig(2);
        TYPE_3 = new TabConfig(3);
        TYPE_4 = new TabConfig(4);
        TYPE_5 = new TabConfig(5);
        TYPE_9 = new TabConfig(9);
        TYPE_10 = new TabConfig(10);
        TYPE_11 = new TabConfig(11);
        TYPE_12 = new TabConfig(12);
        TYPE_13 = new TabConfig(13);
        TYPE_14 = new TabConfig(14);
        TYPE_15 = new TabConfig(15);
    }

    public TabConfig(int i) {
        this.id = i;
    }

    @Override
    public Object apply(Object obj) {
        int i = this.id;
        if (i == 3) {
            SQLiteDatabase database = (SQLiteDatabase) obj;
            transport.EncodingType defaultEncoding = persistence.EventStore.DEFAULT_ENCODING;
            // The distinct join keeps only contexts that have at least one event. Columns come
            // back in the order _id, backend_name, priority, extras, which the id-4 branch reads
            // by indexes 1, 2 and 3.
            return (List) persistence.EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), TYPE_4);
        } else if (i != 4) {
            // Every id other than 3 and 4, including 0 and 15, lands here and treats obj as a
            // cursor of blobs.
            Cursor cursor = (Cursor) obj;
            transport.EncodingType defaultEncoding = persistence.EventStore.DEFAULT_ENCODING;
            ArrayList blobs = new ArrayList();
            int total = 0;
            while (cursor.moveToNext()) {
                byte[] blob = cursor.getBlob(0);
                blobs.add(blob);
                total += blob.length;
            }
            // Blobs are concatenated in cursor order. For chunks of 3 and 5 bytes, total is 8, the
            // first is copied at offset 0 and the second at offset 3. An empty cursor yields an
            // empty array.
            byte[] bytes = new byte[total];
            int offset = 0;
            for (int index = 0; index < blobs.size(); index++) {
                byte[] chunk = (byte[]) blobs.get(index);
                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                offset += chunk.length;
            }
            return bytes;
        } else {
            Cursor cursor = (Cursor) obj;
            transport.EncodingType defaultEncoding = persistence.EventStore.DEFAULT_ENCODING;
            ArrayList contexts = new ArrayList();
            while (cursor.moveToNext()) {
                backend.BackendContext.Builder builder = backend.BackendContext.builder();
                builder.setBackendName(cursor.getString(1));
                builder.setPriority(priority.PriorityMapping.fromValue(cursor.getInt(2)));
                String string = cursor.getString(3);
                // A null extras column stays null; otherwise it is decoded with Base64 DEFAULT
                // flags.
                byte[] extras = string == null ? null : Base64.decode(string, 0);
                // The cast throws ClassCastException unless builder() returned a
                // DefaultBackendContext.Builder.
                backend.DefaultBackendContext.Builder defaultBuilder = (backend.DefaultBackendContext.Builder) builder;
                defaultBuilder.extras = extras;
                contexts.add(defaultBuilder.build());
            }
            return contexts;
        }
    }

    @Override
    public boolean evaluate(int value0, int value1, int value2, int value3, int value4) {
        tags.TagDecoder.FramePredicate predicate = tags.TagDecoder.NO_FRAMES;
        // Whatever the five values, no frame matches.
        return false;
    }

    @Override
    public void accept(Object obj) {
        ((session.SessionEvents.Listener) obj).onEvent();
    }

    @Override
    public float getInterpolation(float f) {
        // Id 1 uses one Transition function and every other id uses the other.
        switch (this.id) {
            case 1:
                return Transition.do__2(f);
            default:
                return Transition.try_(f);
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        switch (this.id) {
            case 14:
                return reportjson.ResultFlag.parseObject(jsonReader);
            default:
                encoding.DataEncoder encoder = reportjson.ResultFlag.ENCODER;
                jsonReader.beginObject();
                Integer importance = null;
                String name = null;
                report.ReportList frames = null;
                // Fields may appear in any order. Unknown names are skipped with skipValue so that
                // the reader stays aligned for the next name.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    Objects.requireNonNull(nextName);
                    switch (nextName) {
                        case "frames":
                            frames = reportjson.ResultFlag.parseArray(jsonReader, androidx.constraintlayout.core.state.byueoczsxzatoct_2.const_);
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            Objects.requireNonNull(name, "Null name");
                            break;
                        case "importance":
                            importance = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Absent fields are collected into one message. With only importance present,
                // missing becomes " name frames" and the exception reads "Missing required
                // properties: name frames".
                String missing = name == null ? " name" : "";
                if (importance == null) {
                    missing = StringUtils.concat(missing, " importance");
                }
                if (frames == null) {
                    missing = StringUtils.concat(missing, " frames");
                }
                if (missing.isEmpty()) {
                    // The last constructor argument is always null here.
                    return new report.ThreadEntry(name, importance, frames, null);
                }
                throw new IllegalStateException(StringUtils.concat("Missing required properties:", missing));
        }
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // getInstallerPackageName returns null when no installer is recorded, and that case yields
        // an empty string.
        return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
    }

    @Override
    public extractor.Extractor[] createExtractors() {
        // Ids 7 and 8 have no constant in this class, so among the shared constants only TYPE_9
        // reaches a non-default case.
        switch (this.id) {
            case 7:
                return defaultInstances();
            case 8:
                return new extractor.Extractor[]{new container.ContainerExtractor(0)};
            case 9:
                return new extractor.Extractor[]{new stream.StreamExtractor(0)};
            default:
                return new extractor.Extractor[]{new fallback.FallbackExtractor()};
        }
    }

    @Override
    public int getScore(Object obj) {
        codec.CodecInfo codecInfo = (codec.CodecInfo) obj;
        Pattern pattern = codec.CodecSelector.CODEC_PATTERN;
        // Codec names starting with OMX.google score 1, and all others score 0.
        return !codecInfo.name.startsWith("OMX.google") ? 0 : 1;
    }

    private final extractor.Extractor[] defaultInstances() {
        return extractor.ExtractorDefaults.createAll();
    }

    @Override
    public extractor.Extractor[] createExtractorsFor(Uri uri, Map map) {
        return extractor.ExtractorDefaults.createFor(this, uri, map);
    }
}
