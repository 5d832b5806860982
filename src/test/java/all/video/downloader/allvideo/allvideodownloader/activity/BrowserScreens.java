/*
 * Helpers shared by the browser-screen tests. They start screens through Robolectric's
 * ActivityController, reach and press the latest dialog, and collect the views of one type. press
 * idles the main looper after the click, because posted work runs only when the looper is idled.
 * views walks a view tree depth first, parent before children, which gives layout order.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the tests of the browser screens and their bookmarks, history and settings share. */
final class BrowserScreens {
    /** The old browser, started as Robolectric starts a declared activity, storage granted. */
    static ActivityController<MainActivity> startMain() {
        // The grant comes before setup, so checks made while the activity is created already see
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Builds the screen a click started, from the intent the app built. */
    static <T extends android.app.Activity> ActivityController<T> follow(Intent started, Class<T> type) {
        // setup drives the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(type, started).setup();
    }

    static androidx.appcompat.app.AlertDialog lastDialog() {
        // The cast throws ClassCastException if the latest dialog is a platform AlertDialog rather
        // than the AppCompat one.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the latest dialog and runs what the click posted. */
    static void press(int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE.
        lastDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of a type in a dialog or a screen, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is checked before its children, so a matching root comes first in the list.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static <T extends View> List<T> views(Dialog dialog, Class<T> type) {
        // Searching from the decor view covers the whole dialog window, buttons included.
        return views(dialog.getWindow().getDecorView(), type);
    }
}
