/*
 * Builds manifest parsers, either for a given playlist and optional media period id, or with
 * defaults.
 */
package playlist;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public interface SourceFactory {

  ParsingLoadable.Parser<Manifest> create(Playlist playlist, @Nullable MediaPeriodId mediaPeriodId);

  ParsingLoadable.Parser<Manifest> createDefault();
}
