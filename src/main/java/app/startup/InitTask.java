/*
 * A Runnable that, when run, passes its stored Context to one of two static do__2 methods chosen
 * by id: id 0 calls MyTargetManager.do__2, and any other id calls iq.do__2.
 */
package app.startup;

import android.content.Context;

import com.my.target.common.MyTargetManager;
import com.my.target.iq;

public final class InitTask implements Runnable {

    public final int id;
    public final Context context;

    public InitTask(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    @Override
    public final void run() {
        Context applicationContext = this.context;
        switch (this.id) {
            case 0:
                MyTargetManager.do__2(applicationContext);
                return;
            // Every id other than 0, negative ones included, lands here; for example, id 5 calls
            // iq.do__2.
            default:
                iq.do__2(applicationContext);
                return;
        }
    }
}
