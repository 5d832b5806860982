/*
 * One click listener serves three buttons of the web screen, chosen by the action code given at
 * construction: 0 goes back, 1 opens the video chooser when storage permission is available, and
 * any other value clears the address field and brings back the site grid.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;

import android.view.View;

public final class WebNavigationClickListener implements View.OnClickListener {
    public final int action;
    public final WebActivity activity;

    public WebNavigationClickListener(WebActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WebActivity backActivity = this.activity;
                backActivity.onBackPressed();
                return;
            case 1:
                WebActivity checkedActivity = this.activity;
                // The chooser opens only when the helper returns true; otherwise this click ends
                // with no further action.
                if (checkedActivity.launcherHelper.checkOrRequestStoragePermission(checkedActivity)) {
                    checkedActivity.showVideoChooser();
                    return;
                }
                return;
            default:
                WebActivity clearActivity = this.activity;
                clearActivity.urlInput.setText("");
                // Clearing hides the page and shows the site grid again.
                if (clearActivity.webView.getVisibility() == View.VISIBLE) {
                    clearActivity.webView.setVisibility(View.GONE);
                }
                // Each visibility change is made only when needed, so repeated clears leave the
                // views as they are.
                if (clearActivity.suggestionGrid.getVisibility() == View.GONE) {
                    clearActivity.suggestionGrid.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
