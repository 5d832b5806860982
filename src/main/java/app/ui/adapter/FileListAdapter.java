/*
 * Shows files in a RecyclerView as thumbnails that Glide loads from each file's path. A play icon
 * marks ".mp4" files. A tap on a row goes through a FileItemClickListener to the FileCallback held
 * in listener. Rows share one lazily created inflater and are bound through FileViewHolder.
 */
package app.ui.adapter;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.video.data.FileCallback;

public class FileListAdapter extends RecyclerView.Adapter {

    public ArrayList<File> files;
    public Activity activity;
    public LayoutInflater inflater;
    public FileCallback listener;

    public FileListAdapter(Activity activity, ArrayList<File> files, FileCallback listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and files.get cannot be
        // reached.
        if (files == null) {
            return 0;
        }
        return files.size();
    }

    @SuppressLint({"WrongConstant", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        final File file = files.get(position);

        // A failure here is caught, so binding continues and the click listener is still set.
        try {
            // The play icon appears only for a lowercase ".mp4" extension; a name without a dot is
            // compared whole.
            if (file.getName().substring(Math.max(0, file.getName().lastIndexOf("."))).equals(".mp4")) {
                fileViewHolder.playIcon.setVisibility(View.VISIBLE);
            } else
                fileViewHolder.playIcon.setVisibility(View.GONE);

            // Glide loads the file path into the recycled thumbnail view and replaces any earlier
            // request on that view. The load is tied to the activity's lifecycle.
            Glide.with(activity)
                    .load(file.getPath())
                    .into(fileViewHolder.thumbnail);


        } catch (Exception e) {
        }

        // A new listener is set on every bind, so a recycled view reports the position and file of
        // its current binding.
        fileViewHolder.itemLayout.setOnClickListener(new FileItemClickListener(this, position, file));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.items_file_view, parent, false);
        return new FileViewHolder(view);
    }

    /**
     * Looks up the row's container, play icon and thumbnail once per inflated view, so rebinding
     * skips findViewById.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView playIcon;
        public ImageView thumbnail;


        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            thumbnail = (ImageView) itemView.findViewById(R.id.pc);
        }
    }

}
