package app.crashlog;

import androidx.annotation.Nullable;

/**
 * An interface that is handed an optional message sink.
 */
public interface ReportListener {

  /**
   * @param sink The message sink, may be null.
   */
  void onReport(@Nullable MessageSink sink);
}
