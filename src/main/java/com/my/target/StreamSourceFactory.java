package com.my.target;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import loading.CancelClickListener;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import extractor.LeadingStickyView;

import hxegbpqclxwplvn.zgqdmottegwiwil_2;

import ibbstzpnkkontfe.nciqzazturebazc_2;
import ibbstzpnkkontfe.PlaylistParserFactory;
import ibbstzpnkkontfe.PlaylistTrackerFactory;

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

import app.actions.FunctionSelector;

import parser.ParserConstants;

// Factory which produces MediaSources for different stream formats
public class StreamSourceFactory {

	@NonNull
	public static CancelDialogListener createMediaSource(@NonNull Uri uri, @NonNull Context context) {
		String userAgent = ParserConstants.buildUserAgent(context, "myTarget");
		DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);

		int type;
		String path = uri.getPath();
		if (path != null) {
			path = ParserConstants.normalizePath(path);
			// mpd(0), other pattern match(1), hls(2), no match(3)
			if (path.endsWith(".mpd")) {
				type = 0;
			} else if (path.endsWith(".m3u8")) {
				type = 2;
			} else {
				// Without a known suffix, group 2 of the pattern is searched for a format token; a
				// match with no group 2 counts as type 1.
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

		// Only type 2 gets an HLS source; mpd, other pattern matches and no match all go to the
		// container source.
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

		zgqdmottegwiwil_2 item = zgqdmottegwiwil_2.if__2(uri);
		// Throws NullPointerException when the item has no playback properties.
		Objects.requireNonNull(item.if__2);
		Object tag = (item.if__2.goto_);
		StoragePermissionHelper sessionHelper = drmSessionManager.createHelper(item);

		return new ContainerMediaSource(
				item, dataSourceFactory, extractorsFactory, sessionHelper,
				loadErrorHandlingPolicy, 1048576);
	}

	@NonNull
	private static HlsMediaSource createHlsMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
		nciqzazturebazc_2 hlsDataSourceFactory = new nciqzazturebazc_2(dataSourceFactory);
		HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(hlsDataSourceFactory);

		zgqdmottegwiwil_2 item = zgqdmottegwiwil_2.if__2(uri);
		Objects.requireNonNull(item.if__2);
		SourceFactory mediaSourceFactory = hlsFactory.for_;
		// Keys set on the item take precedence; if it has none, the factory's defaults are used.
		List<Selection> streamKeys =
				item.if__2.try_.isEmpty()
						? hlsFactory.this_
						: item.if__2.try_;
		// With no keys from either place, the source factory is used unwrapped.
		if (!streamKeys.isEmpty()) {
			mediaSourceFactory = new SubsetFactory(mediaSourceFactory, streamKeys);
		}
		zgqdmottegwiwil_2.nnycymptnsvtnzf_2 playbackProperties = item.if__2;
		Object tag = (playbackProperties.goto_);
		// The item is rebuilt with the keys only when they came from the factory defaults, so the
		// item and the subset factory carry the same keys.
		boolean needsTag = playbackProperties.try_.isEmpty() && !streamKeys.isEmpty();
		if (needsTag) {
			zgqdmottegwiwil_2.byueoczsxzatoct_2 builder = item.do__2();
			builder.if__2(streamKeys);
			item = builder.do__2();
		}
		PlaylistTrackerFactory playlistTrackerFactory = hlsFactory.do__2;
		PlaylistParserFactory playlistParserFactory = hlsFactory.if__2;
		CompositeLoaderFactory compositeSequenceableLoaderFactory = hlsFactory.try_;
		// This must follow the rebuild above so the helper gets the final item; a case_ that is
		// not a HelperFactory throws ClassCastException.
		StoragePermissionHelper drmSessionManager = ((HelperFactory) hlsFactory.case_).createHelper(item);
		CancelClickListener loadErrorHandlingPolicy = hlsFactory.else_;
		PlaylistMonitor.Provider trackerProvider = hlsFactory.new_;
		// the tracker provider is expected to be a FunctionSelector
		Objects.requireNonNull((FunctionSelector) trackerProvider);
		PlaylistLoader playlistLoader =
				new PlaylistLoader(
						hlsFactory.do__2,
						hlsFactory.else_,
						mediaSourceFactory);
		long allowChunklessPreparation = hlsFactory.break_;
		int metadataType = hlsFactory.goto_;
		return new HlsMediaSource(
				item,
				playlistTrackerFactory,
				playlistParserFactory,
				compositeSequenceableLoaderFactory,
				drmSessionManager,
				loadErrorHandlingPolicy,
				playlistLoader,
				allowChunklessPreparation,
				false,
				metadataType,
				false,
				null);
	}
}
