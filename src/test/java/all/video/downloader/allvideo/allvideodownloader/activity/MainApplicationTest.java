/*
 * Checks that starting the application fetches a configuration from the base address in the system
 * property "keys.configUrl" and stores it under "Config" in the "AllVideoPreference" preferences.
 * It also checks that a fresh onCreate with every network disconnected sends nothing and stores
 * nothing. One mock server serves the whole class. It is started, and its address set as the
 * property, in the class setup. That runs before Robolectric starts the application for any test
 * method, so every start's fetch reaches it.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static all.video.downloader.allvideo.allvideodownloader.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    /**
     * Static because it must outlive each test. Each test's own application start sends a request,
     * so every test has to enqueue an answer for it.
     */
    private static MockWebServer server;

    @BeforeClass
    public static void serveConfig() throws Exception {
        server = new MockWebServer();
        server.start();
        // Must be set before Robolectric starts the application, since that start builds its fetch
        // from this value.
        System.setProperty("keys.configUrl", server.url("/config/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared first so no later start sends its fetch to a server that is about to shut down.
        System.clearProperty("keys.configUrl");
        server.shutdown();
    }

    @Test
    public void startFetchesTheConfigIntoPreferences() throws Exception {
        // The application was started by Robolectric before this method, online, so its fetch
        // is already waiting for an answer.
        server.enqueue(new MockResponse().setBody("{\"md\":false,\n\"title\":\"t\"}"));
        // takeRequest returns null after the ten seconds pass, so a start that sent nothing fails
        // on getPath below.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // The request path is the property's "/config/" path with "12" appended.
        assertEquals("/config/12", request.getPath());
        // The answer is stored only after the response arrives off the test thread, so the test
        // waits for the key to appear before reading it.
        await(() -> MainApplication.preferences.contains("Config"));
        // The served body has a newline after the first comma and the stored value has none, so
        // the stored text is a re-serialised form, not the raw body.
        assertEquals("{\"md\":false,\"title\":\"t\"}", MainApplication.preferences.getString("Config", null));
        // Identity comparison: the static field must be the very preferences object the
        // application hands out under that name.
        assertTrue(MainApplication.preferences == RuntimeEnvironment.getApplication()
                .getSharedPreferences("AllVideoPreference", Context.MODE_PRIVATE));
    }

    @Test
    public void startWithoutANetworkFetchesNothing() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Answers the fetch of this test's own start, so that fetch completes and writes "Config"
        // before the key is removed below.
        server.enqueue(new MockResponse().setBody("{}")); // for the fetch of Robolectric's own start
        await(() -> MainApplication.preferences.contains("Config"));
        // Removed only after that write has landed, so a missing key at the end can only mean this
        // second onCreate stored nothing.
        MainApplication.preferences.edit().remove("Config").commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every known network is marked disconnected, so the connectivity check in onCreate finds
        // no connection.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        int before = server.getRequestCount();

        app.onCreate();
        // A fetch would run off the main thread, so a fixed pause gives it time to reach the
        // server. The idle then runs anything it posted back to the main looper before the counts
        // are compared.
        Thread.sleep(500); // time for a fetch, were one started
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, server.getRequestCount());
        assertFalse(MainApplication.preferences.contains("Config"));
    }
}
