/*
 * Static precondition checks plus small string and integer helpers used across the download code.
 * Each check returns normally when its condition holds and otherwise throws, mostly
 * IllegalArgumentException, so callers place it before the work it guards. The log helpers share
 * one tag prefix built by prefixTransport.
 */
package app.download;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.actions.StringUtils;

public class ArgChecks {

    public static void checkFalse(boolean z) {
        if (z) {
            throw new IllegalArgumentException("Must be false");
        }
    }

    /**
     * Keeps the varargs order and drops nulls, so listOfNonNull("a", null, "b") gives [a, b] in a
     * new list.
     */
    public static final <T> List<T> listOfNonNull(T... tArr) {
        ArrayList arrayList = new ArrayList();
        for (T t : tArr) {
            if (t != null) {
                arrayList.add(t);
            }
        }
        return arrayList;
    }

    /**
     * str must be as long as str2 or exactly one char longer. Chars alternate starting with str,
     * so ("ace", "bd") gives "abcde".
     */
    public static String interleave(String str, String str2) {
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Java % keeps the dividend's sign, so a negative remainder is shifted up by the divisor:
     * floorMod(-7, 3) has -7 % 3 = -1, then -1 + 3 = 2. A zero divisor throws ArithmeticException.
     */
    public static final int floorMod(int i, int i2) {
        int i3 = i % i2;
        return i3 < 0 ? i3 + i2 : i3;
    }

    public static final void checkToIndex(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    public static void checkArgument(boolean z, String str) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Maps 0..5 to 1..6 by finding the table entry one above i. Any other input, including 6,
     * falls through to 1, so 5 gives 6 and 6 wraps to 1.
     */
    public static int findSuccessor(int i) {
        for (int i2 : new int[]{1, 2, 3, 4, 5, 6}) {
            if (i2 - 1 == i) {
                return i2;
            }
        }
        return 1;
    }

    public static void checkNotEmpty(String str) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void checkTrue(boolean z) {
        if (!z) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void logFormat(String str, String str2, Object obj) {
        String prefixTransport = prefixTransport(str);
        String.format(str2, new Object[]{obj});
    }

    public static String prefixTransport(String str) {
        return StringUtils.concat("TransportRuntime.", str);
    }

    public static String normalizeUrl(String str) {
        String replaceAll = str.trim().replaceAll(" ", "");
        if (replaceAll.contains("http")) {
            return replaceAll;
        }
        return StringUtils.concat("http://", replaceAll);
    }

    public static void checkNotEmptyWithMessage(String str, String str2) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(str2);
        }
    }

    public static void checkState(boolean z, String str) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNotNullValue(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void logInfo(String str, String str2) {
        Log.i(prefixTransport(str), str2);
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }
}
