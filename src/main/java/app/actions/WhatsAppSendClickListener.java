/*
 * Handles two buttons of the send-via-WhatsApp screen, chosen by the action code: 0 opens a
 * WhatsApp chat for the entered number, and any other value goes back. Sending first confirms
 * WhatsApp is installed, then requires the activity's static sendEnabled flag, and otherwise shows
 * a toast naming the failed condition. The chat is opened with an intent aimed at WhatsApp's
 * conversation activity and addressed by a jid built from the number.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.SendViaWhatsAppActivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import java.util.Objects;

public final class WhatsAppSendClickListener implements View.OnClickListener {
    public final int action;
    public final SendViaWhatsAppActivity activity;

    public WhatsAppSendClickListener(SendViaWhatsAppActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SendViaWhatsAppActivity sendActivity = this.activity;
                Objects.requireNonNull(sendActivity);
                // WhatsApp counts as installed when its package info can be read
                boolean installed = true;
                try {
                    // Any exception, including a missing package, marks WhatsApp as not installed.
                    sendActivity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                } catch (Exception e) {
                    installed = false;
                }
                if (installed) {
                    if (SendViaWhatsAppActivity.sendEnabled) {
                        // Country code and number are joined with a space; stripSeparators then
                        // drops the space and other separators, so code 91 with "98765 43210"
                        // becomes 919876543210.
                        final String finalMsg = sendActivity.countryCodePicker.getSelectedCountryCode() + " " + sendActivity.phoneNumberInput.getText().toString();
                        final Intent intent = new Intent("android.intent.action.MAIN");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", "text");
                        String replace = PhoneNumberUtils.stripSeparators(finalMsg);
                        intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                        intent.putExtra("jid", replace + "@s.whatsapp.net");
                        try {
                            startActivitySafely(sendActivity, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(sendActivity, "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(sendActivity, "Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(sendActivity, "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                SendViaWhatsAppActivity backActivity = this.activity;
                backActivity.onBackPressed();
                return;
        }
    }

    /**
     * Logs the call through the SafeDK logger, then starts the activity unless the intent is null,
     * in which case nothing happens.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
