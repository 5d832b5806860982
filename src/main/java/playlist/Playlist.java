/*
 * Immutable playlist manifest holding variant entries, typed rendition streams, muxed formats,
 * tags and extras, plus a list of every distinct URI they reference. The constructor builds that
 * URI list in a fixed order, then wraps each input list in an unmodifiable view, which still
 * reflects later changes to the caller's lists. copyWithKeys uses selectTracks to keep only the
 * variants, video and subtitle entries chosen by a selection list. It drops audio and image
 * streams entirely.
 */
package playlist;

import android.net.Uri;

import androidx.annotation.Nullable;

import media.Format;

import metadata.MetadataEntry;

import filter.Selection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Playlist extends Manifest {

  /**
   * Shared instance with every list and map empty, null muxed audio format and no independent
   * segments.
   */
  public static final Playlist EMPTY = new Playlist("", Collections.emptyList(), Collections.emptyList(),
      Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
      null, Collections.emptyList(), false, Collections.emptyMap(), Collections.emptyList());

  public final List<Uri> uris;
  public final List<Variant> items;
  public final List<Stream> audioStreams;
  public final List<Stream> videoStreams;
  public final List<Stream> subtitleStreams;
  public final List<Stream> imageStreams;
  @Nullable public final Format muxedAudioFormat;
  @Nullable public final List<Format> muxedCaptionFormats;

  public final Map<String, String> tags;
  public final List<MetadataEntry> extras;

  public Playlist(String baseUri, List<String> keys, List<Variant> streams, List<Stream> audioStreams,
      List<Stream> videoStreams, List<Stream> subtitleStreams, List<Stream> imageStreams, @Nullable Format muxedAudioFormat,
      @Nullable List<Format> muxedCaptionFormats, boolean independentSegments, Map<String, String> tags,
      List<MetadataEntry> extras) {
    super(baseUri, keys, independentSegments);

    // Create a list of unique uris in the playlist.
    ArrayList<Uri> uris = new ArrayList<>();
    // Variant URIs go in first, keeping their order at the front of uris; duplicates are found
    // with a linear contains, so building is quadratic in the number of entries.
    for (int i = 0; i < streams.size(); i++) {
      Uri uri = streams.get(i).uri;
      if (!uris.contains(uri)) {
        uris.add(uri);
      }
    }
    // Rendition URIs follow in the order audio, video, subtitle, image; this order fixes the
    // positions in uris.
    addUniqueUris(audioStreams, uris);
    addUniqueUris(videoStreams, uris);
    addUniqueUris(subtitleStreams, uris);
    addUniqueUris(imageStreams, uris);

    this.uris = Collections.unmodifiableList(uris);
    this.items = Collections.unmodifiableList(streams);
    this.audioStreams = Collections.unmodifiableList(audioStreams);
    this.videoStreams = Collections.unmodifiableList(videoStreams);
    this.subtitleStreams = Collections.unmodifiableList(subtitleStreams);
    this.imageStreams = Collections.unmodifiableList(imageStreams);
    this.muxedAudioFormat = muxedAudioFormat;
    // A null caption format list stays null, unlike the other lists, so readers must check it
    // before use.
    this.muxedCaptionFormats = muxedCaptionFormats != null ? Collections.unmodifiableList(muxedCaptionFormats) : null;
    this.tags = Collections.unmodifiableMap(tags);
    this.extras = Collections.unmodifiableList(extras);
  }

  /**
   * One rendition entry; its uri may be null, and such entries add nothing to the playlist's uris.
   */
  public static final class Stream {

    @Nullable public final Uri uri;
    public final Format format;
    public final String label;

    public Stream(@Nullable Uri uri, Format format, String language, String label) {
      this.uri = uri;
      this.format = format;
      this.label = label;
    }
  }

  /**
   * One variant entry; unlike a Stream its uri goes into uris without a null check, and each group
   * id may be null.
   */
  public static final class Variant {

    public final Uri uri;
    public final Format format;
    @Nullable public final String audioGroupId;
    @Nullable public final String videoGroupId;
    @Nullable public final String subtitleGroupId;
    @Nullable public final String captionGroupId;

    public Variant(Uri uri, Format format, @Nullable String audioGroupId, @Nullable String videoGroupId, 
        @Nullable String subtitleGroupId, @Nullable String captionGroupId) {
      this.uri = uri;
      this.format = format;
      this.audioGroupId = audioGroupId;
      this.videoGroupId = videoGroupId;
      this.subtitleGroupId = subtitleGroupId;
      this.captionGroupId = captionGroupId;
    }
  }

 /**
  * Keeps each item whose index i matches a selection with this groupIndex and trackIndex i, in
  * items order; the break stops repeated selections from adding an item twice. Example: items
  * [a,b,c], groupIndex 1, selections (1,2),(0,0),(1,0) gives [a,c]. Cost is items times
  * selections.
  */
 public static <T> List<T> selectTracks(List<T> items, int groupIndex, List<Selection> selections) {
    ArrayList<T> selectedItems = new ArrayList<>(selections.size());
    for (int i = 0; i < items.size(); i++) {
      T item = items.get(i);
      for (int j = 0; j < selections.size(); j++) {
        Selection selection = selections.get(j);
        if (selection.groupIndex == groupIndex && selection.trackIndex == i) {
          selectedItems.add(item);
          break;
        }
      }
    }
    return selectedItems;
  }

  /**
   * Appends each non-null URI not already present, changing the caller's list in place.
   */
  public static void addUniqueUris(List<Stream> streams, List<Uri> uris) {
    for (int i = 0; i < streams.size(); i++) {
      Uri uri = streams.get(i).uri;
      if (uri != null && !uris.contains(uri)) {
         uris.add(uri);
      }
    }
  }

  /**
   * Variants use group 0, video streams group 1 and subtitles group 2. Example: keys (0,1),(2,0)
   * keep the second variant and the first subtitle and no video. Base URI, keys, muxed formats,
   * segment flag, tags and extras carry over unchanged, and the raw list is read as Selection
   * items.
   */
  @Override 
  public Object copyWithKeys(List streamKeys) {
    return new Playlist(baseUri, keys, selectTracks(items, 0, streamKeys),
        Collections.emptyList(), selectTracks(videoStreams, 1, streamKeys), selectTracks(subtitleStreams, 2, streamKeys),
            Collections.emptyList(), muxedAudioFormat, muxedCaptionFormats, hasIndependentSegments, tags, extras);
  }
}
