/*
 * Builds the downloaded-images screen. It asks the download folder for image files, sorts them
 * newest first, and shows them in a three-column grid, or shows the empty layout instead. The
 * adapter gets this fragment as its FileCallback. deliver then opens the full view on the whole
 * sorted list at the tapped position. imageFiles is filled once in onCreateView and is the list
 * deliver reads.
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

public class ImagesFragment extends Fragment implements FileCallback {
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public File[] fileArray;
    public ArrayList<File> imageFiles;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.download_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_downloaded);
        this.emptyLayout = (LinearLayout) inflate.findViewById(R.id.linear_empty_dwd);
        try {
            // The empty layout is shown when the folder reports no images, when the array is null
            // or empty, or when any step throws. Otherwise its visibility is left as inflated.
            if (DownloadFolder.getInstance(getActivity()).hasFile("Image")) {
                // The list is created before the files are fetched, so once this point is reached
                // deliver sees a list, possibly empty, rather than null.
                this.imageFiles = new ArrayList<>();
                File[] imageFiles2 = DownloadFolder.getInstance(getActivity()).getImageFiles();
                this.fileArray = imageFiles2;
                int length = imageFiles2.length;
                File[] fileArr = this.fileArray;
                if (fileArr == null || fileArr.length <= 0) {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    // Sorting in place reorders fileArray itself, which the list copies next, so
                    // both hold newest-first order.
                    Arrays.sort(fileArr, new ImageNewestFirstComparator(this));
                    this.imageFiles.addAll(Arrays.asList(this.fileArray));
                    // The grid has 3 columns, is vertical, and is not reversed.
                    this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
                    this.recyclerView.setAdapter(new FileListAdapter(getActivity(), this.imageFiles, this));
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
        if (this.imageFiles != null) {
            Intent intent = new Intent(getActivity(), FullViewActivity.class);
            // The whole list goes as one extra and Position indexes into it, so i must be a valid
            // position in imageFiles for the full view to open the tapped file.
            intent.putExtra("ImageDataFile", this.imageFiles);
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
