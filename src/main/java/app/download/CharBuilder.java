/*
 * Wraps one char in a new StringBuilder so more text can be appended.
 */
package app.download;

public final class CharBuilder {
    public static StringBuilder charToBuilder(char c) {
        StringBuilder sb = new StringBuilder();
        sb.append(c);
        return sb;
    }
}
