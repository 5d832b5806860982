/*
 * Forwards the country picker's validity callbacks into the static
 * SendViaWhatsAppActivity.sendEnabled flag. Because that flag is static, it holds the latest
 * report from any picker that uses SEND_SCREEN. A listener built with any kind other than 0
 * ignores every callback.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.SendViaWhatsAppActivity;

import com.hbb20.CountryCodePicker;

/**
 * Kind 0 is the send screen's number check: the country picker reports each change of the typed
 * number's validity.
 */
public final class NumberValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener {
    public static final NumberValidityListener SEND_SCREEN = new NumberValidityListener(0);
    public final int kind;
    public NumberValidityListener(int type) {
        this.kind = type;
    }

    @Override
    public void onValidityChanged(boolean isValidNumber) {
        // Sending is allowed only while the number is valid for the selected country.
        if (kind == 0) {
            SendViaWhatsAppActivity.sendEnabled = isValidNumber;
        }
    }
}
