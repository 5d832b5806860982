/*
 * Shows the saved status images and videos of WhatsApp or WhatsApp Business in a three-column
 * grid. onCreate reads the "iswhatsappbus" extra into business and finds the views. Android then
 * calls onResume, which runs loadStatuses, so statusList and emptyView are always set before any
 * load. loadStatuses scans that app's folders, sorts the files newest first and refills statuses
 * for a new StatusAdapter. openStatus sends the whole list, with one index, to PreviewActivity.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.model.StatusModel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.download.StatusBarStyler;
import app.ui.adapter.StatusAdapter;

/**
 * Status saver: lists the statuses, images and videos, that WhatsApp ("iswhatsapp") or WhatsApp
 * Business ("iswhatsappbus") keeps on the device's storage, newest first, and opens a tapped one in
 * PreviewActivity.
 */
public class WhatsappActivity1 extends AppCompatActivity {
    /**
     * Set once in onCreate. False, the default when the extra is missing, selects the WhatsApp
     * folders and title.
     */
    public boolean business;
    /**
     * Used by the adapter and by openStatus. loadStatuses refills it in place, so its positions
     * match the grid's order.
     */
    public ArrayList<StatusModel> statuses = new ArrayList<>();
    public RecyclerView statusList;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_status);
        StatusBarStyler.applyStatusBarStyle(this);
        business = getIntent().getBooleanExtra("iswhatsappbus", false);
        ((TextView) findViewById(R.id.tv_title)).setText(business ? R.string.whatsapp_business_status : R.string.whatsapp_status);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        emptyView = findViewById(R.id.tv_empty);
        statusList = findViewById(R.id.rv_status);
        statusList.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each return, so statuses deleted in the preview leave the grid.
        loadStatuses();
    }

    /**
     * WhatsApp keeps statuses in Media/.Statuses of its folder, which newer versions keep under
     * Android/media.
     */
    public void loadStatuses() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Both the older root folder and the Android/media one are scanned and their files merged,
        // so a file present in both appears twice.
        String[] folders = business
                ? new String[]{"/WhatsApp Business/Media/.Statuses", "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"}
                : new String[]{"/WhatsApp/Media/.Statuses", "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};
        ArrayList<File> files = new ArrayList<>();
        for (String folder : folders) {
            File[] list = new File(root + folder).listFiles();
            // listFiles gives null when the folder is missing or cannot be read, so that folder is
            // skipped.
            if (list == null) {
                continue;
            }
            for (File file : list) {
                String name = file.getName().toLowerCase();
                // Lowercasing first makes the check ignore case, so "A.JPG" is kept while other
                // files in the folder are left out.
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".mp4")) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts by descending time, so files modified at 100 and 200
                // come out as 200, then 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Cleared first so that each resume replaces the entries instead of appending to them.
        statuses.clear();
        for (File file : files) {
            statuses.add(new StatusModel(file.getAbsolutePath()));
        }
        statusList.setAdapter(new StatusAdapter(this, statuses));
        emptyView.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * position indexes statuses in its sorted order, and the preview receives that same list with
     * it.
     */
    public void openStatus(int position) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putParcelableArrayListExtra("images", statuses);
        intent.putExtra("position", position);
        // Not "download": the preview offers to save the status.
        intent.putExtra("statusdownload", "status");
        startActivity(intent);
    }
}
