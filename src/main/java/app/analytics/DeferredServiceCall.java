/*
 * Captures a screen view's arguments so that a later run call passes them unchanged to
 * ScreenTracker.sendScreenView, with null as the final argument.
 */
package app.analytics;

public final class DeferredServiceCall implements Runnable {
  public final ScreenTracker service;
  public final FlagConfig event;
  public final FlagConfig params;
  public final long timestamp;
  public final boolean persistent;

  @Override
  public final void run() {
    service.sendScreenView(event, params, timestamp, persistent, null);
  }

  public DeferredServiceCall(ScreenTracker service, FlagConfig event, FlagConfig params, long timestamp, boolean persistent) {
    this.service = service;
    this.event = event;
    this.params = params;
    this.timestamp = timestamp;
    this.persistent = persistent;
  }
}
