/*
 * Adapts two callback interfaces onto one wrapped target: event callbacks go to an
 * AppMeasurementImpl, and leveled log callbacks go to a logger chosen from an AppComponent's
 * measurement loggers. The target's real type must match the method used, since each method casts
 * it and a mismatch fails with ClassCastException.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.measurement.internal.EventForwarder;

import java.util.List;
import java.util.Objects;

/** Routes measurement events and log messages to the wrapped target. */
public final class CallbackAdapter implements zzr, EventCallback {
  public final Object target;

  public CallbackAdapter(AppComponent target) {
    this.target = target;
  }

  public CallbackAdapter(AppMeasurementImpl target) {
    this.target = target;
  }

  @Override
  public void onEvent(
      String origin,
      String name,
      Bundle event) {
    if (!TextUtils.isEmpty(origin)) {
      // Only events without an origin are logged.
      Objects.requireNonNull((AppMeasurementImpl) target);
      EventForwarder.forward();
      throw null;
    } else {
    ((AppMeasurementImpl) target).logEvent(
        "auto",
        "_err",
        event);
    }
  }

  @Override
  public void zza(
      int level,
      String owner,
      List<String> args,
      boolean loggable,
      boolean isImmediate) {
    EventLogger stream;
    // Levels are 1-based.
    switch (level - 1) {
      case 1:
        if (loggable) {
          stream = ((AppComponent) target).measurement.loggers().debugLogger;
        } else if (!isImmediate) {
          stream = ((AppComponent) target).measurement.loggers().infoLogger;
        } else {
          stream = ((AppComponent) target).measurement.loggers().warningLogger;
        }

        break;
      case 0:
        stream = ((AppComponent) target).measurement.loggers().defaultLogger;
        break;
      case 3:
        stream = ((AppComponent) target).measurement.loggers().errorLogger;
        break;
      case 4:
        if (loggable) {
          stream = ((AppComponent) target).measurement.loggers().fatalLogger;
        } else if (!isImmediate) {
          stream = ((AppComponent) target).measurement.loggers().alertLogger;
        } else {
          stream = ((AppComponent) target).measurement.loggers().emergencyLogger;
        }

        break;
      default:
        stream = ((AppComponent) target).measurement.loggers().noticeLogger;
        break;
    }

    // One to three args go to the matching overload; an empty list or one with more than three
    // entries logs only the owner, and the args are dropped.
    int length = args.size();

    if (length == 1) {
      stream.logOne(owner, args.get(0));
    } else if (length == 2) {
      stream.logTwo(owner, args.get(0), args.get(1));
    } else if (length != 3) {
      stream.logMessage(owner);
    } else {
      stream.logThree(
          owner,
          args.get(0),
          args.get(1),
          args.get(2));
    }
  }
}
