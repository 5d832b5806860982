/*
 * Tests the dashboard after the application's own start has fetched its config from a
 * MockWebServer, named through the keys.configUrl property. start answers that fetch with the
 * test's config and waits until MainApplication stores it under Config. Only then does it build
 * the dashboard, so the dialog decision sees the test's config. click and openAndComeBack press
 * views and read the intent each press started. The tests cover the tool buttons, the menu with
 * its blur layer, the update dialog, broken configs and the new-app notification.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static all.video.downloader.allvideo.allvideodownloader.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.TestStatics;
import app.dashboard.media.MenuFragment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The dashboard as the launcher starts it, with the config the app's own start fetched. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Static and shared by every test, because the property must name it before any test's
     * application starts.
     */
    private static MockWebServer server;

    @BeforeClass
    public static void serveConfig() throws Exception {
        server = new MockWebServer();
        server.start();
        // Set once before the tests, so each test's application start finds it.
        System.setProperty("keys.configUrl", server.url("/config/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("keys.configUrl");
        server.shutdown();
    }

    /** Answers the config fetch of the app's start, waits until it is stored, then launches. */
    private static DashboardActivity start(String config, Intent intent) throws Exception {
        // Cleared first, so the dashboard built below does not reuse singletons from the previous
        // test.
        TestStatics.reset();
        // The enqueued body is the reply to the fetch; takeRequest waits up to ten seconds, and on
        // a timeout it returns null and the test fails.
        server.enqueue(new MockResponse().setBody(config));
        // Only the start of the path is checked: the config base followed by 12.
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/config/12"));
        // The config is stored by background work, so the wait lets it land before the dashboard
        // reads it.
        await(() -> MainApplication.preferences.contains("Config"));
        assertEquals(config, MainApplication.preferences.getString("Config", null));
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        // Runs what the dashboard posted during setup, such as showing the update dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent click(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the press started nothing; otherwise the intent, which this call also takes
        // off the queue so the next press starts fresh.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks a tool's button, checks the screen it names, opens that screen and goes back. */
    @SuppressWarnings("unchecked")
    private static Intent openAndComeBack(DashboardActivity dashboard, int button, Class<? extends Activity> tool) {
        Intent intent = click(dashboard, dashboard.findViewById(button));
        assertEquals(tool.getName(), intent.getComponent().getClassName());
        // The tool is built from the exact intent the dashboard made, so it sees the same extras.
        Activity screen = Robolectric.buildActivity(tool, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Back finishes only the tool; the dashboard stays open.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(dashboard.isFinishing());
        return intent;
    }

    @Test
    public void eachButtonOpensItsTool() throws Exception {
        DashboardActivity activity = start("{}", LauncherTest.launcherIntent());
        // With an empty config no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        int[] types = {R.id.tv_facebook, R.id.tv_instagram, R.id.tv_sharechat, R.id.tv_roposo};
        for (int i = 0; i < types.length; i++) {
            // The four site buttons send types 1 to 4 in order: the button at index i, counting
            // from zero, sends i + 1.
            assertEquals(i + 1, openAndComeBack(activity, types[i], CommanDownloderActivity.class).getIntExtra("type", 0));
        }
        openAndComeBack(activity, R.id.tv_browser, WebActivity.class);
        openAndComeBack(activity, R.id.tv_via_whatsapp, SendViaWhatsAppActivity.class);
        // These two buttons open the same screen and differ only in which boolean extra is true.
        assertTrue(openAndComeBack(activity, R.id.tv_whatsapp, WhatsappActivity1.class).getBooleanExtra("iswhatsapp", false));
        assertTrue(openAndComeBack(activity, R.id.tv_business_whatsapp, WhatsappActivity1.class).getBooleanExtra("iswhatsappbus", false));

        // No interstitial is ever ready here: the ads controls open nothing and keep the screen.
        assertNull(click(activity, activity.adsButton));
        assertNull(click(activity, activity.adsAnimationView));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuOpensOverTheBlurLayerAndEachWayClosesIt() throws Exception {
        DashboardActivity activity = start("{}", LauncherTest.launcherIntent());
        View menu = activity.findViewById(R.id.tv_menu);
        click(activity, menu);
        MenuFragment fragment = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_frame);
        // The fragment keeps the dashboard as its host.
        assertSame(activity, fragment.host);
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.blurLayout.getVisibility());

        assertEquals(DownloadActivity.class.getName(), click(activity, fragment.downloadedLayout).getComponent().getClassName());
        // The privacy item opens a fixed page; check update and rate both open this package's
        // store details.
        assertEquals("https://developer.example/privacy-policy/", click(activity, fragment.privacyPolicyLayout).getDataString());
        String store = "market://details?id=" + activity.getPackageName();
        assertEquals(store, click(activity, fragment.checkUpdateLayout).getDataString());
        assertEquals("market://dev?id=DEVELOPER_ID", click(activity, fragment.moreAppLayout).getDataString());
        assertEquals(store, click(activity, fragment.rateAppLayout).getDataString());
        Intent share = click(activity, fragment.shareLayout);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(store.substring(9)));

        // The close icon hides both the menu frame and the blur layer.
        click(activity, fragment.closeIcon);
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
        assertEquals(View.GONE, activity.blurLayout.getVisibility());

        click(activity, menu);
        // Back with the menu open closes the menu and keeps the dashboard.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
        assertFalse(activity.isFinishing());

        click(activity, menu);
        long now = SystemClock.uptimeMillis();
        // A press on the blur layer alone keeps the menu; the release closes it and hides the
        // layer.
        activity.blurLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        activity.blurLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
        assertEquals(View.GONE, activity.blurLayout.getVisibility());

        // With the menu closed, back finishes the dashboard.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogFromTheFetchedConfigOpensItsLink() throws Exception {
        // md true turns the dialog on; msg, title and md_url give its text, its HTML title and its
        // link.
        DashboardActivity activity = start("{\"md\":true,\"msg\":\"A <b>new</b> version\",\"title\":\"Update <i>now</i>\",\"md_url\":\"https://www.example.com/app\"}",
                LauncherTest.launcherIntent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Title and message are shown with their HTML tags rendered away: Update <i>now</i> reads
        // as Update now.
        assertEquals("Update now", shadowOf(dialog).getTitle().toString());
        assertEquals("A new version", shadowOf(dialog).getMessage().toString());
        // Not cancelable, so back or a touch outside cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.example.com/app", open.getDataString());
        // Following the link finishes the dashboard and closes the dialog.
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anIncompleteOrBrokenConfigGivesNoDialog() throws Exception {
        // md is true but md_url is missing, so no dialog appears.
        start("{\"md\":true,\"msg\":\"m\",\"title\":\"t\"}", LauncherTest.launcherIntent());
        assertNull(ShadowDialog.getLatestDialog());
        // Overwrites the stored config directly; the dashboard built next reads it without a
        // fetch, and broken JSON neither shows a dialog nor crashes the screen.
        MainApplication.preferences.edit().putString("Config", "not json").commit();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, LauncherTest.launcherIntent()).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
    }

    @Test
    public void aNewAppNotificationOpensTheStorePageInstead() throws Exception {
        // These extras mark the launch as a new-app notification that names another package.
        Intent intent = LauncherTest.launcherIntent().putExtra("notification_type", "NEW_APP").putExtra("pid", "com.example.other");
        DashboardActivity activity = start("{}", intent);
        // Such a launch opens that package's store page at once and finishes the dashboard.
        assertEquals("market://details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Without a store app, the store's web page opens in a browser.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities makes starting an intent that nothing resolves throw
        // ActivityNotFoundException, as when no store app is installed. Only an http VIEW handler
        // is registered, so the market URI fails and the screen falls back to the store's web
        // page.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // A second dashboard from the same intent, started after the handler is registered.
        activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
