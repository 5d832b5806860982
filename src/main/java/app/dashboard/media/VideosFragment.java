/*
 * Shows downloaded videos the same way the image screen shows images: a folder check, a
 * newest-first sort, then a three-column grid or the empty layout. A tap reported through
 * FileCallback opens the full view with the sorted list and the tapped position. The list is
 * passed under the same ImageDataFile key that the image screen uses.
 */
package app.dashboard.media;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.FullViewActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;

import app.download.DownloadFolder;
import app.ui.adapter.FileListAdapter;
import app.video.data.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideosFragment extends Fragment implements FileCallback {
    public File[] fileArray;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ArrayList<File> videoFiles;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.download_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_downloaded);
        this.emptyLayout = (LinearLayout) inflate.findViewById(R.id.linear_empty_dwd);
        try {
            // The empty layout is shown when the folder reports no videos, when the array is null
            // or empty, or when any step throws. Otherwise its visibility is left as inflated.
            if (DownloadFolder.getInstance(getActivity()).hasFile("Video")) {
                // The list is created before the files are fetched, so once this point is reached
                // deliver sees a list, possibly empty, rather than null.
                this.videoFiles = new ArrayList<>();
                File[] videoFiles2 = DownloadFolder.getInstance(getActivity()).getVideoFiles();
                this.fileArray = videoFiles2;
                if (videoFiles2 == null || videoFiles2.length <= 0) {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    // The array is sorted in place, and fileArray refers to the same array, so the
                    // copy below is already newest first.
                    Arrays.sort(videoFiles2, new VideoNewestFirstComparator(this));
                    this.videoFiles.addAll(Arrays.asList(this.fileArray));
                    // Three columns, vertical scrolling, not reversed, matching the image grid.
                    this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
                    this.recyclerView.setAdapter(new FileListAdapter(getActivity(), this.videoFiles, this));
                }
            } else {
                this.emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    @Override
    public void deliver(int i, File file) {
        if (this.videoFiles != null) {
            Intent intent = new Intent(getActivity(), FullViewActivity.class);
            // The video list goes under the same key the image screen uses, and Position indexes
            // into it, so i must be a valid position in videoFiles.
            intent.putExtra("ImageDataFile", this.videoFiles);
            intent.putExtra("Position", i);
            startActivitySafely(this, intent);
        }
    }

    // SafeDK logging wrapper around Fragment.startActivity; skips null intents
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        fragment.startActivity(intent);
    }
}
