/*
 * Appends two strings joined by one character, so "key", '=', "value" adds "key=value".
 */
package all.video.downloader.allvideo.allvideodownloader.model;

public final class StringBuilderUtil {
    public static void appendAll(StringBuilder stringBuilder, String str, char c, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(c);
        stringBuilder.append(str2);
    }
}
