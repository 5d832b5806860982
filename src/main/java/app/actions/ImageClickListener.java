/*
 * Handles clicks for two screens. On the downloader screen any click acts as back. On the preview
 * screen the clicked view's id picks back, delete, save, repost or share for the item the
 * ViewPager currently shows. Every preview action except back first checks that the images list is
 * non-empty, and otherwise finishes the activity. Saving counts successes in the wa_download_no
 * preference and calls AdManager.showInterstitial on every fifth one. Repost and share pass
 * content paths through unchanged and turn plain file paths into FileProvider URIs.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.CommanDownloderActivity;
import all.video.downloader.allvideo.allvideodownloader.activity.MainApplication;
import all.video.downloader.allvideo.allvideodownloader.activity.PreviewActivity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.Objects;

/**
 * Routes a click to one of two targets; the constructor used fixes kind (0 or 1), and kind
 * decides how target is cast in onClick.
 */
public final class ImageClickListener implements View.OnClickListener {
    /**
     * Read only in onClick: 0 selects the downloader branch, and any other value is treated as
     * preview.
     */
    public final int kind;
    public final Object target;

    public ImageClickListener(CommanDownloderActivity commanDownloderActivity) {
        this.kind = 0;
        this.target = commanDownloderActivity;
    }

    public ImageClickListener(PreviewActivity previewActivity) {
        this.kind = 1;
        this.target = previewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // On this screen the view id is not checked, so every view wired to this listener
                // triggers back.
                CommanDownloderActivity commanDownloderActivity = (CommanDownloderActivity) target;
                commanDownloderActivity.onBackPressed();
                return;
            default:
                PreviewActivity previewActivity = (PreviewActivity) target;
                Objects.requireNonNull(previewActivity);
                switch (view.getId()) {
                    case R.id.backIV:
                        previewActivity.onBackPressed();
                        return;
                    case R.id.deleteIV:
                        // Asks first; the deletion itself runs in PreviewDeleteClickListener, and
                        // "no" goes to DialogDismissListener.PREVIEW_DISMISS.
                        if (previewActivity.images.size() > 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(previewActivity);
                            builder.setTitle(R.string.confirm);
                            builder.setMessage(R.string.del_status);
                            builder.setPositiveButton(previewActivity.getResources().getString(R.string.yes), new PreviewDeleteClickListener(previewActivity));
                            builder.setNegativeButton(previewActivity.getResources().getString(R.string.no), DialogDismissListener.PREVIEW_DISMISS);
                            builder.show();
                            return;
                        }
                        // With nothing left to preview, the screen closes instead of showing the
                        // dialog.
                        previewActivity.finish();
                        return;
                    case R.id.downloadIV:
                        if (previewActivity.images.size() > 0) {
                            try {
                                // Saves the item at the pager's current page, so getCurrentItem
                                // must be a valid index into images.
                                app.media.MediaFiles.saveToGallery(previewActivity, previewActivity.images.get(previewActivity.viewPager.getCurrentItem()).getFilePath());
                                Toast.makeText(previewActivity, previewActivity.getResources().getString(R.string.saved_success), Toast.LENGTH_SHORT).show();
                                // Both branches store the old count plus one: 0 becomes 1, and 4
                                // becomes 5. commit() writes synchronously before the count is
                                // read again below.
                                if (MainApplication.getWaDownloadNo() == 0) {
                                    MainApplication.preferences.edit().putInt("wa_download_no", 1).commit();
                                } else {
                                    int waDownloadNo = MainApplication.getWaDownloadNo();
                                    MainApplication.preferences.edit().putInt("wa_download_no", waDownloadNo + 1).commit();
                                }
                                // The ad shows after saves 5, 10, 15 and so on. A stored count of
                                // 10 passes because 10 % 5 == 0, while 11 does not.
                                if (MainApplication.getWaDownloadNo() != 0 && MainApplication.getWaDownloadNo() % 5 == 0) {
                                    app.ads.AdManager.showInterstitial(previewActivity);
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                Toast.makeText(previewActivity, "Sorry we can't move file.try with other file.", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else {
                            previewActivity.finish();
                            return;
                        }
                    case R.id.repostIV:
                        // As for the other icons, with no images left the screen just closes.
                        if (previewActivity.images.size() <= 0) {
                            previewActivity.finish();
                            return;
                        }
                        boolean isVideo = app.media.MediaFiles.isVideo(previewActivity, previewActivity.images.get(previewActivity.viewPager.getCurrentItem()).getFilePath());
                        String filePath = previewActivity.images.get(previewActivity.viewPager.getCurrentItem()).getFilePath();
                        Intent intent = new Intent("android.intent.action.SEND");
                        // setPackage limits resolution to that one package. If it is not
                        // installed, startActivity throws ActivityNotFoundException, which is
                        // caught below.
                        intent.setPackage("com.whatsapp");
                        // A path starting with "content" is parsed as a URI as it is. Any other
                        // path is treated as a file and wrapped by FileProvider under the
                        // authority "<package name>.provider", which must match the provider
                        // declared for the app. getUriForFile throws IllegalArgumentException for
                        // a file outside that provider's configured paths.
                        Uri video_shortcut = filePath.startsWith("content") ? Uri.parse(filePath) : FileProvider.getUriForFile(previewActivity, previewActivity.getApplicationContext().getPackageName() + ".provider", new File(filePath));
                        // Above API 23 the URI is set as the intent's data together with the type.
                        // On 23 and below only the type is set, and the stream extra alone carries
                        // the file.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            // Lets the receiving app read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            if (isVideo) {
                                intent.setDataAndType(video_shortcut, "video/*");
                            } else {
                                intent.setDataAndType(video_shortcut, "image/*");
                            }
                        } else {
                            if (isVideo) {
                                intent.setType("video/*");
                            } else {
                                intent.setType("image/*");
                            }
                        }
                        // shareText is sent here as the subject, but as EXTRA_TEXT in the share
                        // branch below.
                        intent.putExtra("android.intent.extra.SUBJECT", app.download.DownloadHelper.shareText);
                        intent.putExtra("android.intent.extra.STREAM", video_shortcut);
                        try {
                            startActivitySafely(previewActivity, intent);
                            return;
                        } catch (ActivityNotFoundException  e) {
                            Toast.makeText(previewActivity, previewActivity.getResources().getString(R.string.no_app_installed), Toast.LENGTH_LONG).show();
                            return;
                        }
                    case R.id.shareIV:
                        if (previewActivity.images.size() > 0) {
                            app.media.MediaFiles.isVideo(previewActivity, previewActivity.images.get(previewActivity.viewPager.getCurrentItem()).getFilePath());
                            String sharedPath = previewActivity.images.get(previewActivity.viewPager.getCurrentItem()).getFilePath();
                            Intent shareIntent = new Intent();
                            shareIntent.setAction("android.intent.action.SEND");
                            // The wildcard type and absence of a package leave the choice of
                            // receiving app to the system.
                            shareIntent.setType("*/*");
                            shareIntent.putExtra("android.intent.extra.TEXT", app.download.DownloadHelper.shareText);
                            // Uses the same conversion as repost: content paths are parsed
                            // directly, and file paths go through the ".provider" authority.
                            shareIntent.putExtra("android.intent.extra.STREAM", sharedPath.startsWith("content") ? Uri.parse(sharedPath) : FileProvider.getUriForFile(previewActivity, previewActivity.getApplicationContext().getPackageName() + ".provider", new File(sharedPath)));
                            try {
                                startActivitySafely(previewActivity, shareIntent);
                                return;
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(previewActivity, previewActivity.getResources().getString(R.string.no_app_installed), Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else {
                            previewActivity.finish();
                            return;
                        }
                    // A view id matching none of the cases does nothing.
                    default:
                        return;
                }
        }
    }


    /**
     * Works like FullViewClickListener.startActivitySafely but accepts any Context. The
     * ActivityNotFoundException it can throw is caught by the repost and share branches.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
