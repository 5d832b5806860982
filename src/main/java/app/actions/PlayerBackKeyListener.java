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
     * Key code 4 with action 1 is a released Back key. The listener returns true for every key, so
     * all unhandled keys are consumed.
     */
    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        PlayerActivity playerActivity = this.activity;
        Objects.requireNonNull(playerActivity);
        if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
            playerActivity.mediaController.hide();
            playerActivity.onBackPressed();
            playerActivity.finish();
        }
        return true;
    }
}
