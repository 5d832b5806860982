/*
 * Serves as the home screen. It routes taps to the per-platform downloader screens, sends a
 * "new_app" notification straight to a store listing, and hosts a slide-in menu panel. onCreate
 * checks the intent first; when that notification applies, it opens the store page and returns
 * before any view is bound. Otherwise it binds the views, loads the two slide animations, may show
 * an update dialog built from the cached "Config" JSON, and fills the large ad container. The
 * fl_frame panel and the ll_linearblur overlay are opened together by moreApp and closed together
 * by back or by a finger lift on the overlay.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;

import app.actions.ActionDialogClickListener;
import app.ads.AdManager;
import app.dashboard.media.MenuFragment;
import app.download.StatusBarStyler;
import app.video.data.MenuHost;

import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity implements MenuHost, View.OnTouchListener, View.OnClickListener {
    /**
     * The right-slide animation plays when the panel opens and the left-slide animation plays when
     * it closes.
     */
    public Animation slideInRightAnimation, slideInLeftAnimation;
    public LinearLayout blurLayout, nativeBannerContainerBig;
    public FrameLayout frameLayout;
    public TextView adsButton;
    public Toolbar toolbar;
    public LottieAnimationView adsAnimationView;

    /**
     * Opens WhatsappActivity1 with the "iswhatsappbus" flag, where whatsapp sets "iswhatsapp"
     * instead, then lets AdManager decide whether an interstitial appears over the new screen.
     */
    public void businesswhatsapp(View view) {
        Intent intent = new Intent(this, WhatsappActivity1.class);
        intent.putExtra("iswhatsappbus", true);
        startActivity(intent);
        AdManager.maybeShowInterstitial(this);
    }

    /**
     * Tries the market: scheme first and falls back to the web store URL only when no activity
     * handles it. Either success finishes this activity. A failure of the fallback is only
     * printed, so the dashboard stays open. When called from onCreate, any other exception from
     * the first attempt is caught by onCreate's own try.
     */
    public final void openPlayStore(String pid) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pid));
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pid));
                startActivity(intent);
                finish();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Every CommanDownloderActivity entry differs only in the "type" extra: 1 here, 2 for
     * instagram, 3 for sharchat, 4 for roposo.
     */
    public void facebook(View view) {
        Intent intent = new Intent(this, CommanDownloderActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        AdManager.maybeShowInterstitial(this);
    }

    public void instagram(View view) {
        Intent intent = new Intent(this, CommanDownloderActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
        AdManager.maybeShowInterstitial(this);
    }

    /**
     * The menu fragment replaces whatever is in fl_frame and is pushed on the back stack under
     * "Tag". host is assigned after commit(), which only schedules the transaction, so the
     * fragment has the host set before its lifecycle runs. The panel and blur overlay are then
     * made visible together.
     */
    public void moreApp(View view) {
        MenuFragment fragment = new MenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_frame, fragment).addToBackStack("Tag").commit();
        fragment.host = this;
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.startAnimation(slideInRightAnimation);
        blurLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the side panel if it is open; otherwise back closes the screen.
     */
    @Override
    public void onBackPressed() {
        // Only visibility changes here and super is not called, so the fragment and its back-stack
        // entry from moreApp stay in place while hidden.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            frameLayout.setVisibility(View.GONE);
            frameLayout.startAnimation(slideInLeftAnimation);
            blurLayout.setVisibility(View.GONE);
            return;
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // Both the text button and the Lottie view force an interstitial through showInterstitial,
        // unlike the screen handlers that use maybeShowInterstitial. Any exception is printed
        // rather than thrown.
        if ((view == adsButton || view == adsAnimationView)) {
            try {
                AdManager.showInterstitial(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarStyler.applyStatusBarStyle(this);

        try {
            Bundle extras = getIntent().getExtras();
            // The negated chain is true only when extras exist, notification_type is present and
            // equals "new_app" ignoring case, and pid is present. For example, type "NEW_APP" with
            // pid "x" opens the store for "x". The return skips all later setup, so every view
            // field stays null.
            if (!(extras == null || !getIntent().hasExtra("notification_type") || !extras.get("notification_type").toString().equalsIgnoreCase("new_app") || !getIntent().hasExtra("pid"))) {
                openPlayStore(getIntent().getExtras().get("pid").toString());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The interstitial is created before any handler that may show it can run.
        AdManager.createInterstitial(this);
        adsButton = (TextView) findViewById(R.id.btnAds);
        adsAnimationView = (LottieAnimationView) findViewById(R.id.adsAnimationView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        frameLayout = (FrameLayout) findViewById(R.id.fl_frame);
        nativeBannerContainerBig = (LinearLayout) findViewById(R.id.native_banner_ad_container_big);
        blurLayout = (LinearLayout) findViewById(R.id.ll_linearblur);
        slideInRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slideInLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        try {
            // An empty stored value skips parsing, and a malformed one is caught below. The dialog
            // appears only when md, msg, title and md_url are all present and md reads as boolean
            // true. It cannot be cancelled by back or an outside tap, so the Update button is the
            // way out. Html.fromHtml renders markup in the title and message.
            if (!MainApplication.preferences.getString("Config", "").isEmpty()) {
                JSONObject dashBoardJsonObject = new JSONObject(MainApplication.preferences.getString("Config", ""));
                if (dashBoardJsonObject.length() > 0 &&
                        dashBoardJsonObject.has("md") &&
                        dashBoardJsonObject.has("msg") &&
                        dashBoardJsonObject.has("title") &&
                        dashBoardJsonObject.has("md_url") &&
                        dashBoardJsonObject.optBoolean("md")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setMessage(Html.fromHtml(dashBoardJsonObject.getString("msg")));
                    builder.setTitle(Html.fromHtml(dashBoardJsonObject.getString("title")));
                    builder.setPositiveButton("Update", new ActionDialogClickListener(this, dashBoardJsonObject));
                    builder.create().show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdManager.showMrecBanner(this, nativeBannerContainerBig);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        this.adsButton.setOnClickListener(this);
        this.adsAnimationView.setOnClickListener(this);
        // The overlay gets the touch listener that closes the panel; the two ad views share
        // onClick.
        this.blurLayout.setOnTouchListener(this);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Closes the panel only when the finger lifts. Returning true for every event makes the
        // overlay consume all touches, so views under it never receive them while it is shown.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            frameLayout.setVisibility(View.GONE);
            frameLayout.startAnimation(slideInLeftAnimation);
            blurLayout.setVisibility(View.GONE);
        }
        return true;
    }

    public void roposo(View view) {
        Intent intent = new Intent(this, CommanDownloderActivity.class);
        intent.putExtra("type", 4);
        startActivity(intent);
        AdManager.maybeShowInterstitial(this);
    }

    public void sharchat(View view) {
        Intent intent = new Intent(this, CommanDownloderActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
        AdManager.maybeShowInterstitial(this);
    }

    public void viawhatsapp(View view) {
        // Unlike the other entries, this one starts from the application context rather than the
        // activity.
        startActivity(new Intent(getApplicationContext(), SendViaWhatsAppActivity.class));
        AdManager.maybeShowInterstitial(this);
    }

    /**
     * This is the only entry that does not ask AdManager for an interstitial.
     */
    public void webOpen(View view) {
        startActivity(new Intent(this, WebActivity.class));
    }

    public void whatsapp(View view) {
        Intent intent = new Intent(this, WhatsappActivity1.class);
        intent.putExtra("iswhatsapp", true);
        startActivity(intent);
        AdManager.maybeShowInterstitial(this);
    }
}
