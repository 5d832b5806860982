/* Stand-in for SafeDK's DexBridge: the SDK is not here, so there is nothing to hook. */
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
