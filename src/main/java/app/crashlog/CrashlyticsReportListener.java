package app.crashlog;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * A ReportListener that does nothing with the sink beyond checking the FirebaseCrashlytics log level.
 */
public class CrashlyticsReportListener implements ReportListener {

  @Override
  public void onReport(@Nullable MessageSink sink) {
    // The body is empty, so the sink is never written.
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
    }
  }
}
