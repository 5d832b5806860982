/*
 * Reads the optional "settings" object of an additional-ads JSON and copies its hasAdditionalAds
 * flag into a DataWriter; instances come only from newInstance, as the constructor is private.
 */
package com.my.target;

import androidx.annotation.NonNull;

import json.JsonObject2;

public class AdditionalAdsProcessor {

    private AdditionalAdsProcessor() {
    }

    private void writeAdditionalAdsFlag(@NonNull JsonObject2 additionalAdsSettingsJson, @NonNull DataWriter dataWriter) {
        // Keeps the current value when the key is absent
        boolean hasAdditionalAds = additionalAdsSettingsJson.optBoolean("hasAdditionalAds", dataWriter.hasAdditionalAds());
        dataWriter.setHasAdditionalAds(hasAdditionalAds);
    }

    @NonNull
    public static AdditionalAdsProcessor newInstance() {
        return new AdditionalAdsProcessor();
    }

    public void processSettings(@NonNull JsonObject2 additionalAdsJson, @NonNull DataWriter dataWriter) {
        JsonObject2 additionalAdsSettingsJson = additionalAdsJson.optJsonObject("settings");
        // Without a settings object the writer is left as it was, so a flag written earlier
        // survives.
        if (additionalAdsSettingsJson == null) {
            return;
        }

        writeAdditionalAdsFlag(additionalAdsSettingsJson, dataWriter);
    }
}
