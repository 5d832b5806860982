/*
 * Extends the base request parameters with an exclusion list built from the keys of the shared
 * AdSection excluded map, joined by commas under "exb". The maximum ad count comes from the app
 * context.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public class ExcludeParamsProvider extends AdLoaderParams.AdParamsProvider {
    @NonNull
    public static ExcludeParamsProvider create() {
        return new ExcludeParamsProvider();
    }

    private ExcludeParamsProvider() {
    }

    @Override
    @NonNull
    public Map<String, String> getParams(@NonNull AdRequestParams requestParams, @NonNull Context context) {
        Map<String, String> params = super.getParams(requestParams, context);
        Map<String, String> excluded = AdSection.getExcluded().snapshot();
        // When the snapshot is null or empty, no "exb" entry is added, so a request never carries
        // an empty list.
        if (excluded != null && excluded.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // The flag puts a comma before each key except the first: keys a and b give "a,b".
            boolean appendDelimiter = false;
            for (String str : excluded.keySet()) {
                if (appendDelimiter) {
                    sb.append(",");
                } else {
                    appendDelimiter = true;
                }
                sb.append(str);
            }
            String excludeList = sb.toString();
            params.put("exb", excludeList);
            AppLogger.log("Exclude list: " + excludeList);
        }
        return params;
    }

    @Override
    public int getMaxAds(@NonNull AdRequestParams requestParams, @NonNull Context context) {
        // requestParams is ignored here; the count depends only on the context.
        return AppContextProvider.get(context).getAdsCount();
    }
}
