/*
 * Shows and edits three browser settings stored in the video_downloader_settings preferences: the
 * home page URL, the startup page choice and whether history is saved. onPostResume loads them
 * into the fields and labels, listener classes change the fields, and onPause and onDestroy write
 * them back through saveSettings.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.actions.ClearHistoryClickListener;
import app.actions.HomePageUrlClickListener;
import app.actions.SettingsStartupClickListener;
import app.actions.SettingsToggleListener;
import app.actions.ToggleCheckListener;
import app.download.StatusBarStyler;

public class SettingsActivity extends AppCompatActivity {

    public LinearLayout clearHistoryLayout, homePageLayout, saveHistoryLayout, startUpPageLayout;
    public TextView homePageUrlText;
    /**
     * 1 means history is saved and 0 means it is not; the default matches the one read in
     * onPostResume.
     */
    public int saveHistory = 1;
    public int startUpPage = 0;
    public Switch saveHistorySwitch;
    public TextView startUpPageText;

    /**
     * about:blank marks the home page as not set: onPostResume then shows the enter-home-page
     * prompt instead of the URL.
     */
    public String homePageUrl = "about:blank";

    public void saveSettings() {
        SharedPreferences.Editor editor = getSharedPreferences("video_downloader_settings", MODE_PRIVATE).edit();
        // clear empties the whole file before the three keys are written, so any other key stored
        // in video_downloader_settings is erased on every save.
        editor.clear();
        editor.putString("settings_home_page_url", this.homePageUrl);
        editor.putInt("settings_start_up_page", this.startUpPage);
        editor.putInt("settings_save_history", this.saveHistory);
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        StatusBarStyler.applyStatusBarStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Settings");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        LinearLayout bannerAdContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);
        this.homePageLayout = (LinearLayout) findViewById(R.id.ll_home_page_url);
        this.homePageUrlText = (TextView) findViewById(R.id.tv_home_page_url);
        this.startUpPageLayout = (LinearLayout) findViewById(R.id.ll_start_up_page);
        this.startUpPageText = (TextView) findViewById(R.id.tv_start_up_page);
        this.saveHistoryLayout = (LinearLayout) findViewById(R.id.ll_save_history);
        this.saveHistorySwitch = (Switch) findViewById(R.id.sw_save_history);
        // This listener is registered before onPostResume calls setChecked, so a loaded value that
        // changes the switch's state also reaches the listener.
        saveHistorySwitch.setOnCheckedChangeListener(new SettingsToggleListener(this));
        this.clearHistoryLayout = (LinearLayout) findViewById(R.id.ll_clear_history);
        LinearLayout downloadsLayout = (LinearLayout) findViewById(R.id.ll_downloads);
        homePageLayout.setOnClickListener(new HomePageUrlClickListener(this));
        startUpPageLayout.setOnClickListener(new SettingsStartupClickListener(this));
        saveHistoryLayout.setOnClickListener(new ToggleCheckListener(this));
        clearHistoryLayout.setOnClickListener(new ClearHistoryClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveSettings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause keeps the listeners' edits even when the process ends before
        // onDestroy runs.
        saveSettings();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs after every resume, so values written elsewhere to the file are reloaded; the
        // defaults here match the field initializers.
        SharedPreferences prefs = getSharedPreferences("video_downloader_settings", MODE_PRIVATE);
        this.homePageUrl = prefs.getString("settings_home_page_url", "about:blank");
        this.startUpPage = prefs.getInt("settings_start_up_page", 0);
        this.saveHistory = prefs.getInt("settings_save_history", 1);
        if (this.homePageUrl.equals("about:blank")) {
            this.homePageUrlText.setText(getResources().getString(R.string.enter_home_page));
        } else {
            this.homePageUrlText.setText(this.homePageUrl);
        }
        // 0 maps to the blank-page label, 1 to the home-page label and any other value to the
        // last-visited label, so a stored 2 shows last visited page.
        if (this.startUpPage == 0) {
            this.startUpPageText.setText(getResources().getString(R.string.blank_page));
        } else if (this.startUpPage == 1) {
            this.startUpPageText.setText(getResources().getString(R.string.home_page));
        } else {
            this.startUpPageText.setText(getResources().getString(R.string.last_visited_page));
        }
        // Only 0 and 1 are recognized; any other stored value leaves the switch in its current
        // state.
        if (this.saveHistory == 1) {
            this.saveHistorySwitch.setChecked(true);
        } else if (this.saveHistory == 0) {
            this.saveHistorySwitch.setChecked(false);
        }
    }
}
