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
        // Action 0 goes back, 1 continues only when the access check passes, and any other value
        // clears the search.
        switch (this.action) {
            case 0:
                WebActivity backActivity = this.activity;
                int flag = WebActivity.stateFlag;
                backActivity.onBackPressed();
                return;
            case 1:
                WebActivity checkedActivity = this.activity;
                if (checkedActivity.accessChecker.isAllowed(checkedActivity)) {
                    checkedActivity.onAccessGranted();
                    return;
                }
                return;
            default:
                WebActivity clearActivity = this.activity;
                clearActivity.searchInput.setText("");
                // 0 and 8 are View.VISIBLE and View.GONE. Clearing hides the suggestions and shows
                // the home content again.
                if (clearActivity.suggestionList.getVisibility() == 0) {
                    clearActivity.suggestionList.setVisibility(8);
                }
                if (clearActivity.homeContent.getVisibility() == 8) {
                    clearActivity.homeContent.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
