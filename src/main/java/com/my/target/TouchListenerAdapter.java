/*
 * Routes a view's touch events by kind: 0 to CardsView with a card item view, any other kind to
 * SliderView with a slide view. The handler's boolean is returned unchanged, so it decides whether
 * Android treats the touch as consumed.
 */
package com.my.target;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerAdapter implements View.OnTouchListener {
  public final int kind;
  
  public final Object target;
  
  public TouchListenerAdapter(CardsView.CardItemView target) {
    this.kind = 0;
    this.target = target;
  }
  
  public TouchListenerAdapter(SliderView.SlideView target) {
    this.kind = 1;
    this.target = target;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (this.kind) {
      default:
        return SliderView.handleTouch((SliderView.SlideView)this.target, view, event);
      case 0:
        break;
    } 
    return CardsView.handleTouch((CardsView.CardItemView)this.target, view, event);
  }
}
