/*
 * Takes a post link that the user pastes or types, checks it against the platform chosen by the
 * "type" intent extra, and starts saving the media it finds. For types 1, 3 and 4, an AsyncTask
 * fetches the page with Jsoup off the main thread. Back on the main thread, it reads an Open Graph
 * video meta tag and passes that tag's content URL to DownloadHelper.downloadFile. For type 2, the
 * link loses its query, gets "?__a=1", and goes with a cookie to the shared VideoRepository; the
 * JSON reply arrives in responseCallback and is parsed with Gson into ResponseModel.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.model.DisplayResource;
import all.video.downloader.allvideo.allvideodownloader.model.Edge;
import all.video.downloader.allvideo.allvideodownloader.model.EdgeSidecarToChildren;
import all.video.downloader.allvideo.allvideodownloader.model.ResponseModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.safedk.android.utils.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.List;

import app.actions.ImageClickListener;
import app.actions.StoragePermissionCallback;
import app.ads.AdManager;
import app.download.ActivityResultAdapter;
import app.download.DownloadHelper;
import app.download.PermissionHelper;
import app.download.PrefsHolder;
import app.download.StatusBarStyler;
import app.download.VideoRepository;
import app.network.ResponseCallback;
import text.StringBuilders;
import text.Strings;

public class CommanDownloderActivity extends  AppCompatActivity{
    public ImageView backButton;
    /**
     * Holds the og:video URL that FacebookTask finds, and is reset to "" once the download call
     * has been made.
     */
    public String facebookVideoUrl;
    public ClipboardManager clipboardManager;
    public EditText linkInput;
    public LinearLayout adContainer;
    public TextView titleText;
    /**
     * Shared by RoposoTask, ShareChatTask and responseCallback as scratch space for the media URL
     * being saved; each of them overwrites it.
     */
    public String videoUrl;
    public String imageUrl;
    /**
     * Chooses the platform: 1 Facebook, 2 Instagram, 3 Share Chat, 4 Roposo; openAPP and
     * startDownload act only on these four values.
     */
    public int platformType = 1;
    public ActivityResultLauncher<String> permissionLauncher;
    public PermissionHelper storageHelper;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);

        StatusBarStyler.applyStatusBarStyle(this);

        // A missing extra gives 1, so the screen then behaves as the Facebook downloader.
        platformType = getIntent().getIntExtra("type",1);
        storageHelper = new PermissionHelper(this);
        adContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container_big);
        linkInput = (EditText) findViewById(R.id.et_link);
        Button btn_paste = (Button) findViewById(R.id.btn_paste);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.titleText = (TextView) findViewById(R.id.tv_title);

        // Creates the shared repository on first use, then stores this activity in its static
        // field; requestManager is taken from the same instance.
        if (VideoRepository.instance == null) {
            VideoRepository.instance = new VideoRepository();
        }
        VideoRepository.activity = this;
        requestManager = VideoRepository.instance;
        // Any value other than 1, 2 or 3 gets the "Roposo" title, for example 7, although
        // startDownload does nothing for it.
        titleText.setText(platformType == 1 ? "Facebook" : platformType == 2 ? "Instagram" : platformType == 3 ? "Share Chat" : "Roposo");
        AdManager.showMrecBanner(this, adContainer);
        // Both launchers are registered inside onCreate because the Activity Result API only
        // accepts registration before the activity is started; PermissionHelper later launches
        // them through these fields.
        storageHelper.settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultAdapter(storageHelper, 1));
        storageHelper.listener = new StoragePermissionCallback(this);
        // The helper itself receives the permission result
        permissionLauncher = storageHelper.permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                storageHelper
        );
        backButton.setOnClickListener(new ImageClickListener(this));
    }


    /**
     * Copies the first item of the primary clip into the link field; coerceToText turns a URI or
     * intent item into text as well. With no clip it shows a toast and leaves the field unchanged.
     */
    public void pasteurl(View view) {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager.getPrimaryClip() != null) {
            String clipText = clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(this).toString();
            linkInput.setText(clipText);
            return;
        }
        Toast.makeText(this, "URL can not be null..", Toast.LENGTH_SHORT).show();
    }
    /**
     * The four checks are independent, and at most one can match; any other platformType opens no
     * app.
     */
    public void openAPP(View view) {
        if (platformType == 1) {
            DownloadHelper.openApp(CommanDownloderActivity.this, "com.facebook.katana");
        }
        if (platformType == 2) {
            DownloadHelper.openApp(this, "com.instagram.android");
        }
        if (platformType == 3) {
            DownloadHelper.openApp(this, "in.mohalla.sharechat");
        }
        if (platformType == 4) {
            DownloadHelper.openApp(this, "com.roposo.android");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * startDownload runs only when checkOrRequestStoragePermission returns true; otherwise nothing
     * more happens here.
     */
    public void download(View view) {

            if (storageHelper.checkOrRequestStoragePermission(this)) {
                startDownload();
            }

    }

    public void gallery(View view) {
        // The activity is started first, then AdManager decides whether to show an interstitial.
        startActivitySafely(this, new Intent(getApplicationContext(), DownloadActivity.class));
        AdManager.maybeShowInterstitial(this);

    }


    public final void startDownload() {
        final String url = linkInput.getText().toString();

        if (url.equals("")) {
            DownloadHelper.showToast(this, "Please Enter Url");
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            DownloadHelper.showToast(this, "Please Enter Valid Url");
        } else if (platformType == 1) {
            DownloadHelper.ensureDirectories();
            try {
                // Patterns.WEB_URL also accepts links without a scheme, such as "example.com", but
                // new URL throws MalformedURLException for those. The catch below shows the toast.
                String host = new URL(linkInput.getText().toString()).getHost();

                // Substring test on the host, so both "m.facebook.com" and "fb.watch" are
                // accepted, as is any host containing "fb".
                if (host.contains("facebook") || host.contains("fb")) {
                    new FacebookTask().execute(linkInput.getText().toString());
                } else {
                    DownloadHelper.showToast(this, "Please Enter Valid Url");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(this, "Please Enter Valid Url");
            }
        } else if (platformType == 2) {
            try {
                    DownloadHelper.ensureDirectories();

                // Exact host match, unlike the substring tests used for the other platforms.
                if (new URL(linkInput.getText().toString()).getHost().equals("www.instagram.com")) {
                    fetchInstagramData(linkInput.getText().toString());
                } else {
                    DownloadHelper.showToast(this, "Please Enter Valid Url...");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(this, "Please Enter Valid Url...");
            }
        } else if (platformType == 3) {
            try {
                    DownloadHelper.ensureDirectories();
                // Substring test, so any host containing "sharechat" passes.
                if (new URL(linkInput.getText().toString()).getHost().contains("sharechat")) {
                    new ShareChatTask().execute(linkInput.getText().toString());
                } else {
                    DownloadHelper.showToast(this, "Please Enter Valid Url...");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(this, "Please Enter Valid Url...");
            }
        } else if (platformType == 4) {
            try {
                    DownloadHelper.ensureDirectories();
                if (new URL(linkInput.getText().toString()).getHost().contains("roposo")) {
                    new RoposoTask().execute(linkInput.getText().toString());
                } else {
                    DownloadHelper.showToast(this, "Please Enter Valid Url...");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(this, "Please Enter Valid Url...");
            }
        }
    }

public String getVideoFileName(String imgUrl) {
    try {
        return new File(new URL(imgUrl).getPath()).getName();
    } catch (MalformedURLException ex) {
        ex.printStackTrace();
        return System.currentTimeMillis() + ".mp4";
    }
}


/**
 * Same as getVideoFileName, except that the malformed-URL fallback ends in ".png".
 */
public String getImageFileName(String imgUrl) {
    try {
        return new File(new URL(imgUrl).getPath()).getName();
    } catch (MalformedURLException ex) {
        ex.printStackTrace();
        return System.currentTimeMillis() + ".png";
    }
}

    @SuppressLint("StaticFieldLeak")
    public class RoposoTask extends AsyncTask<String, Void, Document> {
        public Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... params) {
            try {
                document = Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Document result) {
            if (result == null) {
                return;
            }
            // Takes the content attribute of the first og:video meta tag in the page.
            String url = result.select("meta[property=\"og:video\"]").first().attr("content");
            videoUrl = url;
            if (!url.equals("")) {
                if (url.equals(url)) {
                    // Saves under DownloadHelper.videoPathTertiary, with a name made of "roposo_",
                    // the current epoch milliseconds and ".mp4".
                    DownloadHelper.downloadFile(videoUrl, DownloadHelper.videoPathTertiary, CommanDownloderActivity.this, StringBuilders.build("roposo_").append(System.currentTimeMillis()).append(".mp4").toString());
                    videoUrl = "meta[property=\"og:video\"]";
                    videoUrl = " ";
                    // Clears the link field once the download call has been made.
                    linkInput.setText("");
                    return;
                }
                videoUrl = result.select("meta[property=\"og:video:url\"]").first().attr("content");
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ShareChatTask extends AsyncTask<String, Void, Document> {
        public Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... params) {
            try {
                document = Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Document result) {
            try {
                // A null document or a missing tag raises NullPointerException here, which the
                // outer catch prints, so the user sees no message.
                videoUrl = result.select("meta[property=\"og:video:secure_url\"]").first().attr("content");
                if (videoUrl.equals("")) {
                    return;
                }
                try {
                    // Share Chat files go to DownloadHelper.videoPathSecondary and are named
                    // "sharechat_", epoch milliseconds, ".mp4".
                    DownloadHelper.downloadFile(videoUrl, DownloadHelper.videoPathSecondary, CommanDownloderActivity.this, "sharechat_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    linkInput.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class FacebookTask extends AsyncTask<String, Void, Document> {
        public Document document;

        @Override
        public Document doInBackground(String... params) {
            try {
                document = Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Document result) {
            if (result != null) {
                try {

                    facebookVideoUrl = result.select("meta[property=\"og:video\"]").first().attr("content");
                    if (!facebookVideoUrl.equals("")) {
                        // Facebook files go to DownloadHelper.videoPath and are named "facebook_",
                        // epoch milliseconds, ".mp4".
                        DownloadHelper.downloadFile(facebookVideoUrl, DownloadHelper.videoPath, CommanDownloderActivity.this, "facebook_" + System.currentTimeMillis() + ".mp4");
                        facebookVideoUrl = "";
                        linkInput.setText("");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    DownloadHelper.showToast(CommanDownloderActivity.this, getString(R.string.download_failure));
                }
            }
        }
    }
    /**
     * Receives the repository's reply for fetchInstagramData. onError only prints the error and
     * onComplete does nothing, so the user gets feedback only from the downloads started in
     * onNext.
     */
    public final ResponseCallback<JsonObject> responseCallback = new ResponseCallback<JsonObject>() {

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(@NonNull JsonObject jsonObject) {
            try {
                Gson gson = new Gson();
                ResponseModel post = gson.fromJson(jsonObject.toString(), new TypeToken<ResponseModel>() {
                }.getType());
                // Both branches below read from graphql.shortcode_media; a missing level throws,
                // and the catch at the end only prints it.
                EdgeSidecarToChildren edge_sidecar_to_children = post.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                // A post with several items: each child is saved on its own
                if (edge_sidecar_to_children != null) {
                    List<Edge> children = edge_sidecar_to_children.getEdges();

                    for (int i = 0; i < children.size(); i++) {
                        // Each child is handled on its own: a video child uses its video_url,
                        // while any other child uses the src of its last display resource.
                        if (children.get(i).getNode().isIs_video()) {
                            videoUrl = children.get(i).getNode().getVideo_url();
                            // The Instagram branches pass fixed folder strings rather than the
                            // DownloadHelper path fields used by the other tasks.
                            DownloadHelper.downloadFile(videoUrl, "/AllVideoDownloader/Video/", CommanDownloderActivity.this, getVideoFileName(videoUrl));
                            linkInput.setText("");
                            videoUrl = "";
                        } else {
                            List<DisplayResource> display_resources = children.get(i).getNode().getDisplay_resources();
                            // Takes the last entry; with three display resources that is index 2.
                            // An empty list would throw here and stop the loop, which would skip
                            // the remaining children.
                            imageUrl = display_resources.get(display_resources.size() - 1).getSrc();
                            DownloadHelper.downloadFile(imageUrl, "/AllVideoDownloader/Image/", CommanDownloderActivity.this, getImageFileName(imageUrl));
                            imageUrl = "";
                            linkInput.setText("");
                        }
                    }
                    // Returning here keeps the single-item branches below from running for a post
                    // with several items.
                    return;
                }
                // For a single item, a video is saved from shortcode_media's video_url; otherwise
                // the last display resource is saved as an image.
                if (post.getGraphql().getShortcode_media().isIs_video()) {
                    videoUrl = post.getGraphql().getShortcode_media().getVideo_url();
                    DownloadHelper.downloadFile(videoUrl, "/AllVideoDownloader/Video/", CommanDownloderActivity.this, getVideoFileName(videoUrl));
                    videoUrl = "";
                    linkInput.setText("");
                    return;
                }
                List<DisplayResource> display_resources = post.getGraphql().getShortcode_media().getDisplay_resources();
                imageUrl = display_resources.get(display_resources.size() - 1).getSrc();
                DownloadHelper.downloadFile(imageUrl, "/AllVideoDownloader/Image/", CommanDownloderActivity.this, getImageFileName(imageUrl));
                imageUrl = "";
                linkInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
        }
    };
    /**
     * Set in onCreate from VideoRepository.instance; fetchInstagramData sends requests only when
     * it is not null.
     */
    public VideoRepository requestManager;

    public final void fetchInstagramData(String link) {
        String postUrl;
        StringBuilder sb = new StringBuilder();
        // Drop the query part of the link before asking for its JSON form
        try {
            URI uri = new URI(link);
            postUrl = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Invalid URL !", Toast.LENGTH_SHORT).show();
            // After a parse failure, postUrl is "" and the method still goes on to build the
            // request and check the network.
            postUrl = "";
        }

        String downloadUrl = Strings.concat(sb, postUrl, "?__a=1");
        try {
            // The constructor runs before the static DownloadHelper.appContext is read on the next
            // line; the object created is not kept.
            new DownloadHelper(this);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) DownloadHelper.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, so both null and
            // a network that is not connected count as offline.
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (!connected) {
                // The string "no_net_conn" is passed to showToast as literal text, not as a
                // resource id.
                DownloadHelper.showToast(this, "no_net_conn");
            } else if (this.requestManager != null) {
                // Builds the cookie from the stored "user_id" and "session_id" preferences, with
                // "" for either one that is missing. For example, user_id 42 and session_id s1
                // give "ds_user_id=42; sessionid=s1".
                StringBuilder cookie = new StringBuilder();
                cookie.append("ds_user_id=");
                if (PrefsHolder.instance == null) {
                    PrefsHolder.instance = new PrefsHolder(this);
                }
                cookie.append(PrefsHolder.instance.prefs.getString("user_id", ""));
                cookie.append("; sessionid=");
                if (PrefsHolder.instance == null) {
                    PrefsHolder.instance = new PrefsHolder(this);
                }
                // The result is delivered to responseCallback, which starts the downloads.
                this.requestManager.fetchVideoInfo(this.responseCallback, downloadUrl, cookie.append(PrefsHolder.instance.prefs.getString("session_id", "")).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null intent is ignored after the log line; otherwise the intent is passed straight to
     * startActivity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
