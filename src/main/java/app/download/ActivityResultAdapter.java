/*
 * Forwards an activity result to whatever listener the owning PermissionHelper holds when the
 * result arrives, and drops the result when that listener is null.
 */
package app.download;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultAdapter implements ActivityResultCallback {
    public final int requestCode;
    public final PermissionHelper owner;



    public ActivityResultAdapter(PermissionHelper owner, int n) {
        this.requestCode = n;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Request code 0 and every other code take the same path: cast the object to
        // ActivityResult, then read owner.listener afresh, so a listener replaced after
        // registration still gets the result.
        switch (this.requestCode) {
            default:
                ActivityResult activityResult = (ActivityResult) object;
                PermissionHelper.PermissionListener listener = this.owner.listener;
                if (listener == null) break;


                listener.onResult(activityResult);
                break;
            case 0:
                ActivityResult activityResult2 = (ActivityResult) object;
                PermissionHelper.PermissionListener listener2 = this.owner.listener;
                if (listener2 == null) break;


                listener2.onResult(activityResult2);
        }
    }
}
