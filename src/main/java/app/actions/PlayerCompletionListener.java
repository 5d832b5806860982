/*
 * Closes the player screen when playback finishes: onCompletion calls finish on the PlayerActivity
 * given at construction, whatever MediaPlayer is passed in.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.PlayerActivity;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerActivity activity;

    public PlayerCompletionListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.finish();
    }
}
