/*
 * Sets up a loader for instream ads whose behavior comes from Config: responses are parsed by
 * BannerParser and checked by InstreamAdValidator, both built with the duration passed to create,
 * with no postprocessor and no caching.
 */
package com.my.target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InstreamAdEngine extends AdLoaderBase<InstreamAd> {

    private InstreamAdEngine(AdRequestParams adRequestParams, int duration, @NonNull AdRequest.AdRequestSettings adRequestSettings) {
        super(new Config(duration), adRequestParams, adRequestSettings);
    }

    @NonNull
    public static AdLoaderBase<InstreamAd> create(@NonNull AdRequestParams adRequestParams,
                                                  @NonNull AdRequest.AdRequestSettings adRequestSettings,
                                                  int duration) {
        return new InstreamAdEngine(adRequestParams, duration, adRequestSettings);
    }

    public interface Listener extends AdLoaderBase.AdLoadListener<InstreamAd> {
    }

    public static class Config implements AdLoaderBase.AdLoaderSettings<InstreamAd> {
        /**
         * One value feeds both the parser and the validator, so both work from the same duration
         * for a given loader.
         */
        private final int duration;

        public Config(int duration) {
            this.duration = duration;
        }

        @Override
        public boolean isCacheable() {
            return false;
        }

        @Override
        @NonNull
        public AdLoader<InstreamAd> createParser() {
            return BannerParser.create(duration);
        }

        @Nullable
        @Override
        public AdPostprocessor<InstreamAd> createPostprocessor() {
            return null;
        }

        @NonNull
        @Override
        public AdValidator createValidator() {
            return InstreamAdValidator.create(duration);
        }
    }
}
