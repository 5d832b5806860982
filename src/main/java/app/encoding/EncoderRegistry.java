/*
 * Registers a DataEncoder per class. Returning the self type T lets calls be chained.
 */
package app.encoding;

import androidx.annotation.NonNull;

import app.encoders.DataEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {

	@NonNull
	<U> T registerEncoder(@NonNull Class<U> clazz, @NonNull DataEncoder<? super U> encoder);
}
