package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.PlayerActivity;

import android.view.KeyEvent;
import android.view.View;

import java.util.Objects;

public final class PlayerBackKeyListener implements View.OnUnhandledKeyEventListener {
    public final PlayerActivity activity;

    public PlayerBackKeyListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    /**
     * Only a released Back key closes the player. The listener returns true for every key, so
     * all unhandled keys are consumed.
     */
    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        Objects.requireNonNull(activity);
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            activity.mediaController.hide();
            activity.onBackPressed();
            activity.finish();
        }
        return true;
    }
}
