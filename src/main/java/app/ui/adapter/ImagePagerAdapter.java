/*
 * Feeds a ViewPager one page per status: each page is inflated from item_preview_page and filled
 * by Glide from the status's file path. The page view itself is the key the pager keeps for that
 * page.
 */
package app.ui.adapter;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.model.StatusModel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pages through statuses full screen; Glide shows each one, a video by its frame.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * getCount reads this list live, so after changing it the pager needs notifyDataSetChanged.
     */
    public ArrayList<StatusModel> images;

    public ImagePagerAdapter(Activity activity, ArrayList<StatusModel> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, so the next lines can load the image and then add the view
        // themselves.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_preview_page, container, false);
        Glide.with(activity).load(images.get(position).getFilePath()).into((ImageView) view.findViewById(R.id.iv_preview));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the page view as its key.
        return view == object;
    }
}
