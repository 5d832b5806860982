package app.ui.adapter;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.download.Suggestion;

/**
 * Backs the suggestion list. Each row shows a Suggestion's name and uses its color as the row's
 * background resource.
 */
public class SuggestionAdapter extends BaseAdapter {

    public ArrayList<Suggestion> suggestions;
    public LayoutInflater inflater;

    public SuggestionAdapter(ArrayList<Suggestion> results, Context context) {
        this.suggestions = results;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int i) {
        return suggestions.get(i);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int itemPos, View view, ViewGroup viewGroup) {
       SuggestionHolder holder;
       // A null view means a new row must be inflated. Recycled rows carry their holder in the
       // tag, so the findViewById lookups run only once per row view.
       if(view == null) {
           view = inflater.inflate(R.layout.item_list_suggestion, null);
           holder = new SuggestionHolder();
           holder.background = view.findViewById(R.id.tv_background_suggestions);
           holder.label = view.findViewById(R.id.tv_name_web_suggestions);
           view.setTag(holder);
       } else {
           holder = (SuggestionHolder) view.getTag();
       }

       holder.label.setText(suggestions.get(itemPos).name);
       // color is passed as a resource id, so it must be 0 (no background) or a valid drawable
       // id, or this call throws.
       holder.background.setBackgroundResource(suggestions.get(itemPos).color);

       return view;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when items are inserted or removed.
        return i;
    }

    public static class SuggestionHolder {

        public TextView label;
        public FrameLayout background;

    }
}
