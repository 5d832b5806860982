/*
 * Drives the send-via-WhatsApp screen through Robolectric with the country picker set to "US". A
 * valid number without WhatsApp installed only shows a toast. After a "com.whatsapp" package is
 * registered, a too-short number is refused with a toast. A valid number opens
 * "com.whatsapp.Conversation" with a jid built from the country code and the digits. sendEnabled
 * is static and outlives any one activity, so the test presets it to true to show that setup
 * resets it.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendViaWhatsAppActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sendOpensTheChatOfAValidNumberOnly() {
        SendViaWhatsAppActivity.sendEnabled = true; // as a valid number on an earlier visit left it
        SendViaWhatsAppActivity activity = Robolectric.buildActivity(SendViaWhatsAppActivity.class,
                new Intent(context, SendViaWhatsAppActivity.class)).setup().get();
        // Setting up the activity reports the empty number to the picker as invalid, and that
        // clears the flag.
        assertFalse(SendViaWhatsAppActivity.sendEnabled); // the picker reports the empty number
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForNameCode("US");
        EditText number = activity.findViewById(R.id.et_phone);

        // This number is valid, yet no chat opens: the missing WhatsApp package alone stops the
        // send and shows the toast.
        number.setText("2015550123");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("Whatsapp have not been installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package named "com.whatsapp" is enough for the installation check to pass
        // from here on.
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        // Two digits fail the picker's validation, so nothing is started even with WhatsApp
        // present.
        number.setText("12");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        number.setText("201-555-0123");
        activity.findViewById(R.id.btn_send).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.Conversation", chat.getComponent().getClassName());
        assertEquals("12015550123@s.whatsapp.net", chat.getStringExtra("jid"));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
