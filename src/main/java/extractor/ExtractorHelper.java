/*
 * Static wrappers that forward stream input or buffered bytes to TrackOutput.sampleData with a
 * final argument of 0.
 */
package extractor;

import java.io.IOException;

import com.google.android.exoplayer2.upstream.DataReader;
import util.ByteArrayReader;

public final class ExtractorHelper {
    public static int readData(TrackOutput trackOutput, DataReader input, int readLength, boolean allowEndOfStream) throws IOException {
        return trackOutput.sampleData(input, readLength, allowEndOfStream, 0);
    }

    public static void advance(TrackOutput trackOutput, ByteArrayReader data, int skipLength) {
        trackOutput.sampleData(data, skipLength, 0);
    }
}
