package app.actions;

public final class StringUtils {
    /**
     * A null argument is appended as the text "null" by ordinary string concatenation.
     */
    public static String concat(String str, String str2) {
        return str + str2;
    }
}
