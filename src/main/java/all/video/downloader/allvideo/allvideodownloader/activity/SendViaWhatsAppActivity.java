package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.actions.NumberValidityListener;
import app.actions.WhatsAppSendClickListener;
import app.download.StatusBarStyler;

import com.hbb20.CountryCodePicker;

public class SendViaWhatsAppActivity extends AppCompatActivity {
    /**
     * Static, so the value is shared by all instances and outlives the activity within the
     * process. The picker's validity listener, NumberValidityListener.SEND_SCREEN, writes it.
     */
    public static boolean sendEnabled;
    public CountryCodePicker countryCodePicker;
    public EditText phoneNumberInput;
    public LinearLayout adContainer;
    public ImageView backButton;
    public Button sendButton;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendviawhatsapp);
        StatusBarStyler.applyStatusBarStyle(this);
        this.adContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container_big);
        this.phoneNumberInput = (EditText) findViewById(R.id.et_phone);
        this.countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);
        this.sendButton = (Button) findViewById(R.id.btn_send);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        AdManager.showMrecBanner(this, this.adContainer);
        // Linking the input lets the picker check the typed number against the selected country.
        // Validity changes go to NumberValidityListener.SEND_SCREEN.
        this.countryCodePicker.registerCarrierNumberEditText(this.phoneNumberInput);
        this.countryCodePicker.setPhoneNumberValidityChangeListener(NumberValidityListener.SEND_SCREEN);
        // Both buttons use the same listener class, and the second argument tells them apart: 0
        // for send, 1 for back.
        sendButton.setOnClickListener(new WhatsAppSendClickListener(this, 0));
        backButton.setOnClickListener(new WhatsAppSendClickListener(this, 1));
    }
}
