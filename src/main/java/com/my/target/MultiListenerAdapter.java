/*
 * One listener object that forwards callbacks from many interfaces to a single target, with kind
 * recording which constructor built it. Most callbacks test kind against one value and cast any
 * other kind to a second target type, so a callback must only arrive on an adapter whose target
 * has the matching type, or the cast throws ClassCastException. onAdDisabled and onVideoError do
 * not read kind at all.
 */
package com.my.target;

import android.content.Context;

import com.my.target.common.MyTargetActivity;

public final class MultiListenerAdapter implements MediaPanelView.Listener, CardsView.CardItemView.Listener, InstreamAdEngine.Listener, AdPanelController.Listener, AdViewController.Listener, VideoPlayerController.Listener, AdContainer.Listener, SliderView.SlideView.Listener, ImagePanelView.Listener, ScrollContainerView.Listener, FrameContainerView.Listener {
  /**
   * Each constructor sets a distinct value from 0 to 11; the callbacks branch on it.
   */
  public final int kind;
  
  public final Object target;
  
  public MultiListenerAdapter(AdPresenter.CloseListener target) {
    this.kind = 0;
    this.target = target;
  }
  
  public MultiListenerAdapter(InstreamResearch target) {
    this.kind = 2;
    this.target = target;
  }
  
  public MultiListenerAdapter(AdDialog target) {
    this.kind = 3;
    this.target = target;
  }
  
  public MultiListenerAdapter(BannerAdController target) {
    this.kind = 4;
    this.target = target;
  }
  
  public MultiListenerAdapter(ClosableAdController target) {
    this.kind = 5;
    this.target = target;
  }
  
  public MultiListenerAdapter(VideoPlayerController target) {
    this.kind = 6;
    this.target = target;
  }
  
  public MultiListenerAdapter(AdStateController target) {
    this.kind = 7;
    this.target = target;
  }
  
  public MultiListenerAdapter(CardsView target) {
    this.kind = 1;
    this.target = target;
  }
  
  public MultiListenerAdapter(SliderView target) {
    this.kind = 8;
    this.target = target;
  }
  
  public MultiListenerAdapter(GridLayoutController target) {
    this.kind = 9;
    this.target = target;
  }
  
  public MultiListenerAdapter(ScrollLayoutController target) {
    this.kind = 10;
    this.target = target;
  }
  
  public MultiListenerAdapter(MyTargetActivity target) {
    this.kind = 11;
    this.target = target;
  }
  
  @Override
  public void onAdDisabled(Context context) {
    AdStateController.handleAdDisabled((AdStateController)this.target, context);
  }
  
  /**
   * Kind 0 closes through the close listener; every other kind is cast to ClosableAdController.
   */
  @Override
  public void onClose() {
    switch (this.kind) {
      default:
        ((ClosableAdController)this.target).handleClose();
        return;
      case 0:
        break;
    } 
    ((AdPresenter.CloseListener)this.target).handleClose();
  }
  
  @Override
  public void onCloseClick() {
    // Kind 3 dismisses the dialog; every other kind finishes the target as an activity.
    switch (this.kind) {
      default:
        ((MyTargetActivity)this.target).finish();
        return;
      case 3:
        break;
    } 
    ((AdDialog)this.target).dismiss();
  }
  
  @Override
  public void onLayoutCompleted() {
    // Kind 9 goes to the grid controller; every other kind is cast to ScrollLayoutController.
    switch (this.kind) {
      default:
        ScrollLayoutController.handleLayoutCompleted((ScrollLayoutController)this.target);
        return;
      case 9:
        break;
    } 
    GridLayoutController.handleLayoutCompleted((GridLayoutController)this.target);
  }
  
  @Override
  public void onResult(AdResult result, String message) {
    // Kind 2 passes result to InstreamResearch as an InstreamAd; every other kind casts it to
    // BannerAdResult, so the result's runtime type must match the target's kind.
    switch (this.kind) {
      default:
        BannerAdController.handleLoadResult((BannerAdController)this.target, (BannerAdResult)result, message);
        return;
      case 2:
        break;
    } 
    InstreamResearch.handleLoadResult((InstreamResearch)this.target, (InstreamAd)result, message);
  }
  
  @Override
  public void onUserClick() {
    // Kind 1 goes to CardsView; every other kind is cast to SliderView.
    switch (this.kind) {
      default:
        SliderView.handleUserClick((SliderView)this.target);
        return;
      case 1:
        break;
    } 
    CardsView.handleUserClick((CardsView)this.target);
  }
  
  @Override
  public void onVideoError() {
    ((VideoPlayerController)this.target).handleVideoError();
  }
}
