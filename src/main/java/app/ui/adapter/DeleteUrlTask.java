/*
 * Removes one history or bookmark entry from both stores on a background thread, then shows a
 * toast on the main thread. The adapter supplies the activity used as context for both databases.
 * HistoryAdapter takes the row out of its own list at the same moment it starts this task, without
 * waiting for it.
 */
package app.ui.adapter;

import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import android.os.AsyncTask;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.database.DatabaseProvider;
import app.video.data.UrlItemDao;

public class DeleteUrlTask extends AsyncTask<Void, Void, Void> {

    public final URLItemRoom urlItem;
    public final HistoryAdapter adapter;

    public DeleteUrlTask(HistoryAdapter adapter, URLItemRoom urlItem) {
        this.adapter = adapter;
        this.urlItem = urlItem;
    }

    @Override
    protected Void doInBackground(Void... voids) {


        UrlItemDao urlItemDao = DatabaseProvider.getInstance(adapter.activity).database.urlItemDao();
        urlItemDao.deleteUrlItem(urlItem);
        // The lists also show rows of HisBook.db (history, and bookmarks of the old browser).
        DatabaseHelper.getInstance(adapter.activity).getWritableDatabase().delete("tbl_hisbook", "url=? AND bookmark=?",
                new String[]{urlItem.getUrl(), urlItem.isBookmark() ? "1" : "0"});

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);


        // Runs on the main thread after doInBackground returns. The message is the same whether or
        // not any row matched, since neither delete result is checked.
        Toast.makeText(adapter.activity, "Deleted", Toast.LENGTH_LONG).show();


    }
}
