/*
 * Starts a new builder from one string, which the caller then extends; a null argument yields the
 * text null.
 */
package text;

public final class StringBuilders {
    /**
     * Returns a new builder holding str, so callers can keep appending.
     */
    public static StringBuilder build(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }
}
