/*
 * Joins two or three strings with +, so a null argument appears as the text "null".
 */
package app.actions;

public final class StringUtils {
    public static String concat(String str, String str2) {
        return str + str2;
    }

    /**
     * 连接三个字符串。
     */
    public static String concat(String part1, String part2, String part3) {
        return part1 + part2 + part3;
    }
}
