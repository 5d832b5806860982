/*
 * Builds a playable media source for a URI by choosing between an HLS path and a container path.
 * createMediaSource first makes a data source factory that carries a user agent, then sorts the
 * normalized URI path into a numeric type. Only type 2 goes to createHlsMediaSource; every other
 * type goes to createMergingMediaSource. The HLS path reads the defaults held by a fresh
 * HlsMediaSource.Factory and passes them straight to the HlsMediaSource constructor, wrapping the
 * playlist parser with stream keys when any exist.
 */
package com.my.target;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import loading.CancelClickListener;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import extractor.LeadingStickyView;

import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import loader.CompositeLoaderFactory;

import playlist.PlaylistLoader;
import playlist.PlaylistMonitor;
import playlist.SourceFactory;
import playlist.SubsetFactory;

import selection.Selection;

import session.HelperFactory;
import session.StoragePermissionHelper;

import source.CancelDialogListener;
import source.ContainerMediaSource;

import app.actions.NumberValidityListener;

import parser.ParserConstants;

// Factory which produces MediaSources for different stream formats
public class StreamSourceFactory {

	@NonNull
	public static CancelDialogListener createMediaSource(@NonNull Uri uri, @NonNull Context context) {
		String userAgent = ParserConstants.buildUserAgent(context, "myTarget");
		DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);

		int type;
		// A null path skips all matching and falls to type 3.
		String path = uri.getPath();
		if (path != null) {
			path = ParserConstants.normalizePath(path);
			// mpd(0), other pattern match(1), hls(2), no match(3)
			if (path.endsWith(".mpd")) {
				type = 0;
			} else if (path.endsWith(".m3u8")) {
				type = 2;
			} else {
				// When neither extension decides, the whole path must match FORMAT_PATTERN. For
				// example, a match whose group 2 contains "format=m3u8-aapl" gives type 2 and
				// takes the HLS branch. A match with a null group 2 gives type 1.
				Matcher fmMatcher = ParserConstants.FORMAT_PATTERN.matcher(path);
				if (fmMatcher.matches()) {
					String format = fmMatcher.group(2);
					if (format != null) {
						if (format.contains("format=mpd-time-csf")) {
							type = 0;
						} else if (format.contains("format=m3u8-aapl")) {
							type = 2;
						} else {
							type = 1;
						}
					} else {
						type = 1;
					}
				} else {
					type = 3;
				}
			}
		} else { type = 3; }

		// Only type 2 is treated differently, so types 0, 1 and 3 all reach the same container
		// source and DASH gets no separate handling here.
		if (type == 2) {
			return createHlsMediaSource(dataSourceFactory, uri);
		} else {
			return createMergingMediaSource(dataSourceFactory, uri);
		}
	}

	@NonNull
	private static CancelDialogListener createMergingMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
		LeadingStickyView extractorsFactory = new LeadingStickyView();
		HelperFactory drmSessionManager = new HelperFactory();
		DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

		MediaItem item = MediaItem.fromUri(uri);
		// Throws NullPointerException before any helper or source is built if the item carries no
		// playback properties.
		Objects.requireNonNull(item.playbackProperties);
		StoragePermissionHelper sessionHelper = drmSessionManager.createHelper(item);

		return new ContainerMediaSource(
				item, dataSourceFactory, extractorsFactory, sessionHelper,
				loadErrorHandlingPolicy, 1048576);
	}

	@NonNull
	private static HlsMediaSource createHlsMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
		DefaultHlsDataSourceFactory defaultHlsDataSourceFactory = new DefaultHlsDataSourceFactory(dataSourceFactory);
		HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(defaultHlsDataSourceFactory);

		MediaItem item = MediaItem.fromUri(uri);
		Objects.requireNonNull(item.playbackProperties);
		SourceFactory playlistParserFactory = hlsFactory.playlistParserFactory;
		// Keys set on the item take priority, and the factory's keys are used only when the item
		// has none. The HLS source and the playlist parser therefore see the same list.
		List<Selection> streamKeys =
				item.playbackProperties.streamKeys.isEmpty()
						? hlsFactory.streamKeys
						: item.playbackProperties.streamKeys;
		if (!streamKeys.isEmpty()) {
			// With no keys, the factory's own parser factory is used unchanged. The playlist
			// loader below receives whichever parser factory results.
			playlistParserFactory = new SubsetFactory(playlistParserFactory, streamKeys);
		}
		MediaItem.PlaybackProperties playbackProperties = item.playbackProperties;
		// This is true only when the keys came from the factory. The item is then rebuilt so that
		// it records them too, while an item that already had keys stays as it is.
		boolean needsStreamKeys = playbackProperties.streamKeys.isEmpty() && !streamKeys.isEmpty();
		if (needsStreamKeys) {
			MediaItem.Builder builder = item.buildUpon();
			builder.setStreamKeys(streamKeys);
			item = builder.build();
		}
		HlsDataSourceFactory hlsDataSourceFactory = hlsFactory.hlsDataSourceFactory;
		HlsExtractorFactory extractorFactory = hlsFactory.extractorFactory;
		CompositeLoaderFactory compositeSequenceableLoaderFactory = hlsFactory.compositeSequenceableLoaderFactory;
		// This must follow the rebuild above so the helper gets the final item; a
		// drmSessionManagerProvider that is not a HelperFactory throws ClassCastException.
		StoragePermissionHelper drmSessionManager = ((HelperFactory) hlsFactory.drmSessionManagerProvider).createHelper(item);
		CancelClickListener loadErrorHandlingPolicy = hlsFactory.loadErrorHandlingPolicy;
		PlaylistMonitor.Provider trackerProvider = hlsFactory.playlistTrackerFactory;
		// the tracker provider is expected to be a NumberValidityListener
		Objects.requireNonNull((NumberValidityListener) trackerProvider);
		PlaylistLoader playlistLoader =
				new PlaylistLoader(
						hlsFactory.hlsDataSourceFactory,
						hlsFactory.loadErrorHandlingPolicy,
						playlistParserFactory);
		long elapsedRealTimeOffsetMs = hlsFactory.elapsedRealTimeOffsetMs;
		int metadataType = hlsFactory.metadataType;
		// The possibly rebuilt item is passed here, so the source's stream keys match those given
		// to the parser wrapper.
		return new HlsMediaSource(
				item,
				hlsDataSourceFactory,
				extractorFactory,
				compositeSequenceableLoaderFactory,
				drmSessionManager,
				loadErrorHandlingPolicy,
				playlistLoader,
				elapsedRealTimeOffsetMs,
				false,
				metadataType,
				false,
				null);
	}
}
