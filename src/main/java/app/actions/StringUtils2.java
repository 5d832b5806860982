package app.actions;

public final class StringUtils2 {

    /**
     * 连接三个字符串。
     */
    public static String concat(String part1, String part2, String part3) {
        // A null part is appended as the text "null" rather than skipped.
        return part1 + part2 + part3;
    }
}
