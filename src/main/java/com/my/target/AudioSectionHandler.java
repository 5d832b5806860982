/*
 * Parses a raw audio ad response into an AudioAdResult, adding banners and additional-data configs
 * to named sections. dispatch picks the route. VAST text goes to processVast. There
 * VideoSectionLoader parses it; then either the parsed banners get adConfig's player settings, or,
 * when there are none, its wrapper config is queued on the target section. Anything else is read
 * as JSON: processJson lets SectionResultParser fill the result, then parseSections walks each
 * section's array and links configs to banners by slot id. A result passed in is filled and
 * returned rather than replaced.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.AudioData;

import java.util.ArrayList;

public class AudioSectionHandler extends AdLoader {

    /**
     * Reads the array named after the section from the sections object; a missing array leaves the
     * section untouched. Entries typed additionalData become configs through addAdditionalBanner;
     * all others become AudioBanners via dataFactory, and only those parseBanner accepts are
     * added. Linking runs after the loop so every config is collected first, whatever the array
     * order.
     */
    private static void parseSections(@NonNull json.JsonObject2 section, @NonNull AdditionalDataProcessor additionalDataProcessor, @NonNull AudioSection<AudioData> audioSection, @NonNull DataFactory dataFactory, @NonNull AdConfig adConfig) {
        json.JsonArray jsonArray = section.getArray(audioSection.getName());
        if (jsonArray == null) {
            return;
        }

        int position = adConfig.getPosition();
        // banners collects configs with no linked slot, which can receive linked data;
        // additionalData collects configs that point at a slot.
        ArrayList<AdConfig> banners = new ArrayList<>();
        ArrayList<AdConfig> additionalData = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            json.JsonObject2 jsonObject = jsonArray.getObject(i);
            // Null entries are skipped without ending the loop.
            if (jsonObject == null) {
                continue;
            }
            String type = jsonObject.getString("type", "");
            if ("additionalData".equals(type)) {
                addAdditionalBanner(adConfig, additionalDataProcessor, jsonObject, audioSection, additionalData, banners);
            } else {
                AudioBanner<AudioData> adBanner = AudioBanner.newAudioBanner();
                if (dataFactory.parseBanner(jsonObject, adBanner)) {
                    // Point values are copied only when adConfig reports one; otherwise the banner
                    // keeps what parseBanner set.
                    if (adConfig.hasPoint()) {
                        adBanner.setPoint(adConfig.getPoint());
                        adBanner.setPointP(adConfig.getPointP());
                    }
                    // A non-negative position inserts banners one after another in array order,
                    // e.g. position 2 with three banners puts them at 2, 3 and 4; a negative one
                    // appends.
                    if (position >= 0) {
                        audioSection.insertBanner(adBanner, position);
                        position++;
                    } else {
                        audioSection.addBanner(adBanner);
                    }
                }
            }
        }

        linkAdditionalData(additionalData, banners);
    }

    @NonNull
    private static AudioAdResult processVast(@NonNull String data, @NonNull AdConfig adConfig, @Nullable AudioAdResult result, @NonNull AdRequestParams adRequestParams) {
        VideoSectionLoader vastParser = VideoSectionLoader.create(adRequestParams, adConfig);
        vastParser.parse(data);

        String sectionId = adConfig.getSectionName();
        if (sectionId == null) {
            sectionId = "preroll";
        }

        if (result == null) {
            result = AudioAdResult.create();
        }

        AudioSection<AudioData> audioSection = result.getSection(sectionId);
        if (audioSection == null) {
            return result;
        }

        if (!vastParser.getBanners().isEmpty()) {
            applyBannerSettings(vastParser, audioSection, adConfig);
        } else {
            AdConfig wrapperAdConfig = vastParser.getWrapperConfig();
            if (wrapperAdConfig != null) {
                wrapperAdConfig.setSectionName(audioSection.getName());

                int position = adConfig.getPosition();
                // The wrapper takes adConfig's position, or when that is negative the current
                // banner count, so it points just past existing banners; e.g. 3 banners and
                // position -1 gives position 3.
                wrapperAdConfig.setPosition(position < 0 ? audioSection.getBannersCount() : position);
                audioSection.addAdditionalData(wrapperAdConfig);
            }
        }

        return result;
    }

    @Nullable
    private static AudioAdResult processJson(@NonNull String data,
                                             @NonNull AdConfig adConfig,
                                             @Nullable AudioAdResult result,
                                             @NonNull AdRequestParams adRequestParams,
                                             @NonNull AdRequest.AdRequestSettings adRequestSettings,
                                             @NonNull AdRequest adRequest,
                                             @NonNull Context fromContext) {
        json.JsonObject2 jsonObject = AdLoader.parseJson(data, adRequestSettings, adRequest);
        if (jsonObject == null) {
            return result;
        }

        json.JsonObject2 formatJson = jsonObject.getObject(adRequestParams.getFormat());
        if (formatJson == null) {
            return result;
        }

        if (result == null) {
            result = AudioAdResult.create();
        }

        // Runs before the sections check, so its output is kept even when the response has no
        // sections object.
        SectionResultParser.getInstance().parse(formatJson, result);

        AdditionalDataProcessor additionalDataProcessor = AdditionalDataProcessor.create(adConfig, adRequestParams, fromContext);

        json.JsonObject2 sections = formatJson.getObject("sections");
        if (sections == null) {
            return result;
        }

        // A named section limits parsing to that one section, and if the result lacks it nothing
        // is parsed. Without a name, every section in the result is parsed from the same sections
        // object, each with a fresh DataFactory.
        String preferredSection = adConfig.getSectionName();
        if (preferredSection != null) {
            AudioSection<AudioData> audioSection = result.getSection(preferredSection);
            if (audioSection != null) {
                DataFactory dataFactory = DataFactory.create(adConfig, adRequestParams, fromContext);
                parseSections(sections, additionalDataProcessor, audioSection, dataFactory, adConfig);
            }
        } else {
            for (AudioSection<AudioData> audioSection : result.getSections()) {
                DataFactory dataFactory = DataFactory.create(adConfig, adRequestParams, fromContext);
                parseSections(sections, additionalDataProcessor, audioSection, dataFactory, adConfig);
            }
        }

        return result;
    }

    /**
     * Configs with a linked slot id go to list for later linking and are not attached to the
     * section here. Configs without one (-1) go to regularBanners and onto the section; when they
     * carry neither point nor pointP they are also registered on adConfig and given a position,
     * adConfig's own or, if negative, the section's banner count.
     */
    private static void addAdditionalBanner(@NonNull AdConfig adConfig, @NonNull AdditionalDataProcessor additionalDataProcessor, @NonNull json.JsonObject2 jsonObject, @NonNull AudioSection audioSection, @NonNull ArrayList<AdConfig> list, @NonNull ArrayList<AdConfig> regularBanners) {
        AdConfig additionalConfig = additionalDataProcessor.parseAdditionalData(jsonObject);
        if (additionalConfig == null) {
            return;
        }

        // The section name is set before the branch, so linked configs carry it too.
        additionalConfig.setSectionName(audioSection.getName());

        int dataTarget = additionalConfig.getLinkedSlotId();
        if (dataTarget != -1) {
            list.add(additionalConfig);
        } else {
            regularBanners.add(additionalConfig);
            if (!additionalConfig.hasPoint() && !additionalConfig.hasPointP()) {
                adConfig.addAdditionalData(additionalConfig);

                int position = adConfig.getPosition();
                additionalConfig.setPosition(position < 0 ? audioSection.getBannersCount() : position);
            }
            audioSection.addAdditionalData(additionalConfig);
        }
    }

    /**
     * Copies adConfig's player options onto each VAST banner, overriding only where adConfig sets
     * a value: a null Boolean, or a negative delay or point, leaves the banner's own. The close
     * text is set to Close for every banner. Placement follows parseSections: consecutive from a
     * non-negative position, otherwise appended.
     */
    private static void applyBannerSettings(@NonNull VideoSectionLoader<AudioData> vastParser, @NonNull AudioSection<AudioData> audioSection, @NonNull AdConfig adConfig) {
        // Read once outside the loop so each inserted banner advances it by one.
        int position = adConfig.getPosition();
        for (AudioBanner<AudioData> audioBanner : vastParser.getBanners()) {
            float allowCloseDelay = adConfig.getAllowCloseDelay();
            if (allowCloseDelay >= 0) {
                audioBanner.setAllowCloseDelay(allowCloseDelay);
            }

            Boolean allowClose = adConfig.getAllowClose();
            if (allowClose != null) {
                audioBanner.setAllowClose(allowClose);
            }
            Boolean allowPause = adConfig.getAllowPause();
            if (allowPause != null) {
                audioBanner.setAllowPause(allowPause);
            }
            Boolean allowSeek = adConfig.getAllowSeek();
            if (allowSeek != null) {
                audioBanner.setAllowSeek(allowSeek);
            }
            Boolean allowSkip = adConfig.getAllowSkip();
            if (allowSkip != null) {
                audioBanner.setAllowSkip(allowSkip);
            }
            Boolean allowTrackChange = adConfig.getAllowTrackChange();
            if (allowTrackChange != null) {
                audioBanner.setAllowTrackChange(allowTrackChange);
            }
            Boolean allowOpenDirectLink = adConfig.getDirectLink();
            if (allowOpenDirectLink != null) {
                audioBanner.setDirectLink(allowOpenDirectLink);
            }
            Boolean allowOpenInBrowser = adConfig.getOpenInBrowser();
            if (allowOpenInBrowser != null) {
                audioBanner.setOpenInBrowser(allowOpenInBrowser);
            }
            Boolean allowReplay = adConfig.getAllowReplay();
            if (allowReplay != null) {
                audioBanner.setAllowReplay(allowReplay);
            }

            audioBanner.setCloseActionText("Close");

            float p = adConfig.getPoint();
            if (p >= 0) {
                audioBanner.setPoint(p);
            }
            p = adConfig.getPointP();
            if (p >= 0) {
                audioBanner.setPointP(p);
            }

            if (position >= 0) {
                audioSection.insertBanner(audioBanner, position);
                position++;
            } else {
                audioSection.addBanner(audioBanner);
            }
        }
    }

    /**
     * Attaches each linked config to the first banner config whose slot id equals its linked slot
     * id. A config with no match is dropped, and with duplicate slot ids only the first banner
     * receives it.
     */
    private static void linkAdditionalData(@NonNull ArrayList<AdConfig> list, @NonNull ArrayList<AdConfig> banners) {    // linking additional data with banners
        for (AdConfig data : list) {
            int slotId = data.getLinkedSlotId();
            for (AdConfig cfg : banners) {
                if (slotId == cfg.getSlotId()) {
                    cfg.addLinkedData(data);
                    break;
                }
            }
        }
    }

    @NonNull
    public static AdLoader<AudioAdResult> create() {
        return new AudioSectionHandler();
    }

    @Nullable
    public AudioAdResult dispatch(@NonNull String data,
                                  @NonNull AdConfig adConfig,
                                  @Nullable AudioAdResult result,
                                  @NonNull AdRequestParams adRequestParams,
                                  @NonNull AdRequest.AdRequestSettings adRequestSettings,
                                  @NonNull AdRequest adRequest,
                                  @NonNull Context fromContext) {
        if (AdLoader.isVast(data)) {
            return processVast(data, adConfig, result, adRequestParams);
        } else {
            return processJson(data, adConfig, result, adRequestParams, adRequestSettings, adRequest, fromContext);
        }
    }

    @Nullable
    @Override
    public AdResult parse(@NonNull String data,
                          @NonNull AdConfig adConfig,
                          @Nullable AdResult result,
                          @NonNull AdRequestParams adRequestParams,
                          @NonNull AdRequest.AdRequestSettings adRequestSettings,
                          @NonNull AdRequest adRequest,
                          @NonNull Context fromContext) {
        // The cast requires result to be null or an AudioAdResult; any other AdResult subtype
        // throws ClassCastException.
        return dispatch(data, adConfig, (AudioAdResult) result, adRequestParams, adRequestSettings, adRequest, fromContext);
    }
}
