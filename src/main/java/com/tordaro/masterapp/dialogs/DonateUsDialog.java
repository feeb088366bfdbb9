/*
 * Activity shown as a dialog that fills its title, message and image from the static
 * Donation_Settings values and logs the screen view. It closes itself on the close button, or
 * after Donate opens donation_url. is_system_browser picks either an outside app through
 * ACTION_VIEW or the in-app Browser_managerActivity with the URL in web_url.
 */
package com.tordaro.masterapp.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.model.popup.Donation_Settings;
import com.tordaro.masterapp.utils.FB_Utils;

/**
 * Asks for a donation with the texts and image of Donation_Settings; Donate opens donation_url.
 */
public class DonateUsDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.donate_dialog);

        FB_Utils.analytic_Screen_Log_Event("DONATE");

        ((TextView) findViewById(R.id.txt_Donation_Title)).setText(Donation_Settings.donation_title);
        ((TextView) findViewById(R.id.txt_Donation_Message)).setText(Donation_Settings.initial_donation_message);
        // Values are read as they stand when the screen opens; if the image fails to load, the
        // launcher icon is shown.
        Picasso.with(this).load(Donation_Settings.donation_image_url).error(R.mipmap.ic_launcher)
                .into((ImageView) findViewById(R.id.iv_Donation));

        FloatingActionButton btn_Donate = (FloatingActionButton) findViewById(R.id.btn_Donate);
        btn_Donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (Donation_Settings.is_system_browser) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Donation_Settings.donation_url));
                } else {
                    intent = new Intent(DonateUsDialog.this, Browser_managerActivity.class);
                    intent.putExtra("web_url", Donation_Settings.donation_url);
                }
                // Started from this activity, so no NEW_TASK flag is needed; finish then takes the
                // dialog off the back stack, so back from the page skips it.
                startActivity(intent);
                finish();
            }
        });

        ImageButton btn_Close = (ImageButton) findViewById(R.id.btn_Close);
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
