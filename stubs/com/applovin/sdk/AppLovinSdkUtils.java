/* Stand-in for the AppLovin SDK's utilities: screen arithmetic only. */
package com.applovin.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
