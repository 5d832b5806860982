/*
 * Captures every argument of one AppMeasurementImpl.logEvent call so the call can run later as a
 * Runnable, passing them back in the same order.
 */
package app.analytics;

import android.os.Bundle;

public final class DeferredLogEvent implements Runnable {
  public final AppMeasurementImpl owner;
  public final String eventName;
  public final String origin;
  public final long timestamp;
  /**
   * The Bundle is kept as the same object the caller passed, so changes made to it before run
   * executes are seen by logEvent.
   */
  public final Bundle params;
  public final boolean isDryRun;
  public final boolean countAsUserJob;
  public final boolean deferred;
  public final String deepLinkRequest;
  @Override
  public final void run() {
    owner.logEvent(eventName, origin, timestamp, params, isDryRun, countAsUserJob, deferred, deepLinkRequest);
  }

  public DeferredLogEvent(AppMeasurementImpl owner, String eventName, String origin, long timestamp, Bundle params, boolean isDryRun, boolean countAsUserJob, boolean deferred, String deepLinkRequest) {
    this.owner = owner;
    this.eventName = eventName;
    this.origin = origin;
    this.timestamp = timestamp;
    this.params = params;
    this.isDryRun = isDryRun;
    this.countAsUserJob = countAsUserJob;
    this.deferred = deferred;
    this.deepLinkRequest = deepLinkRequest;
  }
}
