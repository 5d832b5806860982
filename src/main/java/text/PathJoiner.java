/*
 * Appends four strings, in order and with no separator, onto a builder the caller owns and keeps.
 * A null part is appended as the text null.
 */
package text;

public final class PathJoiner {
    /**
     * Appends the four parts in order, with nothing between them.
     */
    public static void join(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        stringBuilder.append(str4);
    }
}
