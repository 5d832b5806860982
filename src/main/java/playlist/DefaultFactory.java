/*
 * Plain SourceFactory that builds a PlaylistSource parser: with the given playlist and optional
 * period id in create, or with no arguments in createDefault.
 */
package playlist;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class DefaultFactory implements SourceFactory {

  @Override 
  public ParsingLoadable.Parser<Manifest> create(Playlist playlist, @Nullable MediaPeriodId mediaPeriodId) {
    // mediaPeriodId may be null and is passed through unchanged.
    return new PlaylistSource(playlist, mediaPeriodId);
  }

  @Override 
  public ParsingLoadable.Parser<Manifest> createDefault() {
    return new PlaylistSource();
  }
}
