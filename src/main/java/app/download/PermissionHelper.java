/*
 * Runs the storage write-permission flow for one activity. A caller sets permissionLauncher and
 * listener, then calls checkOrRequestStoragePermission, which returns at once: true when the
 * permission is granted or not checked at runtime, or false after starting a request. When this
 * object is the launcher's callback, the Boolean answer reaches onActivityResult. That method
 * tells the listener and, on denial, shows the dialog set up in the constructor.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.actions.DialogButtonListener;

/**
 * Asks for storage write permission and shows a retry dialog after a denial. The boolean answer
 * arrives in onActivityResult.
 */
public class PermissionHelper implements ActivityResultCallback {

    /**
     * Configured once in the constructor and reused for every denial. setCancelable(false) means
     * the back button and outside taps don't close the dialog.
     */
    public AlertDialog.Builder dialogBuilder;
    public ActivityResultLauncher<String> permissionLauncher;
    public PermissionListener listener;
    public ActivityResultLauncher<Intent> settingsLauncher;
    public Activity activity;


    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.dialogBuilder = new AlertDialog.Builder(this.activity);
        this.dialogBuilder.setTitle("Allow Permission");
        this.dialogBuilder.setMessage("to Allow Permission Tap OK");
        this.dialogBuilder.setCancelable(false);
        this.dialogBuilder.setPositiveButton("Ok", new SettingsClickListener(this));
        this.dialogBuilder.setNegativeButton("cancel", DialogButtonListener.DISMISS);
        // This built dialog is not kept. show() later builds a new one from the builder.
        this.dialogBuilder.create();
    }


    /**
     * The check uses the activity argument, not the stored field. Example: on API 28, with the
     * permission missing and a launcher set, the request starts and false is returned; on API 30,
     * true is returned at once.
     */
    public boolean checkOrRequestStoragePermission(Activity activity) {
        // Only API 23 to 28 check at runtime. Below 23 and from 29 on, this reports true without
        // asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityResultLauncher<String> launcher = this.permissionLauncher;
            // If no launcher is registered, nothing is requested.
            if (launcher == null) {
                return false;
            }
            launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            // false here means "not granted yet". The answer comes later through onActivityResult.
            return false;
        }
        return true;
    }


    @Override
    public void onActivityResult(Object obj) {
        // A null result would throw when unboxed in the check below.
        Boolean isGranted = (Boolean) obj;
        // Without a listener, the result is ignored and no dialog is shown.
        if (this.listener != null) {
            // On a denial, onDenied runs first and show is called after it returns.
            if (isGranted) {
                this.listener.onGranted();
            } else {
                this.listener.onDenied();
                this.dialogBuilder.show();
            }
        }
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied();

        void onResult(ActivityResult activityResult);
    }
}
