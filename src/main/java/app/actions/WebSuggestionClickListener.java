/*
 * Opens the tapped site suggestion: the clicked position indexes the activity's site list, and
 * that entry's URL is loaded or searched.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;

import android.view.View;
import android.widget.AdapterView;

public final class WebSuggestionClickListener implements AdapterView.OnItemClickListener {
    public final WebActivity activity;

    public WebSuggestionClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        String searchUrl = activity.siteList.get(i).url;
        // Stored first so the activity's current URL is already set when loading begins.
        activity.currentUrl = searchUrl;
        activity.loadUrlOrSearch(searchUrl);
    }
}
