/*
 * Loads AdSection results through AdLoaderBase. SectionSettings supplies SectionBannerLoader,
 * SectionParser and ExcludeParamsProvider, and reports no VAST support. The three factories fix
 * one source per instance: a slot to load, a ready section, or the base class's default loading.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SectionAdLoader extends AdLoaderBase {

    @Nullable
    private final AdSection section;
    @Nullable
    private final String slot;

    
    private SectionAdLoader(@NonNull AdRequestParams params, @NonNull AdRequest.AdRequestSettings settings, @Nullable AdSection section, @Nullable String slot) {
        // A fresh SectionSettings is created for each loader, and its getters build new components
        // on every call.
        super(new SectionSettings(), params, settings);
        this.section = section;
        this.slot = slot;
    }

        @Override
    @Nullable
    public AdResult loadBanner(@NonNull AdRequest request, @NonNull Context context) {
        return resolveSection(request, context);
    }

    @Nullable
    public AdSection resolveSection(@NonNull AdRequest request, @NonNull Context context) {
        AdResult banner;
        // A slot takes priority over a section. A ready section goes straight to handleResult
        // without a network load, and with neither the base class loads.
        if (slot != null) {
            banner = handleResult(loaderSettings.getLoader().loadAd(slot, AdConfig.create(""), section, adConfig, metricFactory, request, context), context);
        } else {
            AdSection section = this.section;
            banner = section != null ? handleResult(section, context) : super.loadBanner(request, context);
        }
        // The cast assumes the handled result is an AdSection or null.
        return (AdSection) banner;
    }

    @NonNull
    public static AdLoaderBase<AdSection> create(@NonNull AdRequestParams params, @NonNull AdRequest.AdRequestSettings settings) {
        return new SectionAdLoader(params, settings, null, null);
    }

    @NonNull
    public static AdLoaderBase<AdSection> createForSlot(@NonNull String str, @NonNull AdRequestParams params, @NonNull AdRequest.AdRequestSettings settings) {
        return new SectionAdLoader(params, settings, null, str);
    }

    @NonNull
    public static AdLoaderBase<AdSection> createForSection(@NonNull AdSection section, @NonNull AdRequestParams params, @NonNull AdRequest.AdRequestSettings settings) {
        return new SectionAdLoader(params, settings, section, null);
    }

    
    public interface SectionListener extends AdLoaderBase.AdLoadListener<AdSection> {
    }

    public static class SectionSettings implements AdLoaderBase.AdLoaderSettings<AdSection> {

        @NonNull
        @Override
        public AdLoader<AdSection> getLoader() {
            return SectionBannerLoader.create();
        }

        @Nullable
        @Override
        public AdParser<AdSection> getParser() {
            return SectionParser.create();
        }

        @NonNull
        @Override
        public AdLoaderParams getParams() {
            return ExcludeParamsProvider.create();
        }

        @Override
        public boolean isVastSupported() {
            // Section loading reports that it has no VAST support.
            return false;
        }
    }
}
