package com.my.target;

import android.view.View;

/**
 * Kind 0 routes to the cards controller and any other kind to the banner click controller. second
 * and third must match the types that kind implies.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
  public final int kind;
  
  public final Object second;
  
  public final Object third;
  
  public ClickListenerAdapter(CardsController controller, CardBanner banner) {
    this.kind = 0;
    this.second = controller;
    this.third = banner;
  }
  
  public ClickListenerAdapter(BannerClickController controller, ClickableBanner banner) {
    this.kind = 1;
    this.second = controller;
    this.third = banner;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      default:
        BannerClickController.handleBannerClick((BannerClickController)this.second, (ClickableBanner)this.third, view);
        return;
      case 0:
        break;
    } 
    CardsController.handleCardClick((CardsController)this.second, (CardBanner)this.third, view);
  }
}
