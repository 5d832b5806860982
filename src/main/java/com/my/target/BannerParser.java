/*
 * Builds an InstreamAd holding one banner from a JSON response, reading only the first entry of
 * the format's banners array. Unparsable JSON, a missing format object, an empty array or a null
 * first entry each yield null, as does a banner left without statistics. The duration given at
 * creation goes to StatisticsParser.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BannerParser extends AdLoader<InstreamAd> {

    /**
     * Fixed per instance and passed to StatisticsParser on every parse.
     */
    private final int duration;

    /**
     * The result argument is not read; each successful call returns a new InstreamAd.
     */
    @Nullable
    @Override
    public InstreamAd parse(@NonNull String data,
                                  @NonNull AdConfig adConfig,
                                  @Nullable InstreamAd result,
                                  @NonNull AdRequestParams adRequestParams,
                                  @NonNull AdRequest.AdRequestSettings adRequestSettings,
                                  @NonNull AdRequest adRequest,
                                  @NonNull Context fromContext) {
        json.JsonObject2 jsonObject = AdLoader.parseJson(data, adRequestSettings, adRequest);
        if (jsonObject == null) {
            return null;
        }

        json.JsonObject2 formatJson = jsonObject.getObject(adRequestParams.getFormat());
        if (formatJson == null) {
            return null;
        }

        json.JsonArray jsonArray = formatJson.getArray("banners");

        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }

        json.JsonObject2 jsonObject2 = jsonArray.getObject(0);
        if (jsonObject2 == null) {
            return null;
        }

        InstreamBanner instreamBanner = InstreamBanner.newBanner();

        String id = jsonObject2.getString("id", "");
        // An empty id falls back to bannerID, and if that is absent too, to the id the new banner
        // was created with.
        if (TextUtils.isEmpty(id)) {
            id = jsonObject2.getString("bannerID", instreamBanner.getId());
        }

        instreamBanner.setId(id);

        String type = jsonObject2.getString("type", "");
        if (!TextUtils.isEmpty(type)) {
            instreamBanner.setType(type);
        }

        // Statistics are parsed only when the statistics key holds an array; the hasStats check
        // below then rejects a banner that gained none.
        if (jsonObject2.getArray("statistics") != null) {
            StatisticsParser.create(adConfig, adRequestParams, fromContext).parse(instreamBanner.getStatHolder(), jsonObject2, id, duration);
        }

        if (!instreamBanner.getStatHolder().hasStats()) {
            return null;
        }

        InstreamAd instreamAd = InstreamAd.create();
        instreamAd.addBanner(instreamBanner);
        return instreamAd;
    }

    private BannerParser(int duration) {
        this.duration = duration;
    }

    @NonNull
    public static AdLoader<InstreamAd> create(int duration) {
        return new BannerParser(duration);
    }
}
