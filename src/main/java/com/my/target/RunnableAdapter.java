/*
 * Wraps one static handler call and its single argument as a Runnable, so the work can be queued
 * and run later with the value captured at construction. kind picks the handler, and value holds
 * either a Context or a String depending on the constructor.
 */
package com.my.target;

import android.content.Context;

public final class RunnableAdapter implements Runnable {
  public final int kind;
  
  public final Object target;
  
  /**
   * A Context for kinds 1 to 6 and a String for kinds 0 and 7; run casts it to the type its kind
   * implies.
   */
  public final Object value;
  
  public RunnableAdapter(ContextDataLoader target, Context context) {
    this.kind = 1;
    this.target = target;
    this.value = context;
  }
  
  public RunnableAdapter(AdRequest target, Context context) {
    this.kind = 2;
    this.target = target;
    this.value = context;
  }
  
  public RunnableAdapter(AdPresenter.MessageTask target, String text) {
    this.kind = 0;
    this.target = target;
    this.value = text;
  }
  
  public RunnableAdapter(ContextDataCache target, Context context) {
    this.kind = 3;
    this.target = target;
    this.value = context;
  }
  
  public RunnableAdapter(ContextDataSender target, Context context) {
    this.kind = 4;
    this.target = target;
    this.value = context;
  }
  
  public RunnableAdapter(ContextResourceLoader target, Context context) {
    this.kind = 5;
    this.target = target;
    this.value = context;
  }
  
  public RunnableAdapter(ContextMessenger target, Context context) {
    this.kind = 6;
    this.target = target;
    this.value = context;
  }
  
  /**
   * Same target type as the Context constructor above; only kind, 7 here versus 6, tells run which
   * handler to call.
   */
  public RunnableAdapter(ContextMessenger target, String text) {
    this.kind = 7;
    this.target = target;
    this.value = text;
  }
  
  @Override
  public final void run() {
    // Kind 7 reaches default and runs the text handler; kind 6 breaks out to the context handler
    // below.
    switch (this.kind) {
      default:
        ContextMessenger.runWithText((ContextMessenger)this.target, (String)this.value);
        return;
      case 0:
        AdPresenter.MessageTask.runWithText((AdPresenter.MessageTask)this.target, (String)this.value);
        return;
      case 1:
        ContextDataLoader.runWithContext((ContextDataLoader)this.target, (Context)this.value);
        return;
      case 2:
        AdRequest.runWithContext((AdRequest)this.target, (Context)this.value);
        return;
      case 3:
        ContextDataCache.runWithContext((ContextDataCache)this.target, (Context)this.value);
        return;
      case 4:
        ContextDataSender.runWithContext((ContextDataSender)this.target, (Context)this.value);
        return;
      case 5:
        ContextResourceLoader.runWithContext((ContextResourceLoader)this.target, (Context)this.value);
        return;
      case 6:
        break;
    } 
    ContextMessenger.runWithContext((ContextMessenger)this.target, (Context)this.value);
  }
}
