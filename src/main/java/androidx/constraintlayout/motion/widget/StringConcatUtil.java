/*
 * Joins three strings. capacity only presizes the builder, and a null argument appends as "null".
 */
package androidx.constraintlayout.motion.widget;

public final class StringConcatUtil {
  public static String concat(int capacity, String string1, String string2, String string3) {
    return new StringBuilder(capacity).append(string1).append(string2).append(string3).toString();
  }
}
