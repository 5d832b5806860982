/*
 * Looks up the tapped position in MainActivity.suggestions and loads that entry's url.
 */
package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Loads the site of the tapped cell of MainActivity's site grid.
 */
public final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public SuggestionItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String url = activity.suggestions.get(position).url;
        // Stored before loading, so that BrowserWebViewClient's Facebook test, which reads
        // currentUrl, sees the new site.
        activity.currentUrl = url;
        activity.loadUrl(url);
    }
}
