/*
 * Builds str + i + str2, so ("a", 3, "b") gives "a3b".
 */
package app.download;

public final class StringConcatInt {
    public static String concatWithInt(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }
}
