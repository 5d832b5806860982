/*
 * Plays the video named by the PathVideo extra, or MediaFiles.defaultUrl when that extra is
 * absent, with a MediaController attached; completion and unhandled back-key events go to separate
 * listener classes.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.PlayerBackKeyListener;
import app.actions.PlayerCompletionListener;
import app.download.StatusBarStyler;

import app.media.MediaFiles;

public class PlayerActivity extends AppCompatActivity {
    public VideoView videoView;
    public MediaController mediaController;
    public String videoPath;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        StatusBarStyler.applyStatusBarStyle(this);
        videoView = findViewById(R.id.videoView);
        videoPath = getIntent().getStringExtra("PathVideo");
        mediaController = new MediaController(this);
        // The controller drives the VideoView and is anchored to it, so its controls are
        // positioned over the video.
        mediaController.setMediaPlayer(videoView);
        mediaController.setAnchorView(videoView);
        String sampleURL = MediaFiles.defaultUrl;
        // The intent extra takes priority, and defaultUrl is used only when the extra is null.
        if (videoPath != null)  videoView.setVideoURI(Uri.parse(videoPath));
        else if (sampleURL != null) videoView.setVideoURI(Uri.parse(sampleURL));
        videoView.setMediaController(mediaController);
        videoView.start();

        videoView.setOnCompletionListener(new PlayerCompletionListener(this));

        // addOnUnhandledKeyEventListener exists only from API 28 (P), so older devices get no
        // PlayerBackKeyListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mediaController.addOnUnhandledKeyEventListener(new PlayerBackKeyListener(this));
        }
    }
}
