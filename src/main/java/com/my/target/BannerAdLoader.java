/*
 * Loads banner ads into an AdBannerList from either a VAST url or a JSON ad response. loadAd sends
 * VAST urls to loadVast, which wraps the first parsed video banner in a builder and may attach an
 * end card. All other urls go to resolveBanners. It fetches the JSON, stores its "mraid.js" value
 * in mraidJs, and then takes one of three paths: it builds the first banner of the format section,
 * merges "additionalData" into the config, or falls back to mediation. buildBanner reuses the
 * stored mraidJs, so its script depends on an earlier resolveBanners call on the same instance.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.VideoData;

import java.util.Iterator;

import json.JsonArray;
import json.JsonObject;

public class BannerAdLoader
        extends AdLoader<AdBannerList> implements MediationEngine.MediationEngineListener {

    /**
     * Set by every resolveBanners call that gets a response, to "" when the key is absent, and
     * read by buildBanner, so it stays null until a response has been resolved.
     */
    @Nullable
    private String mraidJs;

    @Nullable 
    private AdBannerList resolveBanners(@NonNull String url, @NonNull AdConfig config, @NonNull AdRequestParams requestParams, @NonNull AdRequest.AdRequestSettings requestSettings, @NonNull AdRequest request, @Nullable AdBannerList list, @NonNull Context context) {
        // Without a response the caller's list comes back unchanged, which may be null.
        JsonObject jsonResponse = AdLoader.getJsonResponse(url, requestSettings, request);
        if (jsonResponse == null) {
            return list;
        }
        // The list is created only once a response exists, and banners are appended to any list
        // passed in.
        if (list == null) {
            list = AdBannerList.create();
        }
        mraidJs = jsonResponse.getString("mraid.js", "");
        JsonObject formatSection = findFormatSection(jsonResponse, requestParams.getFormat());
        // Without a section for the requested format, the only other source is mediation, used
        // when it is enabled and a "mediation" object exists; otherwise the list is returned
        // without additions.
        if (formatSection == null) {
            if (requestParams.isMediationEnabled()) {
                JsonObject mediation = jsonResponse.getObject("mediation");
                if (mediation != null) {
                    MediationEngine mediationEngine = MediationEngine.create(this, config, requestParams, context);
                    MediationAd findAd = mediationEngine.findMediationAd(mediation);
                    if (findAd != null) {
                        list.add(findAd);
                    }
                }
            }
            return list;
        }
        JsonArray banners = formatSection.getArray("banners");
        // Only the first entry of "banners" is used; any further entries are ignored.
        if (banners != null && banners.size() > 0) {
            JsonObject bannerJson = banners.get(0);
            if (bannerJson != null) {
                // An "additionalData" entry adds nothing to the list; it only merges into the
                // caller's config, so the returned list may be empty.
                if ("additionalData".equals(bannerJson.getString("type", ""))) {
                    processAdditionalData(bannerJson, config, requestParams, context);
                } else {
                    BannerFactory bannerFactory = BannerFactory.create(config, requestParams, context);
                    AdBanner banner = bannerFactory.createBanner(bannerJson, mraidJs);
                    if (banner != null) {
                        list.add(banner);
                    }
                }
            }
        }
        return list;
    }

    private BannerAdLoader() {
    }

    @NonNull
    private AdBannerList addVideoBanner(@Nullable AdBannerList banners, @NonNull VideoSectionLoader<VideoData> videoSection, @NonNull AdConfig config) {
        if (banners == null) {
            banners = AdBannerList.create();
        }
        // Precondition: loadVast has checked that getBanners is not empty, and only its first
        // element is used.
        VideoAdBanner<VideoData> videoBanner = (VideoAdBanner) videoSection.getBanners().get(0);
        VideoBannerBuilder videoBannerBuilder = VideoBannerBuilder.newBanner();
        videoBannerBuilder.setCtaText(videoBanner.getCtaText());
        videoBannerBuilder.setVideoBanner(videoBanner);
        // Each config flag below overrides the video banner or builder only when it is non-null;
        // null keeps the parsed value.
        videoBannerBuilder.setStyle(1);
        videoBannerBuilder.setTrackingLink(videoBanner.getTrackingLink());
        Boolean allowClose = config.getAllowClose();
        if (allowClose != null) {
            videoBanner.setAllowClose(allowClose);
        }
        Boolean allowPause = config.getAllowPause();
        if (allowPause != null) {
            videoBanner.setAllowPause(allowPause);
        }
        Boolean allowReplay = config.getAllowReplay();
        if (allowReplay != null) {
            videoBanner.setAllowReplay(allowReplay);
        }
        Boolean directLink = config.getDirectLink();
        if (directLink != null) {
            videoBannerBuilder.setDirectLink(directLink);
        }
        Boolean openInBrowser = config.getOpenInBrowser();
        if (openInBrowser != null) {
            videoBannerBuilder.setOpenInBrowser(openInBrowser);
        }
        float allowCloseDelay = config.getAllowCloseDelay();
        // A negative delay means unset, while 0 is applied as a real delay.
        if (allowCloseDelay >= 0.0f) {
            videoBanner.setAllowCloseDelay(allowCloseDelay);
        }
        // The video banner's "click" stats are copied to the builder, so clicks on the wrapper are
        // counted too.
        Iterator iterator = videoBanner.getStatHolder().getStat("click").iterator();
        while (iterator.hasNext()) {
            videoBannerBuilder.getStatHolder().add((Element) iterator.next());
        }
        banners.add(videoBannerBuilder);
        // The first companion with an HTML or static resource becomes the end card, and HTML wins
        // within one companion; companions with neither are skipped.
        for (CompanionBanner staticBanner : videoBanner.getCompanionBanners()) {
            AdBanner fromCompanion = null;
            if (staticBanner.getHtmlResource() != null) {
                fromCompanion = CompanionHtmlBannerFactory.fromCompanion(staticBanner);
            } else if (staticBanner.getStaticResource() != null) {
                fromCompanion = CompanionStaticBannerFactory.fromCompanion(staticBanner);
            }
            if (fromCompanion != null) {
                videoBannerBuilder.setEndCard(fromCompanion);
                break;
            }
        }
        return banners;
    }

    @Nullable
    private AdBannerList loadVast(@NonNull String str, @NonNull AdConfig config, @NonNull AdRequestParams requestParams, @Nullable AdBannerList banners) {
        VideoSectionLoader videoSectionLoader = VideoSectionLoader.create(requestParams, config);
        videoSectionLoader.setSlotId(str);
        // When the VAST url yields no video banners, the incoming list is returned as is, possibly
        // null.
        if (videoSectionLoader.getBanners().isEmpty()) {
            return banners;
        }
        return addVideoBanner(banners, videoSectionLoader, config);
    }

    @Nullable
    private JsonObject findFormatSection(@NonNull JsonObject json, @NonNull String str) {
        // Fullscreen and rewarded formats share one section, the fullscreen one is preferred
        if ("fullscreen".equals(str) || "rewarded".equals(str)) {
            JsonObject objectSection = json.getObject("fullscreen");
            return objectSection != null ? objectSection : json.getObject("rewarded");
        }
        // Other formats are looked up under their own name, giving null when absent.
        return json.getObject(str);
    }

    @NonNull
    public static AdLoader<AdBannerList> create() {
        return new BannerAdLoader();
    }

    /**
     * The processed result is merged into the caller's config, which is mutated; a null result
     * leaves the config untouched.
     */
    public static void processAdditionalData(@NonNull JsonObject json, @NonNull AdConfig config, @NonNull AdRequestParams requestParams, @NonNull Context context) {
        AdditionalDataProcessor processor = AdditionalDataProcessor.create(config, requestParams, context);
        AdConfig processedConfig = processor.process(json);
        if (processedConfig != null) {
            config.merge(processedConfig);
        }
    }

    @Override
    @Nullable
    public AdBannerList loadAd(@NonNull String url, @NonNull AdConfig config, @Nullable AdBannerList list, @NonNull AdRequestParams requestParams, @NonNull AdRequest.AdRequestSettings requestSettings, @NonNull AdRequest request, @NonNull Context context) {
        // VAST urls are checked first and never go through the JSON path.
        if (AdLoader.isVast(url)) {
            return loadVast(url, config, requestParams, list);
        }
        return resolveBanners(url, config, requestParams, requestSettings, request, list, context);
    }

    @Override
    @Nullable
    public AdResult buildBanner(@NonNull JsonObject json, @NonNull AdConfig config, @NonNull AdRequestParams requestParams, @NonNull Context context) {
        // Returns a new single-item list, or null when the factory builds nothing.
        BannerFactory bannerFactory = BannerFactory.create(config, requestParams, context);
        AdBanner bannerItem = bannerFactory.createBanner(json, mraidJs);
        if (bannerItem != null) {
            AdBannerList list = AdBannerList.create();
            list.add(bannerItem);
            return list;
        }
        return null;
    }
}
