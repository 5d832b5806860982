/*
 * Joins a string and a long, so ("id", 42L) gives "id42".
 */
package app.download;

public final class StringConcat {
    public static String concatWithLong(String str, long j) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(j);
        return sb.toString();
    }
}
