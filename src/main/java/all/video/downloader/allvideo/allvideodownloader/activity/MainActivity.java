/*
 * Runs an in-app browser that finds video links on web pages and lets the user download them or
 * open them in another app. Typed text goes to loadUrl, which either shows a warning or hands the
 * text to UrlCheckTask. That task probes the address off the main thread, then loads either the
 * page or a search for the words. Page scripts report candidate links through processVideo, which
 * sizes them and adds them to videoList on the main thread. showDownloadDialog turns a chosen
 * entry into a DownloadTask tracked in the shared downloadTasks list, and lifecycle callbacks
 * save, restore and reload the last URL and the history setting.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import app.ui.adapter.SuggestionAdapter;
import app.ads.AdManager;
import app.video.data.BrowserScreen;
import app.database.DatabaseHelper;
import tasks.DownloadTask;
import all.video.downloader.allvideo.allvideodownloader.model.TaskItem;
import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;
import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;
import downloader.core.internal.app.components.ui.BrowserChromeClient;
import downloader.core.internal.app.components.ui.BrowserWebViewClient;
import downloader.core.internal.app.components.ui.DownloadFabClickListener;
import downloader.core.internal.app.components.ui.DownloadsClickListener;
import downloader.core.internal.app.components.ui.HistoryClickListener;
import downloader.core.internal.app.components.ui.RateClickListener;
import downloader.core.internal.app.components.ui.SettingsClickListener;
import downloader.core.internal.app.components.ui.SuggestionItemClickListener;
import downloader.core.internal.app.components.ui.UrlEditorActionListener;
import downloader.core.internal.app.components.ui.UrlTouchListener;
import app.download.DownloadFolder;
import app.download.Suggestion;
import app.download.ArgChecks;
import app.download.MiscUtils;
import app.actions.EntryListHelper;
import app.actions.StringUtils;
import text.StringBuilders;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Its fields are public, and onCreate hands it as this to each listener and web client it
 * installs, so those objects share this activity's views and state.
 */
public class MainActivity extends AppCompatActivity implements BrowserScreen {

    /**
     * Static, so every instance shares it; loadUrl clears it once a page is requested, and
     * onCreate sets it again, which decides whether back closes the screen or steps back in the
     * WebView.
     */
    public static boolean onHomePage = true;
    /**
     * Holds the same list object as WebActivity's field, so a task added here shows up there too.
     */
    public static ArrayList<TaskItem> downloadTasks = WebActivity.downloadTasks;
    /**
     * Numbering starts from 200 and is raised by one before each download, so the first task gets
     * id 201; the number is the id for both the DownloadTask and its TaskItem.
     */
    public static int downloadCounter = 200;
    public ArrayList<URLItemRoom> bookmarks;
    public DownloadTask downloadTask;
    public String resumeUrl = "";
    public ArrayList<Suggestion> suggestions = new ArrayList();
    public LinearLayout downloadButton;
    public LinearLayout historyButton;
    public String lastUrl = "";
    public LinearLayout nativeBannerAdContainer;
    public boolean saveHistory = true;
    public LinearLayout settingsButton;
    public LinearLayout rateButton;
    /**
     * Video links found on the current page, each with a size label; showPage empties it whenever
     * a new page is shown.
     */
    public ArrayList<URLVideo> videoList = new ArrayList();
    public String pageTitle = "";
    /**
     * The address the bookmark action saves and onPause stores as the last page; it is set from
     * page callbacks, from the menu's load action and from results returned by the bookmark and
     * history screens.
     */
    public String currentUrl = "";
    public String unusedText = "";
    public String logTag = "myLog";
    public EditText urlInput;
    public GridView suggestionGrid;
    public SuggestionAdapter suggestionAdapter;
    public RelativeLayout homeLayout;
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * Shared helper from DatabaseHelper.getInstance, used for both history (type 0) and bookmark
     * (type 1) entries.
     */
    public DatabaseHelper bookmarkHistoryStore;

    public FrameLayout frameContainer;

    /**
     * Tries the store app's market link first; if no app handles it, startActivitySafely throws
     * ActivityNotFoundException and the web store address is tried instead. This screen closes
     * only after one of the two launches succeeds.
     */
    public final void openMarketPage(String id) {
        try {
            startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
            finish();
        } catch (ActivityNotFoundException e) {
            try {
                startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only checks that some active network is reported, not that it is connected; UrlCheckTask
     * adds the isConnected test.
     */
    public final boolean isNetworkAvailable() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * Probes an address in the background and then, on the main thread, loads it or a search.
     * args[0] is the address to probe, and an optional second argument is the raw typed text for
     * the search.
     */
    @SuppressLint("StaticFieldLeak")
    public class UrlCheckTask extends AsyncTask<String, String, Boolean> {
        public String query;
        public String url;

        public UrlCheckTask() {
            this.url = "";
            this.query = "";
        }

        @Override
        public Boolean doInBackground(String... args) {
            // With a single argument, url and query are the same string, so a failed probe
            // searches for the address text itself.
            this.url = args[0];
            // the words typed, when they came with a google.com address to check
            this.query = args[args.length - 1];
            boolean reachable = false;
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // Each probe allows only one second to connect; any IOException, including a
                    // malformed URL, ends in the false result below, which leads to a search.
                    this.url = ArgChecks.normalizeUrl(this.url);
                    HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    // Any status other than 200, including redirects, is a failure here and leads
                    // to a second try over HTTPS.
                    if (code == 200) {
                        return Boolean.valueOf(true);
                    }
                    // Only an address that starts with http: is rewritten; an https address is
                    // probed again unchanged.
                    this.url = this.url.replaceFirst("^http:", "https:");
                    HttpURLConnection httpsConnection = (HttpURLConnection) new URL(this.url).openConnection();
                    httpsConnection.setConnectTimeout(1000);
                    httpsConnection.connect();
                    if (httpsConnection.getResponseCode() == 200) {
                        reachable = true;
                    }
                    httpsConnection.disconnect();
                    return Boolean.valueOf(reachable);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Boolean.valueOf(false);
        }

        @Override
        public void onPostExecute(Boolean isConnected) {
            super.onPostExecute(isConnected);
            if (isConnected.booleanValue()) {
                MainActivity.this.webView.loadUrl(this.url);
                return;
            }
            // Triple and then double spaces are collapsed, the text is encoded with spaces left
            // alone, and the spaces then become plus signs: "  funny   cats " becomes
            // "funny+cats".
            MainActivity.this.webView.loadUrl(StringBuilders.build("https://google.com/search?q=").append(Uri.encode(this.query.trim().replaceAll("   ", " ").replaceAll("  ", " "), " ").replaceAll(" ", "+")).toString());
        }
    }

    /**
     * Does nothing for an empty string; otherwise it opens the URI in another app and closes this
     * screen. Any failure, such as no app to handle the URI, is caught and printed, and the screen
     * stays open.
     */
    public void openUri(String string) {
        try {
            if (!string.isEmpty()) {
                startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri.parse(string)));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for every navigation request. Without a network it only shows a toast and
     * changes nothing. YouTube addresses get a warning dialog and are replaced by google.com,
     * which ends the recursion after one level. Anything else hides the home layout and starts a
     * UrlCheckTask.
     */
    public void loadUrl(String url) {
        if (isNetworkAvailable()) {
        // The suggestion grid is hidden as soon as a load starts; the bookmark action relies on
        // that to tell whether a page is showing.
        if (suggestionGrid.getVisibility() == View.VISIBLE) {
                suggestionGrid.setVisibility(View.GONE);
        }
            if (url.toLowerCase().contains("youtube.com")) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.warning)).setMessage(getString(R.string.war_youtube)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();
                loadUrl("https://google.com");
            } else {
                onHomePage = false;
                homeLayout.setVisibility(View.GONE);
                // "vimeo.com" matches Patterns.WEB_URL and is probed as typed. "funny cats" does
                // not, so the probe goes to google.com with that text appended, and the text
                // itself is kept as the search query.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    new UrlCheckTask().execute(new String[]{url});
                } else {
                    new UrlCheckTask().execute(new String[]{StringUtils.concat("https://google.com/", url), url});
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates the title, the address and the URL box, and adds a history row with type 0 only
     * while saveHistory is on.
     */
    public void onPageChanged(String url, String title) {
        this.pageTitle = title;
        currentUrl = url;
        urlInput.setText(url);
        if (saveHistory) {
            bookmarkHistoryStore.insertEntry(new URLItemRoom(pageTitle, currentUrl, 0));
        }
    }

    /**
     * Blocks YouTube in the same way as loadUrl, but skips the dialog if the activity is finishing
     * so no window is shown for a closing screen. Otherwise it resets videoList, so links from the
     * previous page are not offered.
     */
    public void showPage(String url, String title) {
        if (url.toLowerCase().contains("youtube.com")) {
            try {
                if (!isFinishing()) {
                    new AlertDialog.Builder(this).setTitle(getString(R.string.warning)).setMessage(getString(R.string.war_youtube)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            loadUrl("https://google.com");
            return;
        }
        videoList.clear();
        pageTitle = title;
        currentUrl = url;
        urlInput.setText(url);
    }
    /**
     * The dialog message is the current page title and the size label, for example "Clip - 2.8
     * MB". Download starts a new task; Open hands the link to a video player.
     */
    public void showDownloadDialog(URLVideo video) {
        final String downloadUrl = video.url;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ask_download));
        builder.setMessage(pageTitle + " - " + video.size);
        builder.setPositiveButton(getResources().getString(R.string.download), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                downloadCounter++;
                downloadTask = new DownloadTask(MainActivity.this, downloadCounter, pageTitle, downloadUrl);
                // THREAD_POOL_EXECUTOR lets several downloads run at once instead of waiting in
                // AsyncTask's default serial queue.
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                downloadTasks.add(new TaskItem(downloadTask, downloadCounter));
                AdManager.maybeShowInterstitial(MainActivity.this);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setDataAndType(Uri.parse(downloadUrl), "video/*");
                MainActivity.startActivitySafely(MainActivity.this, openIntent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Besides hiding the keyboard, it makes the view unfocusable again, which puts the URL box
     * back into the state onCreate gives it.
     */
    public void hideKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String url = data.getStringExtra("resultUrlBookmarks");
            if (url != null) {
                currentUrl = url;
                loadUrl(url);
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String url = data.getStringExtra("resultUrlHistory");
            if (url != null) {
                currentUrl = url;
                loadUrl(url);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (MainActivity.onHomePage) {
            super.onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_old_browser);
        }catch (Exception e){e.printStackTrace();}
        // From Lollipop the status bar is drawn white, and from Marshmallow its icons are switched
        // to dark so they stay visible on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        try {
            // A notification of type new_app with a pid opens that app's store page and returns at
            // once, so none of the later setup runs.
            if (getIntent().getExtras() != null && getIntent().hasExtra("notification_type") && getIntent().getExtras().get("notification_type").toString().equalsIgnoreCase("new_app") && getIntent().hasExtra("pid")) {
                openMarketPage(getIntent().getExtras().get("pid").toString());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdManager.createInterstitial(this);
        nativeBannerAdContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        urlInput = (EditText) findViewById(R.id.et_input);
        urlInput.setFocusableInTouchMode(false);
        urlInput.setFocusable(false);
        urlInput.setOnTouchListener(new UrlTouchListener(this));
        urlInput.setOnEditorActionListener(new UrlEditorActionListener(this));
        bookmarkHistoryStore = DatabaseHelper.getInstance(this);
        downloadTask = new DownloadTask();
        suggestionGrid = (GridView) findViewById(R.id.gv_suggestion);
        // Builds the home grid of quick links; Liveleak is added directly with a leading space in
        // its label, while the others go through EntryListHelper.
        suggestions.clear();
        EntryListHelper.addEntry("Facebook", "facebook.com", R.color.colorFacebook, suggestions);
        EntryListHelper.addEntry("Instagram", "instagram.com", R.color.colorInstagram, suggestions);
        EntryListHelper.addEntry("Vimeo", "vimeo.com", R.color.colorVimeo, suggestions);
        EntryListHelper.addEntry("Dailymotion", "dailymotion.com", R.color.clolorDailymotion, suggestions);
        EntryListHelper.addEntry("Twitter", "twitter.com", R.color.colorTwitter, suggestions);
        EntryListHelper.addEntry("9gag", "9gag.com", R.color.color9aga, suggestions);
        suggestions.add(new Suggestion(" Liveleak", "liveleak.com", R.color.colorLikeLeak));
        this.suggestionAdapter = new SuggestionAdapter(suggestions, this);
        suggestionGrid.setAdapter(this.suggestionAdapter);
        suggestionGrid.setOnItemClickListener(new SuggestionItemClickListener(this));
        homeLayout = (RelativeLayout) findViewById(R.id.rlHome);
        findViewById(R.id.fabDownload).setOnClickListener(new DownloadFabClickListener(this));
        downloadButton = (LinearLayout) findViewById(R.id.llDownload);
        downloadButton.setOnClickListener(new DownloadsClickListener(this));
        historyButton = (LinearLayout) findViewById(R.id.llHistory);
        historyButton.setOnClickListener(new HistoryClickListener(this));
        settingsButton = (LinearLayout) findViewById(R.id.llSettings);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        rateButton = (LinearLayout) findViewById(R.id.llRate);
        rateButton.setOnClickListener(new RateClickListener(this));
        webView = (WebView) findViewById(R.id.wv_home);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Scripts in any loaded page can reach this activity's @JavascriptInterface methods under
        // the name FBDownloader; processVideo is the only one here.
        webView.addJavascriptInterface(this, "FBDownloader");
        frameContainer = (FrameLayout) findViewById(R.id.frameLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        try {
            Log.d(logTag, "Enabling HTML5-Features");
            // These HTML5 settings are called by reflection, so a method missing from WebSettings
            // is only logged. All six calls share one try, so the first failure skips the rest.
            Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE});
            Object[] objArr = new Object[1];
            objArr[0] = Boolean.valueOf(true);
            m1.invoke(webSettings, objArr);
            m1 = WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE});
            objArr = new Object[1];
            objArr[0] = Boolean.valueOf(true);
            m1.invoke(webSettings, objArr);
            m1 = WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class});
            objArr = new Object[1];
            objArr[0] = "/data/data/" + getPackageName() + "/databases/";
            m1.invoke(webSettings, objArr);
            m1 = WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE});
            objArr = new Object[1];
            // 8388608 bytes is 8 MiB, passed as the size limit for the app cache.
            objArr[0] = Integer.valueOf(8388608);
            m1.invoke(webSettings, objArr);
            m1 = WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class});
            objArr = new Object[1];
            objArr[0] = "/data/data/" + getPackageName() + "/cache/";
            m1.invoke(webSettings, objArr);
            m1 = WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE});
            objArr = new Object[1];
            objArr[0] = Boolean.valueOf(true);
            m1.invoke(webSettings, objArr);
            Log.d(logTag, "Enabled HTML5-Features");
        } catch (NoSuchMethodException e) {
            Log.e(logTag, "Reflection fail", e);
        } catch (InvocationTargetException e) {
            Log.e(logTag, "Reflection fail", e);
        } catch (IllegalAccessException e) {
            Log.e(logTag, "Reflection fail", e);
        }
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));
        // Starts on the home layout with an empty address, whatever the WebView held before.
        onHomePage = true;
        homeLayout.setVisibility(View.VISIBLE);
        webView.stopLoading();
        this.urlInput.setText("");
        this.bookmarks = this.bookmarkHistoryStore.getBookmarks();
        AdManager.showBanner(this, nativeBannerAdContainer);
        if (isNetworkAvailable()) {
            SharedPreferences preferences = getSharedPreferences("video_downloader_settings", MODE_PRIVATE);
            String homePageUrl = preferences.getString("settings_home_page_url", "about:blank");
            // 0 keeps the home grid, 1 loads the saved home page (about:blank by default), and 2
            // reloads the last URL that onPause saved. An empty saved URL fails the URL pattern,
            // so it goes down the search path with an empty query.
            int startUpPage = preferences.getInt("settings_start_up_page", 0);
            if (startUpPage == 1) {
                loadUrl(homePageUrl);
            }
            if (startUpPage == 2) {
                preferences = getSharedPreferences("video_downloader_main", MODE_PRIVATE);
                loadUrl(preferences.getString("settings_last_page_url", ""));
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
        // Request code 1 here belongs to onRequestPermissionsResult, which closes the screen if
        // the permission is refused.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        try {
        // Shows a dialog only when the stored Config JSON has md, msg, title and md_url and md is
        // true. The dialog cannot be cancelled and has only an Update button, so the user must
        // open md_url, which closes the screen. Any parse error is caught below.
        if(!MainApplication.preferences.getString("Config","").isEmpty()) {
            final JSONObject config = new JSONObject(MainApplication.preferences.getString("Config", ""));
            if (config.length() > 0 && config.has("md") && config.has("msg") && config.has("title") && config.has("md_url")) {
                if (config.getBoolean("md")) {
                    android.app.AlertDialog.Builder d = new android.app.AlertDialog.Builder(this);
                    d.setCancelable(false);
                    d.setMessage(Html.fromHtml(config.getString("msg")));
                    d.setTitle(Html.fromHtml(config.getString("title")));
                    d.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                openUri(config.getString("md_url"));
                                dialogInterface.dismiss();
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    d.create().show();
                }
            }
        }
        }catch (Exception e){
            e.printStackTrace();
    }}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_old_browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The handled items break out of the switch, and the method always ends by returning the
        // superclass's result for the item.
        switch (item.getItemId()) {
            case R.id.action_invite:
                DownloadFolder.logEvent("share", null);
                try {
                    // The shared text ends with this app's store page, built from its own package
                    // name.
                    String buttonText = "Hi, Download All Videos from any social network and Repost them using this app. Download Free Video Downloader App for Free from Play store. Download Now !! https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("text/plain");
                    share.putExtra("android.intent.extra.TEXT", buttonText);
                    startActivitySafely(this, Intent.createChooser(share, "Share using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_load:
                hideKeyboard(this, this.urlInput);
                // Loads whatever is in the URL box; blank text does nothing, but currentUrl is
                // still overwritten with it.
                this.currentUrl = this.urlInput.getText().toString();
                if (!this.currentUrl.trim().isEmpty()) {
                    loadUrl(this.currentUrl);
                    break;
                }
                break;
            case R.id.action_more:
                DownloadFolder.logEvent("more", null);
                try {
                    // The market link is tried first, and any exception from it falls back to the
                    // web store address; if that also fails, the error is printed.
                    startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=DEVELOPER_ID")));
                    break;
                } catch (Exception e) {
                    try {
                        startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                        break;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        break;
                    }
                }
              case R.id.action_bookmark:
                // A bookmark is saved only when a page is showing (the grid is hidden) and the
                // address is not blank. The database insert returning -1 counts as failure, and
                // only a success also adds the entry to the in-memory bookmarks list.
                if (suggestionGrid.getVisibility() != View.GONE) {
                    Toast.makeText(this, getString(R.string.add_bookmark_failure), Toast.LENGTH_SHORT).show();
                } else if (!currentUrl.trim().equals("") && bookmarkHistoryStore.insertEntry(new URLItemRoom(pageTitle, currentUrl, 1)) > -1) {
                    Toast.makeText(this, getString(R.string.add_bookmark_success), Toast.LENGTH_SHORT).show();
                    URLItemRoom bookmark = new URLItemRoom(pageTitle, currentUrl, 1);
                    bookmarks.add(bookmark);
                }
                break;
            case R.id.action_open_bookmark:
                startActivityForResultSafely(this, new Intent(this, BookmarksActivity.class), 1);
                AdManager.maybeShowInterstitial(this);
                break;
            case R.id.action_rate:
                DownloadFolder.logEvent("rate", null);
                try {
                    startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    break;
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        break;
                    } catch (Exception e6) {
                        e6.printStackTrace();
                        break;
                    }
                }
            // The toolbar's up arrow first goes back in the WebView. With no history, it clears
            // the address, hides the WebView and shows the suggestion grid again.
            case android.R.id.home:
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                    break;
                }
                this.urlInput.setText("");
                if (this.webView.getVisibility() == View.VISIBLE) {
                    this.webView.setVisibility(View.GONE);
                }
                if (this.suggestionGrid.getVisibility() == View.GONE) {
                    this.suggestionGrid.setVisibility(View.VISIBLE);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getSharedPreferences("video_downloader_main", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putString("settings_last_page_url", this.currentUrl);
        editor.commit();
        if (this.currentUrl.contains("youtube.com")) {
            this.resumeUrl = this.webView.getUrl();
            this.webView.loadUrl("https://m.youtube.com");
            return;
        }
        this.resumeUrl = "";
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        boolean enabled = false;
        SharedPreferences sharedPreferences = getSharedPreferences("video_downloader_settings", MODE_PRIVATE);
        // History is saved unless settings_save_history holds a value other than 1; with no stored
        // value it is on.
        if (sharedPreferences.getInt("settings_save_history", 1) == 1) {
            enabled = true;
        }
        this.saveHistory = enabled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) {
            return;
        }
        // An empty result, such as an interrupted request, counts as a refusal and closes the
        // screen as well.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeUrl is set only when the screen was paused on a YouTube page; otherwise it is
        // empty and nothing is reloaded.
        if (this.resumeUrl != null && !resumeUrl.equals("")) {
            this.webView.loadUrl(this.resumeUrl);
        }
    }

    @JavascriptInterface
    public void processVideo(final String url, final String name) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    double filesize = MiscUtils.contentLength(url);
                    // size in MB, truncated to one decimal place
                    double filesizeTenths = (int) (filesize / 1048576.0d * 10.0d);
                    double filesizeMb = filesizeTenths / 10.0d;
                    // Because sizes are truncated to tenths, this keeps files of at least 0.2 MB,
                    // about 209,716 bytes or more. A zero or negative length rounds to 0.0 and is
                    // skipped. For example, 3,000,000 bytes gives 2.86, which becomes 28 tenths
                    // and the label "2.8 MB".
                    if (filesizeMb > 0.1d) {
                        final URLVideo vdo = new URLVideo(url, filesizeMb + " MB");
                        // the list is only touched on the main thread, where pages clear it
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (!MiscUtils.containsUrl(videoList, vdo)) {
                                    videoList.add(vdo);
                                    Log.d("listViseo Size ", videoList.size()+"");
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
     * Ignores a null intent and logs a fixed marker line before each launch. Launch errors such as
     * ActivityNotFoundException reach the caller, which is what the callers' fallbacks catch.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)
            return;
        activity.startActivity(intent);
    }


    /**
     * Behaves the same for result launches; the request code comes back in onActivityResult, where
     * 1 is the bookmarks screen.
     */
    public static void startActivityForResultSafely(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent == null)
            return;
        activity.startActivityForResult(intent, requestCode);
    }
}
