/*
 * Orders files by modification time, newest first: with first at time 100 and second at 200,
 * compare returns 1, which puts the 200 file ahead.
 */
package app.dashboard.media;

import java.io.File;
import java.util.Comparator;

public class VideoNewestFirstComparator implements Comparator {

    public VideoNewestFirstComparator(VideosFragment videoFragment) {
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
    }
}
