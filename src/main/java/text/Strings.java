/*
 * Appends two strings to a builder the caller passes in and returns the builder's entire text,
 * including whatever it held before.
 */
package text;

public final class Strings {
    /**
     * Appends str and str2 to the builder and returns its whole text.
     */
    public static String concat(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }
}
