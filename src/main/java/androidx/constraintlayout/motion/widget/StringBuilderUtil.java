/*
 * Appends three strings to the given builder and returns its whole contents, including any earlier
 * text.
 */
package androidx.constraintlayout.motion.widget;

public final class StringBuilderUtil {
  public static String appendAll(StringBuilder builder, String string1, String string2, String string3) {
    builder.append(string1);
    builder.append(string2);
    builder.append(string3);
    return builder.toString();
  }
}
