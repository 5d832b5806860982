/*
 * Shows each file as a full-screen ViewPager page, with the image loaded by Glide and play, share
 * and delete buttons. Play opens the file path as video in any app that handles ACTION_VIEW. Share
 * passes whether the file is ".mp4" to DownloadHelper. Delete removes the file from disk, takes it
 * out of the activity's mediaFiles list and notifies the activity's pagerAdapter. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt, and the activity is left once the
 * list is empty.
 */
package app.ui.adapter;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.FullViewActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.download.DownloadHelper;

public class FullViewPagerAdapter extends PagerAdapter {
    public ArrayList<File> files;
    public FullViewActivity activity;
    public LayoutInflater inflater;

    /**
     * The context and activity fields hold FullViewActivity instances. Context serves Glide, the
     * viewer intent and sharing. Activity serves the media list after a delete. The inflater is
     * built from context.
     */
    public FullViewPagerAdapter(FullViewActivity context, ArrayList<File> arrayList, FullViewActivity activity) {
        this.context = context;
        this.files = arrayList;
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    public FullViewActivity context;


    /**
     * Removes the page view that instantiateItem returned as its key object.
     */
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    public int getCount() {
        return this.files.size();
    }

    @SuppressLint({"WrongConstant"})
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = inflater.inflate(R.layout.slidingimages_layout, container, false);

        final ImageView playView = view.findViewById(R.id.im_vpPlay);
        final ImageView shareButton = view.findViewById(R.id.im_share);
        final ImageView deleteView = view.findViewById(R.id.im_delete);

        // Fails at once with this message when context is null, before Glide is asked for a
        // request manager.
        Objects.requireNonNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                        "returns null (which usually occurs when getActivity() is called before the " +
                        "Fragment is attached or after the Fragment is destroyed).");
        Glide.get(context).getRequestManagerRetriever().get(context).load(files.get(position).getPath()).into((ImageView) view.findViewById(R.id.im_fullViewImage));

        // The page view is both added here and returned as the key, which isViewFromObject
        // compares against.
        container.addView(view, 0);
        // The icon is shown only when the name contains ".mp4" and its last extension is exactly
        // ".mp4". For "a.mp4.jpg" the first test passes and the second fails, so neither branch
        // sets the visibility and the icon keeps the layout's own value.
        if (files.get(position).getName().contains(".mp4")) {
            if (this.files.get(position).getName().substring(this.files.get(position).getName().lastIndexOf(".")).equals(".mp4")) {
                playView.setVisibility(View.VISIBLE);
            }
        } else {
            playView.setVisibility(View.GONE);
        }

        playView.setOnClickListener(new View.OnClickListener() {
            final int itemPosition = position;

            @Override
            public final void onClick(View click_Track) {
                Intent track = new Intent(Intent.ACTION_VIEW);
                track.setDataAndType(Uri.parse(FullViewPagerAdapter.this.files.get(itemPosition).getPath()),
                                "video/*");
                FullViewPagerAdapter.this.context.startActivity(track);
            }
        });

        // Lists and pages change only when the file is removed from disk. A failed delete leaves
        // everything as it was and shows no message.
        deleteView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (files.get(position).delete()) {
                    FullViewActivity activity = FullViewPagerAdapter.this.activity;
                    int pos = position;
                    // remove(int) removes by index, because pos is an int and not an object.
                    activity.mediaFiles.remove(pos);
                    activity.pagerAdapter.notifyDataSetChanged();
                    DownloadHelper.showToast(activity.activeInstance,
                            activity.getResources().getString(R.string.file_deleted));
                    // With no files left, the back action closes this screen.
                    if (activity.mediaFiles.size() == 0) {
                        activity.onBackPressed();
                    }
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only a lowercase ".mp4" extension is shared as video. A name without a dot is
                // compared whole.
                if (FullViewPagerAdapter.this.files.get(position).getName().substring(Math.max(0, FullViewPagerAdapter.this.files.get(position).getName().lastIndexOf("."))).equals(".mp4")) {
                    DownloadHelper.shareMedia(FullViewPagerAdapter.this.context, FullViewPagerAdapter.this.files.get(position).getPath(), true);
                } else {
                    DownloadHelper.shareMedia(FullViewPagerAdapter.this.context, FullViewPagerAdapter.this.files.get(position).getPath(), false);
                }
            }
        });

        return view;
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, which is needed after a delete shifts the
     * positions.
     */
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    /**
     * A page matches its key because instantiateItem returns the page view itself as the key.
     */
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view.equals(obj);
    }

    /**
     * No adapter state is saved, and whatever is handed back here is ignored. Pages are always
     * rebuilt from files.
     */
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }

}
