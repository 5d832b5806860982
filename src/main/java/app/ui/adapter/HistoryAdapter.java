/*
 * Backs a ListView of saved URL items, whether history or bookmarks. Each row shows a title and
 * URL, and a holder is kept in the view's tag. The delete button starts a DeleteUrlTask for the
 * item, then drops it from items at once and refreshes the list. A tap on the row sets an activity
 * result that carries the URL under a key chosen by the bookmark flag, then finishes the activity.
 */
package app.ui.adapter;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import text.StringBuilders;

public class HistoryAdapter extends BaseAdapter {
    public static final String TAG = HistoryAdapter.class.getSimpleName();

    /**
     * Used only as the argument of requireNonNull in the delete handler.
     */
    public SelectionListener selectionListener;
    public List<URLItemRoom> items;
    public LayoutInflater inflater;
    public Activity activity;

    public HistoryAdapter(Activity activity, List<URLItemRoom> history_list, SelectionListener selectionListener) {
        this.activity = activity;
        this.items = history_list;
        this.selectionListener = selectionListener;
        // One inflater, taken from the activity's system service, serves every row.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryHolder holder;
        // A new row and holder are made only when no recycled view is offered. A reused view
        // brings its holder back through getTag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.listview_hisbook_layout, null);
            holder = new HistoryHolder();
            holder.finishLayout = (LinearLayout) convertView.findViewById(R.id.ll_finish);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.urlView = (TextView) convertView.findViewById(R.id.tv_url);
            holder.deleteButton = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
            convertView.setTag(holder);
        } else {
            holder = (HistoryHolder) convertView.getTag();
        }

        final URLItemRoom item = this.items.get(position);

        String title = item.getTitle().toString();
        String url = item.getUrl().toString();

        holder.titleView.setText(item.getTitle());

        holder.urlView.setText(item.getUrl());
        // The listener is replaced on every bind, so a recycled row deletes the item it shows now.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                  public void onClick(View v) {
                              // The database delete runs in the background while the row leaves
                              // items at once, so the list does not wait for the task.
                              new DeleteUrlTask(HistoryAdapter.this, item).execute();
                      // remove(int) removes by index. With five items, deleting position 2 moves
                      // items 3 and 4 to positions 2 and 3. notifyDataSetChanged then rebinds
                      // them, so their listeners capture the new positions.
                      items.remove(position);
                      notifyDataSetChanged();
                      Objects.requireNonNull(selectionListener);
                  }
        });

        holder.finishLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilders.build("onClick:0000000000000 ").append(item);
                    Intent returnIntent = new Intent();
                    // Both keys carry the URL. The key itself records whether the item was a
                    // bookmark or a history entry.
                    if(item.isBookmark()){
                        returnIntent.putExtra("resultUrlBookmarks", item.getUrl());
                    } else{
                        returnIntent.putExtra("resultUrlHistory", item.getUrl());
                    }
                    // The result is set before finish, so it reaches the activity that started
                    // this one for a result.
                    activity.setResult(Activity.RESULT_OK,returnIntent);
                    activity.finish();
                }
        });

        return convertView;
    }

    @Override
    public long getItemId(int pos) {
        // Ids are positions, so an item's id changes when an earlier item is removed.
        return pos;
    }


    public static class HistoryHolder {
        public RelativeLayout deleteButton;
        public LinearLayout finishLayout;
        public TextView titleView;
        public TextView urlView;


    }


    /**
     * Declares no methods, so nothing can be called on the stored listener.
     */
    public interface SelectionListener {
    }
}
