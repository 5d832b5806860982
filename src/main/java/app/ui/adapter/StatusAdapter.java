/*
 * Binds each StatusModel to an item_status cell. The file path goes to Glide for the thumbnail and
 * to MediaFiles.isVideo for the play mark, and a tap calls WhatsappActivity1.openStatus with the
 * cell's position. The list is read live, so the activity must notify the adapter whenever it
 * changes it.
 */
package app.ui.adapter;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.WhatsappActivity1;
import all.video.downloader.allvideo.allvideodownloader.model.StatusModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.media.MediaFiles;

/**
 * The status saver's grid: a Glide thumbnail for each status, marked when it is a video. A tap
 * opens the status in the preview.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    public WhatsappActivity1 activity;
    public ArrayList<StatusModel> statuses;

    public StatusAdapter(WhatsappActivity1 activity, ArrayList<StatusModel> statuses) {
        this.activity = activity;
        this.statuses = statuses;
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, final int position) {
        String path = statuses.get(position).getFilePath();
        // Set both ways because holders are recycled; a cell reused from a video would otherwise
        // keep its play mark.
        holder.playIcon.setVisibility(MediaFiles.isVideo(activity, path) ? View.VISIBLE : View.GONE);
        // Glide takes the same path whether the status is an image or a video.
        Glide.with(activity).load(path).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this cell was bound.
                activity.openStatus(position);
            }
        });
    }

    /**
     * Caches the two image views, found once per inflated cell, so binding does no view lookups.
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;

        public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_status_thumb);
            playIcon = itemView.findViewById(R.id.iv_status_play);
        }
    }
}
