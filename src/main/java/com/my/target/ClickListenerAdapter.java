package com.my.target;

import android.view.View;

/**
 * Kind 0 routes to the cards controller and any other kind to the banner click controller. The
 * controller and banner must match the types that kind implies.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
  public final int kind;
  
  public final Object controller;
  
  public final Object banner;
  
  public ClickListenerAdapter(CardsController controller, CardBanner banner) {
    this.kind = 0;
    this.controller = controller;
    this.banner = banner;
  }
  
  public ClickListenerAdapter(BannerClickController controller, ClickableBanner banner) {
    this.kind = 1;
    this.controller = controller;
    this.banner = banner;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      default:
        BannerClickController.handleBannerClick((BannerClickController)this.controller, (ClickableBanner)this.banner, view);
        return;
      case 0:
        break;
    } 
    CardsController.handleCardClick((CardsController)this.controller, (CardBanner)this.banner, view);
  }
}
