/* Stand-in for SafeDK's Logger: the SDK is not here; messages go to Android's log. */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
