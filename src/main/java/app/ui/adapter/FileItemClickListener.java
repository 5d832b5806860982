/*
 * Forwards a tap on a file row to the adapter's FileCallback, with the position and file fixed
 * when the row was bound.
 */
package app.ui.adapter;

import android.view.View;

import java.io.File;

public class FileItemClickListener implements View.OnClickListener {

    public final File file;
    public final int position;
    public final FileListAdapter adapter;

    public FileItemClickListener(FileListAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.deliver(position, file);
    }

}
