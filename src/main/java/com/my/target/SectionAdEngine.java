/*
 * Loads section ads either through the base loader or from a list handed in up front.
 * createForSection stores an existing AdBannerList, and loadAd then only postprocesses it without
 * calling the base loader; create stores null, so loadAd falls through to the base. Config marks
 * results cacheable and supplies SectionAdParser, SectionAdPostprocessor and the default
 * validator.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SectionAdEngine extends AdLoaderBase {
  @Nullable
  private final AdBannerList section;
  
  private SectionAdEngine(@NonNull AdRequestParams adRequestParams, @NonNull AdRequest.AdRequestSettings adRequestSettings, @Nullable AdBannerList section) {
    super(new Config(), adRequestParams, adRequestSettings);
    this.section = section;
  }
  
  @NonNull
  public static AdLoaderBase<AdBannerList> create(@NonNull AdRequestParams adRequestParams, @NonNull AdRequest.AdRequestSettings adRequestSettings) {
    return new SectionAdEngine(adRequestParams, adRequestSettings, null);
  }
  
  @NonNull
  public static AdLoaderBase<AdBannerList> createForSection(@NonNull AdBannerList adBannerList, @NonNull AdRequestParams adRequestParams, @NonNull AdRequest.AdRequestSettings adRequestSettings) {
    return new SectionAdEngine(adRequestParams, adRequestSettings, adBannerList);
  }
  
  @Override
  @Nullable
  public AdResult loadAd(@NonNull AdRequest adRequest, @NonNull Context context) {
    return getSectionAd(adRequest, context);
  }
  
  @Nullable
  public AdBannerList getSectionAd(@NonNull AdRequest adRequest, @NonNull Context context) {
    AdBannerList adBannerList = this.section;
    // A preset list ignores adRequest and goes through postprocess again on every call.
    return (AdBannerList) ((adBannerList != null) ? postprocess(adBannerList, context) : super.loadAd(adRequest, context));
  }
  
  public static interface Listener extends AdLoaderBase.AdLoadListener<AdBannerList> {}
  
  public static class Config implements AdLoaderBase.AdLoaderSettings<AdBannerList> {
    private Config() {}
    
    @Override
    public boolean isCacheable() {
      return true;
    }
    
    @Override
    @NonNull
    public AdLoader<AdBannerList> createParser() {
      return SectionAdParser.create();
    }
    
    @Override
    @Nullable
    public AdPostprocessor<AdBannerList> createPostprocessor() {
      return SectionAdPostprocessor.create();
    }
    
    @Override
    @NonNull
    public AdValidator createValidator() {
      return AdValidator.createDefault();
    }
  }
}
