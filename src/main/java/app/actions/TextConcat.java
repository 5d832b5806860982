/*
 * Joins two strings into a fresh StringBuilder so the caller can keep appending; a null argument
 * is appended as the text "null".
 */
package app.actions;

public final class TextConcat {

    public static StringBuilder concat(String str, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(suffix);
        return sb;
    }
}
