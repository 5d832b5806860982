/*
 * Runs the browser screen of a video downloader: a home grid of site suggestions, an address bar,
 * and a WebView that exposes processVideo to page scripts. Typed input goes through
 * loadUrlOrSearch, which blocks youtube.com, then UrlCheckTask probes the address on a background
 * thread and either loads it or turns it into a google.com search. Videos reported by the page
 * build up in videoList until showPage clears it for the next page, and showVideoChooser turns
 * them into download dialogs. Launchers are registered during creation, bookmarks are written by
 * BookmarkTask, and onPause stores the last page address so a later onCreate can reopen it.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.model.TaskItem;
import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;
import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteConstraintException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.download.ArgChecks;
import app.download.Suggestion;
import app.download.MiscUtils;
import app.download.ActivityResultAdapter;
import app.download.PermissionHelper;
import app.download.StatusBarStyler;

import app.actions.WebTouchFocusListener;
import app.actions.WebNavigationClickListener;
import app.actions.WebSuggestionClickListener;
import app.actions.EntryListHelper;
import app.actions.WebUrlEditorActionListener;
import app.actions.StringUtils;
import app.actions.DialogButtonListener;
import app.actions.WebPermissionCallback;
import app.actions.NoOpDialogClickListener;
import app.actions.WebProgressChromeClient;
import app.actions.DialogDismissListener;
import app.actions.WebPageClient;
import app.actions.NoOpDismissListener;
import app.actions.VideoItemClickListener;
import app.actions.ActionDialogClickListener;

import app.video.data.BrowserScreen;
import app.video.data.UrlItemDao;
import app.video.data.UrlItemDaoImpl;

import app.ads.AdManager;
import app.database.DatabaseProvider;
import app.permission.RequestHelper;
import app.ui.adapter.SuggestionAdapter;

import tasks.DownloadTask;

/**
 * The listener and client objects created in onCreate are each given this activity and work
 * through its public fields and methods.
 */
public class WebActivity extends AppCompatActivity implements BrowserScreen {
    public static int taskId;
    /**
     * Static, so every instance shares it. While true, back closes the screen instead of walking
     * WebView history; loadUrlOrSearch sets it false and onCreate sets it true again.
     */
    public static boolean isHomeShowing = true;
    public static ArrayList<TaskItem> downloadTasks = new ArrayList<>();
    public GridView suggestionGrid;
    public WebView webView;
    public LinearLayout adContainer;
    public FrameLayout frameContainer;
    public ActivityResultLauncher<String> permissionLauncher;
    public RequestHelper requestHelper;
    public PermissionHelper launcherHelper;
    public ProgressBar progressBar;
    public EditText urlInput;
    public RelativeLayout homeLayout;
    public DownloadTask downloadTask;
    /**
     * Suggestions shown in suggestionGrid, in the order onCreate adds them.
     */
    public ArrayList<Suggestion> siteList = new ArrayList<>();
    public String lastMediaUrl = "";
    /**
     * Videos found on the current page: processVideo appends to it on the main thread, showPage
     * clears it when the page changes, and showVideoChooser reads it.
     */
    public ArrayList<URLVideo> videoList = new ArrayList<>();
    /**
     * Address of the current page, written by showPage, action_load and bookmark results; onPause
     * saves it and BookmarkTask stores it as the bookmark address.
     */
    public String currentUrl = "";
    public String lastVimeoUrl = "";
    public String logTag = "myLog";
    /**
     * Address for onResume to reload after onPause moved away from a youtube.com page; empty means
     * there is nothing to restore.
     */
    public String urlBeforeYoutube = "";
    /**
     * Written on the BookmarkTask background thread and read in its onPostExecute to choose the
     * toast.
     */
    public boolean bookmarkExists = false;
    public String pageTitle = "";
    /**
     * Registered in a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires. A result without data or without the
     * "resultUrlBookmarks" extra is ignored; otherwise that address becomes currentUrl and is
     * loaded.
     */
    public ActivityResultLauncher<Intent> bookmarksLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    if (!(activityResult.getData() == null || activityResult.getData().getStringExtra("resultUrlBookmarks") == null)) {
                        String actualUrl = activityResult.getData().getStringExtra("resultUrlBookmarks");
                        currentUrl = actualUrl;
                        loadUrlOrSearch(actualUrl);
                    }
                }
            });

    /**
     * A null intent is ignored rather than passed to startActivity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * A youtube.com address gets a warning, shown only if the activity isn't finishing, and a
     * redirect to google.com, and is never recorded. Any other address clears videoList so the
     * previous page's videos aren't offered, then records the title and address and shows the
     * address in the bar. A failing dialog is only printed and doesn't stop the redirect.
     */
    public void showPage(String url, String title) {
        if (url.toLowerCase().contains("youtube.com")) {
            try {
                if (!isFinishing()) {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.warning))
                            .setMessage(getString(R.string.war_youtube))
                            .setPositiveButton(R.string.ok, DialogButtonListener.NOOP)
                            .show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            loadUrlOrSearch("https://google.com");
            return;
        }
        this.videoList.clear();
        this.pageTitle = title;
        this.currentUrl = url;
        this.urlInput.setText(url);
    }

    /**
     * Both buttons get the video URL: Download passes mode 0 and Open passes mode 1 to
     * ActionDialogClickListener.
     */
    public void showDownloadDialog(final URLVideo video) {
        String url = video.getUrl();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ask_download));
        builder.setMessage(this.pageTitle + " - " + video.getSize());
        builder.setPositiveButton(getResources().getString(R.string.download), new ActionDialogClickListener(this, url, 0));
        builder.setNegativeButton(getResources().getString(R.string.open), new ActionDialogClickListener(this, url, 1));
        builder.create().show();
    }

    /**
     * True whenever an active network exists, even one not yet connected; UrlCheckTask also checks
     * isConnected before probing.
     */
    public final boolean isNetworkAvailable() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * Besides hiding the keyboard, it makes the view unfocusable again, the same state onCreate
     * gives the address bar.
     */
    public void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    /**
     * Picks by count: none shows a notice, one goes straight to the download dialog, and two or
     * more build a list whose rows follow videoList order. VideoItemClickListener gets the same
     * list and the dialog, so a row position is also an index into videoList. Three videos of 2.8,
     * 5.0 and 12.3 MB give rows such as "title - 2.8 MB".
     */
    public void showVideoChooser() {
        ArrayList<URLVideo> videoArrayList = this.videoList;
        if (videoArrayList.size() <= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.notice));
            builder.setMessage(getResources().getString(R.string.tv_notice));
            builder.setPositiveButton(getResources().getString(R.string.ok), DialogDismissListener.WEB_DISMISS);
            builder.create().show();
        } else if (videoArrayList.size() == 1) {
            showDownloadDialog(videoArrayList.get(0));
        } else {
            ArrayList<String> displayList = new ArrayList<>();
            for (int index = 0; index < videoArrayList.size(); index++) {
                displayList.add(this.pageTitle + " - " + videoArrayList.get(index).getSize());
            }
            ListView listView = new ListView(this);
            listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, displayList));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.pick_video));
            builder.setView(listView);
            builder.setNegativeButton(getResources().getString(R.string.cancel), NoOpDismissListener.instance);
            AlertDialog alertDialog = builder.create();
            listView.setOnItemClickListener(new VideoItemClickListener(this, videoArrayList, alertDialog));
            alertDialog.show();
        }
    }

    /**
     * Back closes the screen from the home layout or when there is no history; otherwise it goes
     * back one page.
     */
    @Override
    public void onBackPressed() {
        if (isHomeShowing) {
            finish();
        } else if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Wires the views, result launchers and WebView, then may load a start page chosen in
     * settings.
     */
    @SuppressLint({"JavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatusBarStyler.applyStatusBarStyle(this);
        this.launcherHelper = new PermissionHelper(this);
        adContainer = findViewById(R.id.native_banner_ad_container);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar();

        this.urlInput = (EditText) findViewById(R.id.et_input);
        // The address bar starts unfocusable; touches on it go to WebTouchFocusListener and the
        // Enter action to WebUrlEditorActionListener.
        this.urlInput.setFocusableInTouchMode(false);
        this.urlInput.setFocusable(false);
        this.urlInput.setOnTouchListener(new WebTouchFocusListener(this));
        this.urlInput.setOnEditorActionListener(new WebUrlEditorActionListener(this));
        PermissionHelper helper = this.launcherHelper;
        ActivityResultContracts.StartActivityForResult startForResult = new ActivityResultContracts.StartActivityForResult();
        // Both PermissionHelper launchers are registered here, during creation, because
        // registration must happen before the activity starts. The listener is set before the
        // helper is registered as the permission callback, and the launcher is kept both on the
        // helper and on this activity.
        helper.settingsLauncher = registerForActivityResult(startForResult, new ActivityResultAdapter(helper, 1));
        PermissionHelper permissionHelper = this.launcherHelper;
        ActivityResultContracts.RequestPermission requestPermission = new ActivityResultContracts.RequestPermission();
        permissionHelper.listener = new WebPermissionCallback(this);
        this.permissionLauncher = permissionHelper.permissionLauncher = registerForActivityResult(requestPermission, permissionHelper);
        this.requestHelper = new RequestHelper();
        this.suggestionGrid = (GridView) findViewById(R.id.gv_suggestion);
        // Fills siteList in display order: five entries through EntryListHelper, the sixth built
        // directly.
        this.siteList.clear();
        EntryListHelper.addEntry("Instagram", "instagram.com", R.color.colorInstagram, siteList);
        EntryListHelper.addEntry("Vimeo", "vimeo.com", R.color.colorVimeo, siteList);
        EntryListHelper.addEntry("Dailymotion", "dailymotion.com", R.color.clolorDailymotion, siteList);
        EntryListHelper.addEntry("Twitter", "twitter.com", R.color.colorTwitter, siteList);
        EntryListHelper.addEntry("9gag", "9gag.com", R.color.color9aga, siteList);
        siteList.add(new Suggestion(" Liveleak", "liveleak.com", R.color.colorLikeLeak));
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this.siteList, this);

        this.suggestionGrid.setAdapter(suggestionAdapter);
        this.suggestionGrid.setOnItemClickListener(new WebSuggestionClickListener(this));
        this.homeLayout = (RelativeLayout) findViewById(R.id.rlHome);
        findViewById(R.id.fabDownload).setOnClickListener(new WebNavigationClickListener(this, 1));
        findViewById(R.id.llRate).setOnClickListener(new WebNavigationClickListener(this, 2));
        this.webView = (WebView) findViewById(R.id.wv_home);
        // Page scripts can call processVideo only with JavaScript on; from API 17 the interface is
        // added under the name "FBDownloader", and there only @JavascriptInterface methods are
        // exposed.
        this.webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.webView.addJavascriptInterface(this, "FBDownloader");
        }
        this.frameContainer = (FrameLayout) findViewById(R.id.frameLayout);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // Optional settings are set by reflection; methods missing on newer platforms are skipped
        try {
            // All six calls share one try, so the first missing or failing method also skips every
            // setting after it.
            WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE}).invoke(webSettings, new Object[]{Boolean.valueOf(true)});
            WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE}).invoke(webSettings, new Object[]{Boolean.valueOf(true)});
            WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class}).invoke(webSettings, new Object[]{"/data/data/" + getPackageName() + "/databases/"});
            WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE}).invoke(webSettings, new Object[]{8388608});
            WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class}).invoke(webSettings, new Object[]{"/data/data/" + getPackageName() + "/cache/"});
            WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE}).invoke(webSettings, new Object[]{Boolean.valueOf(true)});
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        this.webView.setWebChromeClient(new WebProgressChromeClient(this));
        this.webView.setWebViewClient(new WebPageClient(this));
        // Starts on the home layout with nothing loading and an empty address bar, whatever start
        // page is then loaded.
        isHomeShowing = true;
        this.homeLayout.setVisibility(View.VISIBLE);
        this.webView.stopLoading();
        this.urlInput.setText("");
        AdManager.showBanner(this, adContainer);
        // "settings_start_up_page" decides: 1 loads the saved home page address (default
        // "about:blank"), 2 reopens the address onPause stored, and any other value, including the
        // default 0, stays on home. Without a network only a toast is shown.
        if (isNetworkAvailable()) {
            SharedPreferences sharedPreferences = getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE);
            String settings_home_page_url = sharedPreferences.getString("settings_home_page_url", "about:blank");
            int settings_start_up_page = sharedPreferences.getInt("settings_start_up_page", 0);
            if (settings_start_up_page == 1) {
                loadUrlOrSearch(settings_home_page_url);
            }
            if (settings_start_up_page == 2) {
                // With nothing stored, the empty string isn't a web URL, so it goes down
                // loadUrlOrSearch's search route.
                loadUrlOrSearch(getSharedPreferences("video_downloader_main", Context.MODE_PRIVATE).getString("settings_last_page_url", ""));
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
        ((ImageView) findViewById(R.id.iv_backview)).setOnClickListener(new WebNavigationClickListener(this, 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @SuppressLint({"StaticFieldLeak"})
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case breaks to the shared super call, whose result is returned.
        switch (item.getItemId()) {
            // Goes back in history if it can; otherwise empties the address bar, hides the WebView
            // and shows the suggestion grid again, without changing isHomeShowing.
            case android.R.id.home:
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                    break;
                } else {
                    this.urlInput.setText("");
                    if (this.webView.getVisibility() == View.VISIBLE) {
                        this.webView.setVisibility(View.GONE);
                    }
                    if (this.suggestionGrid.getVisibility() == View.GONE) {
                        this.suggestionGrid.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                break;
            case R.id.action_bookmark:
                // A visible suggestion grid means no page is shown, so the bookmark is refused; a
                // blank currentUrl does nothing.
                if (this.suggestionGrid.getVisibility() != View.GONE) {
                    Toast.makeText(this, getString(R.string.add_bookmark_failure), Toast.LENGTH_SHORT).show();
                    break;
                } else if (!this.currentUrl.trim().equals("")) {
                    new BookmarkTask().execute(new Void[0]);
                    break;
                }

                break;
            case R.id.action_load:
                hideKeyboard(this, this.urlInput);
                // Records the typed text as currentUrl before loading it, even if the load is then
                // redirected; blank input loads nothing.
                this.currentUrl = this.urlInput.getText().toString();
                if (!this.currentUrl.trim().isEmpty()) {
                    loadUrlOrSearch(this.currentUrl);
                }
                break;
            case R.id.action_open_bookmark:
                // The chosen bookmark comes back through bookmarksLauncher's callback.
                this.bookmarksLauncher.launch(new Intent(this, BookmarksActivity.class));
                AdManager.maybeShowInterstitial(this);
                break;
            case R.id.action_open_download:
                startActivitySafely(this, new Intent(getApplicationContext(), DownloadActivity.class));
                AdManager.maybeShowInterstitial(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor;
        // clear() drops every key in "video_downloader_main" before writing, so the last page
        // address is the only value that file keeps; commit writes it before onPause returns.
        SharedPreferences sharedPref = getSharedPreferences("video_downloader_main", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        editor.clear();
        editor.putString("settings_last_page_url", this.currentUrl);
        editor.commit();
        // On a youtube.com page it keeps the WebView's own address and switches to the mobile home
        // page, so onResume can reload the kept address.
        if (this.currentUrl.contains("youtube.com")) {
            this.urlBeforeYoutube = this.webView.getUrl();
            this.webView.loadUrl("https://m.youtube.com");
            return;
        }
        this.urlBeforeYoutube = "";
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE).getInt("settings_save_history", 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when onPause kept an address; urlBeforeYoutube isn't cleared here, so it
        // holds until the next onPause.
        if (this.urlBeforeYoutube != null && !this.urlBeforeYoutube.equals("")) {
            this.webView.loadUrl(this.urlBeforeYoutube);
        }
    }

    // Called by the page scripts through the "FBDownloader" interface; keeps each video over 0.1 MB
    // once, with its size. The list is only touched on the main thread, where pages clear it.
    @JavascriptInterface
    public void processVideo(final String url, final String name) {
        // The size lookup can throw IOException and runs on its own thread; only the list update
        // is posted to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    double filesize = MiscUtils.contentLength(url);
                    // size in MB, truncated to one decimal place
                    double filesizeMb = ((int) (filesize / 1048576.0d * 10.0d)) / 10.0d;
                    if (filesizeMb > 0.1d) {
                        final URLVideo video = new URLVideo(url, filesizeMb + " MB");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!MiscUtils.containsUrl(videoList, video)) {
                                    videoList.add(video);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The grid is hidden even when youtube.com is blocked; the home layout and isHomeShowing
     * change only for other input. The google.com redirect can't match youtube.com itself, so the
     * recursion stops after one call.
     */
    public void loadUrlOrSearch(String _url) {
        if (isNetworkAvailable()) {
            if (this.suggestionGrid.getVisibility() == View.VISIBLE) {
                this.suggestionGrid.setVisibility(View.GONE);
            }
            if (_url.toLowerCase().contains("youtube.com")) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.warning))
                        .setMessage(getString(R.string.war_youtube))
                        .setPositiveButton(R.string.ok, NoOpDialogClickListener.INSTANCE).show();
                loadUrlOrSearch("https://google.com");
                return;
            }
            isHomeShowing = false;
            this.homeLayout.setVisibility(View.GONE);
            // A web address is checked alone. Other text is checked as a path under google.com and
            // passed as a second argument, so a failed check can search for the raw words.
            if (Patterns.WEB_URL.matcher(_url).matches()) {
                new UrlCheckTask().execute(new String[]{_url});
            } else {
                new UrlCheckTask().execute(new String[]{StringUtils.concat("https://google.com/", _url), _url});
            }

        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    // Checks whether the address answers; otherwise the input is sent to a web search
    @SuppressLint("StaticFieldLeak")
    public class UrlCheckTask extends AsyncTask<String, String, Boolean> {
        public String checkedUrl;
        public String originalUrl;

        /**
         * Private, but the enclosing activity can still call it; only loadUrlOrSearch creates
         * these tasks.
         */
        private UrlCheckTask() {
            this.checkedUrl = "";
            this.originalUrl = "";
        }

        @Override
        public Boolean doInBackground(String... urls) {
            this.checkedUrl = urls[0];
            // the words typed, when they came with a google.com address to check
            this.originalUrl = urls[urls.length - 1];
            // The probe runs only on a connected network; otherwise, or after any IOException, the
            // result is false and onPostExecute searches the input.
            try {
                Context context = WebActivity.this;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // The normalized address is both probed and, on success, loaded by
                    // onPostExecute.
                    this.checkedUrl = ArgChecks.normalizeUrl(this.checkedUrl);
                    HttpURLConnection c = (HttpURLConnection) new URL(this.checkedUrl).openConnection();
                    c.setConnectTimeout(1000);
                    c.connect();
                    int code = c.getResponseCode();
                    c.disconnect();
                    // Only status 200 counts; any other status leads to one retry.
                    if (code == 200) {
                        return Boolean.valueOf(true);
                    }
                    // The retry changes a leading http: to https:; an address already on https is
                    // requested again unchanged. Both attempts set only a 1000 ms connect timeout.
                    this.checkedUrl = this.checkedUrl.replaceFirst("^http:", "https:");
                    c = (HttpURLConnection) new URL(this.checkedUrl).openConnection();
                    c.setConnectTimeout(1000);
                    c.connect();
                    code = c.getResponseCode();
                    c.disconnect();
                    return code == 200 ? true : false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Boolean.valueOf(false);
        }

        @Override
        public void onPostExecute(Boolean isConnected) {
            super.onPostExecute(isConnected);
            if (isConnected) {
                WebActivity.this.webView.loadUrl(this.checkedUrl);
            } else {
                StringBuilder sb = new StringBuilder();

                // The query comes from originalUrl: trimmed, runs of three spaces and then two
                // spaces replaced by one, encoded with spaces left as they are, then spaces turned
                // into plus signs. "cats    dogs" with four spaces becomes "cats  dogs", then
                // "cats dogs", then "cats+dogs".
                sb.append("https://google.com/search?q=");
                sb.append(Uri.encode(this.originalUrl.trim().replaceAll("   ", " ").replaceAll("  ", " "), " ").replaceAll(" ", "+"));
                WebActivity.this.webView.loadUrl(sb.toString());
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class BookmarkTask extends AsyncTask<Void, Void, Void> {
        private BookmarkTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            // Reset first so the previous run's result doesn't carry over.
            bookmarkExists = false;
            try {
                UrlItemDao bookmarkDao = DatabaseProvider.getInstance(WebActivity.this).database.urlItemDao();
                URLItemRoom bookmark = new URLItemRoom(pageTitle, currentUrl, 1);
                // Works only when the DAO is a UrlItemDaoImpl, since it reaches that class's
                // database and insertion adapter directly. The transaction is marked successful
                // only once the insert returns, and the finally block ends it before the catch
                // runs. A SQLiteConstraintException is taken to mean the bookmark already exists.
                UrlItemDaoImpl bookmarkDaoImpl = (UrlItemDaoImpl) bookmarkDao;
                bookmarkDaoImpl.db.beginTransaction();
                try {
                    bookmarkDaoImpl.insertionAdapter.insert(bookmark);
                    bookmarkDaoImpl.db.setTransactionSuccessful();
                } finally {
                    bookmarkDaoImpl.db.endTransaction();
                }
            } catch (SQLiteConstraintException ex) {
                bookmarkExists = true;
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The duplicate message is a literal text; the success message comes from a string
            // resource.
            if (bookmarkExists) {
                Toast.makeText(WebActivity.this, "already Bookmark", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(WebActivity.this, WebActivity.this.getString(R.string.add_bookmark_success), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
