/*
 * Adds four strings to a HashSet. Duplicates or values already present add fewer than four
 * entries.
 */
package app.download;

import java.util.HashSet;

public final class SetUtils {
    public static void addAll(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }
}
