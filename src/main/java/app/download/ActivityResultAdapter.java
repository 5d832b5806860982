package app.download;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Passes an activity result on to the owner's current listener.
 */
public final class ActivityResultAdapter implements ActivityResultCallback {
    public final int requestCode;
    public final PermissionHelper owner;



    public ActivityResultAdapter(PermissionHelper owner, int n) {
        this.requestCode = n;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Every request code, 0 or any other, follows the same path: cast to ActivityResult and
        // forward.
        switch (this.requestCode) {
            default:
                PermissionHelper storagePermissionHelper = this.owner;
                ActivityResult activityResult = (ActivityResult) object;
                PermissionHelper.PermissionListener listener = storagePermissionHelper.listener;
                // With no listener registered, the result is dropped.
                if (listener == null) break;


                listener.onResult(activityResult);
                break;
            case 0:
                PermissionHelper storagePermissionHelper2 = this.owner;
                ActivityResult activityResult2 = (ActivityResult) object;
                PermissionHelper.PermissionListener listener2 = storagePermissionHelper2.listener;
                if (listener2 == null) break;


                listener2.onResult(activityResult2);
        }
    }
}
