/*
 * Callback that is handed an EncoderRegistry so an implementation can register encoders on it.
 */
package app.encoding;

import androidx.annotation.NonNull;

public interface EncoderConfigurator {

  void configure(@NonNull EncoderRegistry<?> registry);
}
