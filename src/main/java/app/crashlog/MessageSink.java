package app.crashlog;

import androidx.annotation.NonNull;

/**
 * An interface for a message sink.
 */
public interface MessageSink {

  /**
   * Handles a message.
   *
   * @param message The message.
   */
  void write(@NonNull String message);
}
