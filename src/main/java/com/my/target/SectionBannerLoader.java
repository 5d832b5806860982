/*
 * Turns a JSON ad response into an AdSection. It reads the object named after the request format
 * and binds up to the requested number of banners into BannerItems. When that object is missing
 * and mediation is enabled, it falls back to a mediation ad. Every failure path returns null
 * rather than an empty section. buildBanner binds a single JSON object into a new one-item
 * section.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonArray;
import json.JsonObject;

public class SectionBannerLoader extends AdLoader<AdSection> implements MediationEngine.MediationEngineListener {
    private SectionBannerLoader() {
    }

    @Override
    @Nullable
    public AdSection loadAd(@NonNull String url, @NonNull AdConfig config, @Nullable AdSection section, @NonNull AdRequestParams requestParams, @NonNull AdRequest.AdRequestSettings requestSettings, @NonNull AdRequest request, @NonNull Context context) {
        JsonObject jsonResponse = AdLoader.getJsonResponse(url, requestSettings, request);
        // Unlike BannerAdLoader, a missing response yields null even when a section was passed in.
        if (jsonResponse == null) {
            return null;
        }
        // Items are appended to a passed-in section, so its earlier banners remain.
        if (section == null) {
            section = AdSection.create();
        }
        JsonObject formatSection = jsonResponse.getObject(requestParams.getFormat());
        if (formatSection != null) {
            JsonArray banners = formatSection.getArray("banners");
            // A present format object with no banners returns null without trying mediation, which
            // is reached only when the format object is absent.
            if (banners == null || banners.size() <= 0) {
                return null;
            }
            BannerBinder bannerBinder = BannerBinder.create(config, requestParams, context);
            int bannersCount = requestParams.getBannersCount();
            int i = 0;
            // The count is clamped: a request for 5 with 3 banners binds 3, and a count of 0 or
            // less binds just the first.
            if (bannersCount > 0) {
                bannersCount = Math.min(bannersCount, banners.size());
            } else {
                bannersCount = 1;
            }
            while (i < bannersCount) {
                JsonObject banner = banners.get(i);
                // Null entries are skipped, so the section may hold fewer items than the count.
                if (banner != null) {
                    BannerItem newBanner = BannerItem.newBanner();
                    bannerBinder.bind(banner, newBanner);
                    section.add(newBanner);
                }
                i++;
            }
            // Earlier banners in a passed-in section also count here, so it can be returned even
            // if no new item was bound.
            if (section.getBannersCount() > 0) {
                return section;
            }
            return null;
        } else if (!requestParams.isMediationEnabled()) {
            return null;
        } else {
            JsonObject mediation = jsonResponse.getObject("mediation");
            if (mediation != null) {
                MediationEngine mediationEngine = MediationEngine.create(this, config, requestParams, context);
                MediationAd findAd = mediationEngine.findMediationAd(mediation);
                if (findAd != null) {
                    section.add(findAd);
                    return section;
                }
            }
            return null;
        }
    }

    @Override
    @Nullable
    public AdResult buildBanner(@NonNull JsonObject json, @NonNull AdConfig config, @NonNull AdRequestParams requestParams, @NonNull Context context) {
        // A section is always returned with one item, whatever binding put into it.
        AdSection section = AdSection.create();
        BannerBinder bannerBinder = BannerBinder.create(config, requestParams, context);
        BannerItem newBanner = BannerItem.newBanner();
        bannerBinder.bind(json, newBanner);
        section.add(newBanner);
        return section;
    }

    @NonNull
    public static AdLoader<AdSection> create() {
        return new SectionBannerLoader();
    }
}
