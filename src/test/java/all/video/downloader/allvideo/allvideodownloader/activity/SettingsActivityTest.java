/*
 * Exercises the settings screen through the dialog helpers of BrowserScreens. The first test
 * checks that the home page URL, the start-up page choice and the save-history switch are written
 * to the "video_downloader_settings" preferences. It checks they are shown again by a new
 * SettingsActivity and applied by both MainActivity and WebActivity when they start. The second
 * test covers a blank home page, a cancelled edit, and clearing history behind a confirmation that
 * keeps bookmarked rows. Each test gets its own mock server, started in setup and shut down after.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static all.video.downloader.allvideo.allvideodownloader.MainLooper.await;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.follow;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.lastDialog;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.press;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.startMain;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.TestStatics;
import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.database.DatabaseHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * An instance field, so each test has a server on its own port, and the home URL built from it
     * differs per test.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void settingsAreKeptAndTheBrowserHonoursThemAtStart() throws Exception {
        MainActivity browser = startMain().get();
        browser.findViewById(R.id.llSettings).performClick();
        // Builds the SettingsActivity from the intent the browser's settings row started.
        ActivityController<SettingsActivity> controller = follow(shadowOf(browser).getNextStartedActivity(), SettingsActivity.class);
        SettingsActivity settings = controller.get();

        settings.findViewById(R.id.ll_home_page_url).performClick();
        views(lastDialog(), EditText.class).get(0).setText(" www.facebook.com:" + server.getPort() + "/home ");
        press(DialogInterface.BUTTON_POSITIVE);
        String home = "http://www.facebook.com:" + server.getPort() + "/home";
        assertEquals(home, ((TextView) settings.findViewById(R.id.tv_home_page_url)).getText().toString());
        settings.findViewById(R.id.ll_start_up_page).performClick();
        // Choosing the first radio button is stored as 1 and shown as "Home page" on the next
        // visit.
        views(lastDialog(), RadioButton.class).get(0).setChecked(true);
        press(DialogInterface.BUTTON_POSITIVE);
        // Clicking the row toggles the switch, here from on to off.
        settings.findViewById(R.id.ll_save_history).performClick();
        assertFalse(((Switch) settings.findViewById(R.id.sw_save_history)).isChecked());
        // The activity is fully destroyed before the preferences are read, so the values must
        // persist beyond its lifetime.
        controller.pause().stop().destroy();

        SharedPreferences stored = settings.getSharedPreferences("video_downloader_settings", 0);
        assertEquals(home, stored.getString("settings_home_page_url", null));
        assertEquals(1, stored.getInt("settings_start_up_page", 0));
        // Each getInt default is the opposite of the expected value, so a key that was never
        // written fails the check.
        assertEquals(0, stored.getInt("settings_save_history", 1));
        SettingsActivity again = follow(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class), SettingsActivity.class).get();
        assertEquals(home, ((TextView) again.findViewById(R.id.tv_home_page_url)).getText().toString());
        assertEquals("Home page", ((TextView) again.findViewById(R.id.tv_start_up_page)).getText().toString());
        assertFalse(((Switch) again.findViewById(R.id.sw_save_history)).isChecked());

        // With start-up page 1, a started browser loads the home page, so an answer is queued for
        // each of the two browsers below.
        server.enqueue(new MockResponse().setBody("<html></html>"));
        MainActivity restarted = startMain().get();
        await(() -> home.equals(shadowOf(restarted.webView).getLastLoadedUrl()));
        assertEquals(home, shadowOf(restarted.webView).getLastLoadedUrl());
        server.enqueue(new MockResponse().setBody("<html></html>"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        await(() -> home.equals(shadowOf(web.webView).getLastLoadedUrl()));
        assertEquals(home, shadowOf(web.webView).getLastLoadedUrl());
        // Reports a visit to the home page. The address bar shows it, but with saving off no row
        // reaches "tbl_hisbook".
        shadowOf(restarted.webView).getWebViewClient().doUpdateVisitedHistory(restarted.webView, home, false);
        assertEquals(home, restarted.urlInput.getText().toString());
        assertEquals(0, DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(restarted).getReadableDatabase(), "tbl_hisbook"));
    }

    @Test
    public void anEmptyHomePageIsBlankCancelKeepsItAndClearingAsksFirst() throws Exception {
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // The last argument is the bookmark flag, as the "bookmark=0" and "bookmark=1" counts at
        // the end show: one history row and one bookmark.
        helper.insertEntry(new URLItemRoom("Visited", "http://visited.example/", 0));
        helper.insertEntry(new URLItemRoom("Kept", "http://bookmark.example/", 1));
        SettingsActivity settings = follow(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class), SettingsActivity.class).get();
        TextView homeText = settings.findViewById(R.id.tv_home_page_url);

        settings.findViewById(R.id.ll_home_page_url).performClick();
        // Whitespace only is treated as empty. The value becomes "about:blank" while the label
        // falls back to its prompt text.
        views(lastDialog(), EditText.class).get(0).setText("   ");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("about:blank", settings.homePageUrl);
        assertEquals("Enter the home page URL", homeText.getText().toString());
        settings.findViewById(R.id.ll_home_page_url).performClick();
        views(lastDialog(), EditText.class).get(0).setText("other.example");
        // Cancel closes the dialog and leaves the typed "other.example" unused.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(lastDialog().isShowing());
        assertEquals("about:blank", settings.homePageUrl);

        settings.findViewById(R.id.ll_clear_history).performClick();
        // Declining the confirmation deletes nothing: both rows remain.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "tbl_hisbook"));
        settings.findViewById(R.id.ll_clear_history).performClick();
        // Confirming deletes only rows with bookmark 0, so the bookmark survives.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "tbl_hisbook", "bookmark=1"));
        assertEquals(0, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "tbl_hisbook", "bookmark=0"));
    }
}
