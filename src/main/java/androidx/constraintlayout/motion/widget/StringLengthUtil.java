/*
 * Adds string1's length to builderLength, where null counts as 4, the length of "null".
 */
package androidx.constraintlayout.motion.widget;

public final class StringLengthUtil {
  public static int sumLength(String string1, int builderLength) {
    return builderLength + String.valueOf(string1).length();
  }
}
