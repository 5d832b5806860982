/*
 * Turns the music stream's level into a ratio from 0 to 1 on each onChange callback. The ratio is
 * pushed to every active ad session only when it differs from the stored volume. onChange gets the
 * ratio from readVolume, saves it and calls notifyVolumeChanged. notifyVolumeChanged copies it
 * into the sink and publishes it through each session's state publisher. The volume field starts
 * at 0, so a change that still reads as muted sends nothing.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import measurement.SessionRegistry;
import measurement.VolumeDispatcher;

import media.MediaHost;

import java.util.Objects;

import session.AdSession;

public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final MediaHost host;
    public final VolumeSink sink;

    public float volume;

    public VolumeObserver(Handler handler, Context context, MediaHost host, VolumeSink sink) {
        super(handler);

        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.host = host;
        this.sink = sink;
    }

    public final float readVolume() {
        int intVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A null host makes this throw NullPointerException before any ratio is computed.
        Objects.requireNonNull(this.host);
        float ratio;
        // For example, level 7 of 15 gives 0.4667. A level or maximum of 0 gives 0.
        if (maxVolume > 0 && intVolume > 0) {
            ratio = (float) intVolume / maxVolume;
            if (ratio > 1.0F) {
                ratio = 1.0F;
            }
        } else {
            ratio = 0.0F;
        }
        return ratio;
    }

    public final void notifyVolumeChanged() {
        float volume = this.volume;
        // Requires the sink to be a VolumeDispatcher; any other VolumeSink throws
        // ClassCastException here.
        VolumeDispatcher dispatcher = (VolumeDispatcher) this.sink;
        dispatcher.volume = volume;
        // Fall back to the shared registry on first use
        if (dispatcher.sessionRegistry == null) {
            dispatcher.sessionRegistry = SessionRegistry.INSTANCE;
        }
        // With no active sessions nothing is published, though the dispatcher still keeps the new
        // value.
        for (AdSession session : dispatcher.sessionRegistry.activeSessions()) {
            session.statePublisher.publishVolume(volume);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float newVolume = this.readVolume();

        // Uses an exact float comparison, so a callback at an unchanged level gives an equal ratio
        // and is dropped.
        if (newVolume != this.volume) {
            this.volume = newVolume;
            this.notifyVolumeChanged();
        }
    }

}
