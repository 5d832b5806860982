/*
 * Pages through StatusModel images received in the intent, starting at the given position, with a
 * banner ad and five buttons that share one ImageClickListener. removeCurrentItem drops the
 * visible image, rebuilds the pager and reports result code 10, closing the screen once the list
 * is empty. The statusdownload extra hides the download button when it equals download.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.model.StatusModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.actions.ImageClickListener;
import app.download.StatusBarStyler;
import app.ui.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class PreviewActivity extends AppCompatActivity {
    /**
     * Used both as the default start position and as the empty-list threshold in
     * removeCurrentItem.
     */
    public static final int defaultValue = 0;
    public String statusDownload;
    public int position;
    public ArrayList<StatusModel> images;
    public ImageView backButton;
    public LinearLayout downloadLayout, shareLayout, repostLayout, deleteLayout;
    public ViewPager viewPager;
    @SuppressLint({"NonConstantResourceId"})
    public final View.OnClickListener clickListener = new ImageClickListener(this);

    /**
     * The argument is replaced by the pager's current index whenever the list is non-empty and
     * that index is in range. For example, with 3 images on page 2, deletePosition becomes 2, the
     * list shrinks to 2, and setCurrentItem(2) is clamped by ViewPager to the last page, 1.
     */
    public void removeCurrentItem(int deletePosition) {
        if (images.size() > defaultValue && viewPager.getCurrentItem() < images.size()) {
            deletePosition = viewPager.getCurrentItem();
        }
        images.remove(viewPager.getCurrentItem());
        // Setting a new adapter resets the pager to its first page, which is why the position is
        // restored below.
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
        viewPager.setAdapter(adapter);
        // The caller gets result code 10 with an empty Intent as soon as one item is deleted, even
        // if the user keeps browsing.
        setResult(10, new Intent());
        if (images.size() > 0) {
            viewPager.setCurrentItem(deletePosition);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarStyler.applyStatusBarStyle(this);
        this.viewPager = findViewById(R.id.viewPager);
        this.backButton = findViewById(R.id.backIV);
        this.downloadLayout = findViewById(R.id.downloadIV);
        this.repostLayout = findViewById(R.id.repostIV);
        this.shareLayout = findViewById(R.id.shareIV);
        this.deleteLayout = findViewById(R.id.deleteIV);
        LinearLayout bannerAdContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);
        AdManager.showBanner(this, bannerAdContainer);
        this.images = getIntent().getParcelableArrayListExtra("images");
        this.position = getIntent().getIntExtra("position", defaultValue);
        // A null extra leaves the download button at its layout default.
        this.statusDownload = getIntent().getStringExtra("statusdownload");
        if (this.statusDownload != null) {
            if (this.statusDownload.equals("download")) {
                this.downloadLayout.setVisibility(View.GONE);
            } else {
                this.downloadLayout.setVisibility(View.VISIBLE);
            }
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, this.images);
        this.viewPager.setAdapter(adapter);
        this.viewPager.setCurrentItem(this.position);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        repostLayout.setOnClickListener(this.clickListener);
        downloadLayout.setOnClickListener(this.clickListener);
        shareLayout.setOnClickListener(this.clickListener);
        deleteLayout.setOnClickListener(this.clickListener);
        backButton.setOnClickListener(this.clickListener);
    }
}
