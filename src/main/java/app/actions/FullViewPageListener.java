package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.FullViewActivity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Handles page-change events on {@link FullViewActivity}'s {@link androidx.viewpager.widget.ViewPager}.
 */
public class FullViewPageListener implements ViewPager.OnPageChangeListener {

    public final FullViewActivity activity;

    public FullViewPageListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float f, int offsetPixels) {

        // Takes the extension from the last dot, dot included. A name with no dot is taken whole.
        String lastName = activity.mediaFiles.get(position).getName().substring(Math.max(0, activity.mediaFiles.get(position).getName().lastIndexOf(".")));

        // The comparison is case-sensitive, so ".MP4" hides the play button.
        if (lastName.equals(".mp4")) {

            activity.playButton.setVisibility(View.VISIBLE);
        } else if (lastName.equals(".jpeg")){
            activity.playButton.setVisibility(View.GONE);

        } else {
            activity.playButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onPageSelected(int position) {
        // Records the page once it is settled as selected.
        activity.currentPosition = position;
    }
}
