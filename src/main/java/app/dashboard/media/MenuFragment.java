/*
 * Inflates the menu panel and gives each of its seven tappable views a MenuClickListener with its
 * own id, from 0 for the downloads row to 6 for the close icon. All actions run in
 * MenuClickListener. This fragment holds the views and the host that the close action reads.
 */
package app.dashboard.media;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.video.data.MenuHost;

public class MenuFragment extends Fragment {
    public LinearLayout checkUpdateLayout;
    /**
     * Read by the close action, which casts it to DashboardActivity, so it must be set before the
     * close icon is tapped.
     */
    public MenuHost host;
    public ImageView closeIcon;
    public LinearLayout downloadedLayout;
    public LinearLayout moreAppLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout rateAppLayout;
    public LinearLayout shareLayout;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.all_menu, viewGroup, false);
        this.closeIcon = (ImageView) inflate.findViewById(R.id.iv_close);
        this.privacyPolicyLayout = (LinearLayout) inflate.findViewById(R.id.ll_privacy_policy);
        this.downloadedLayout = (LinearLayout) inflate.findViewById(R.id.ll_downloaded);
        this.checkUpdateLayout = (LinearLayout) inflate.findViewById(R.id.ll_checkupdate);
        this.moreAppLayout = (LinearLayout) inflate.findViewById(R.id.ll_moreapp);
        this.rateAppLayout = (LinearLayout) inflate.findViewById(R.id.ll_rateapp);
        this.shareLayout = (LinearLayout) inflate.findViewById(R.id.ll_shareapp);
        this.downloadedLayout.setOnClickListener(new MenuClickListener(this, 0));
        this.privacyPolicyLayout.setOnClickListener(new MenuClickListener(this, 1));
        // Id 2 goes to the check-update row, which MenuClickListener handles the same way as the
        // rate row with id 4.
        this.checkUpdateLayout.setOnClickListener(new MenuClickListener(this, 2));
        this.moreAppLayout.setOnClickListener(new MenuClickListener(this, 3));
        this.rateAppLayout.setOnClickListener(new MenuClickListener(this, 4));
        this.shareLayout.setOnClickListener(new MenuClickListener(this, 5));
        this.closeIcon.setOnClickListener(new MenuClickListener(this, 6));
        // Consuming every touch on the root keeps taps on the panel's empty space from reaching
        // the views beneath it.
        inflate.setOnTouchListener(ConsumeTouchListener.INSTANCE);
        return inflate;
    }
}
