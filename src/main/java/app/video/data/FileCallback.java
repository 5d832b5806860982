/*
 * Callback that receives a file together with an integer id.
 */
package app.video.data;

import java.io.File;

public interface FileCallback {
    void deliver(int id , File file);
}
