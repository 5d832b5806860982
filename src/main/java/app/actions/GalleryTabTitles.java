/*
 * Stateless tab-naming strategy for TabLayoutMediator, shared through INSTANCE. The mediator calls
 * onConfigureTab once per tab with its position, and position 1, or 2, or any later one, gets the
 * videos title.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the saved-files tabs in the order of DownloadActivity.TabPagerAdapter: position 0 is
 * images, every other position videos.
 */
public final class GalleryTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    public static final GalleryTabTitles INSTANCE = new GalleryTabTitles();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.gallery_tab_images : R.string.gallery_tab_videos);
    }
}
