/*
 * Pages through a list of media files passed in the intent, opening at a chosen index. The
 * "ImageDataFile" extra (a serialized ArrayList of File) and "Position" choose the list and the
 * start page. The play button is shown only when the starting file's name contains ".mp4". Clicks
 * on the pager, play, share and WhatsApp views go to FullViewClickListener with codes 0 to 3, and
 * page changes go to FullViewPageListener, each given this activity.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.actions.FullViewClickListener;
import app.actions.FullViewPageListener;
import app.ads.AdManager;
import app.download.StatusBarStyler;
import app.ui.adapter.FullViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class FullViewActivity extends AppCompatActivity {
    /**
     * Used as the start position when the intent has no "Position" extra.
     */
    public static final int DEFAULT_FLAG = 0;

    public int currentPosition = 0;

    public ArrayList<File> mediaFiles;

    /**
     * Set to this activity in onResume.
     */
    public FullViewActivity activeInstance;
    public FullViewPagerAdapter pagerAdapter;

    public RelativeLayout shareLayout, whatsappLayout;
    public Button playButton;
    public ViewPager viewPager;

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarStyler.applyStatusBarStyle(this);
        AdManager.showBanner(this, (LinearLayout) findViewById(R.id.native_banner_ad_container));

        viewPager = findViewById(R.id.vp_view);
        playButton = findViewById(R.id.play);
        RelativeLayout deleteLayout = findViewById(R.id.rl_delete);
        shareLayout = findViewById(R.id.rl_shar);
        whatsappLayout = findViewById(R.id.rl_whatsapp);

        if (getIntent().getExtras() != null) {
            mediaFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            int position = getIntent().getIntExtra("Position", DEFAULT_FLAG);
            currentPosition = position;
            // The play button shows when the list exists and the name contains ".mp4" anywhere, so
            // "a.mp4.jpg" also matches. Position must be a valid index here, or get throws.
            if (!(mediaFiles == null || !mediaFiles.get(position).getName().contains(".mp4"))) {
                this.playButton.setVisibility(View.VISIBLE);
            }
        }

        // Without extras, mediaFiles stays null and is handed to the adapter as is.
        pagerAdapter = new FullViewPagerAdapter(this, mediaFiles, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        viewPager.setOnClickListener(new FullViewClickListener(this, 0));
        playButton.setOnClickListener(new FullViewClickListener(this, 1));
        viewPager.addOnPageChangeListener(new FullViewPageListener(this));
        shareLayout.setOnClickListener(new FullViewClickListener(this, 2));
        whatsappLayout.setOnClickListener(new FullViewClickListener(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activeInstance = this;
    }

}
