/*
 * Decorating SourceFactory: both create and createDefault first ask the wrapped factory for a
 * parser, then wrap that parser in a SubsetSource together with a fixed selection list. The
 * wrapped factory decides which parser is built, while this class only adds the subset step around
 * it.
 */
package playlist;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

import filter.Selection;
import filter.SubsetSource;

import java.util.List;

public final class SubsetFactory implements SourceFactory {

  public final SourceFactory factory;
  /**
   * Stored by reference, so later changes to the caller's list are visible here and in parsers
   * built afterwards.
   */
  public final List<Selection> selections;

  public SubsetFactory(SourceFactory factory, List<Selection> selections) {
    this.factory = factory;
    this.selections = selections;
  }

  @Override
  public ParsingLoadable.Parser<Manifest> create(Playlist playlist, @Nullable MediaPeriodId mediaPeriodId) {
    return new SubsetSource<>(factory.create(playlist, mediaPeriodId), selections);
  }

  @Override
  public ParsingLoadable.Parser<Manifest> createDefault() {
    return new SubsetSource<>(factory.createDefault(), selections);
  }
}
