/*
 * Runs as an activity that lets the user turn off ads, either permanently through an in-app
 * purchase or for free by rating or sharing the app when those options are enabled in
 * Remove_Ads_Setting_Model. The shared Project_Settings.isAdsShown flag picks the screen state in
 * onCreate. While ads are on, it creates the shared BillingProcessor and shows the payment, rate
 * and share buttons as configured; otherwise it only shows a success message. A purchase,
 * confirmed in onProductPurchased after onActivityResult hands the result to the processor, clears
 * the flag and hides the offer buttons, and so does a delayed task after rating or sharing.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.popup.Remove_Ads_Setting_Model;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;

public class RemoveAdsDialog extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    public Dialog d;
    private ImageButton btn_Remove_Ads_No;
    public FloatingActionButton btn_Ads_Share;
    public FloatingActionButton btn_Ads_Rate;
    public FloatingActionButton btn_Payment;
    public TextView txt_Ads;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.remove_ads_dialog);

        FB_Utils.analytic_Screen_Log_Event("REMOVE_ADS");

        txt_Ads = (TextView) findViewById(R.id.txt_Ads);
        txt_Ads.setMovementMethod(new ScrollingMovementMethod());

        btn_Payment = (FloatingActionButton) findViewById(R.id.btn_Payment);
        btn_Ads_Share = (FloatingActionButton) findViewById(R.id.btn_Ads_Share);
        btn_Ads_Rate = (FloatingActionButton) findViewById(R.id.btn_Ads_Rate);
        btn_Ads_Rate.setVisibility(View.GONE);
        btn_Ads_Share.setVisibility(View.GONE);
        // All three offer buttons start hidden, so none of them can be tapped in the ads-off
        // branch.
        btn_Payment.setVisibility(View.GONE);

        if (Project_Settings.isAdsShown) {
            txt_Ads.setText(Remove_Ads_Setting_Model.initial_remove_ads_message);

            boolean isAvailable = true;

            if (isAvailable) {
                // Stored in the static shared field so the payment click and onActivityResult use
                // the same processor; this activity receives its purchase callbacks.
                Project_Settings.billingProcessor =
                        new BillingProcessor(this, Remove_Ads_Setting_Model.inapp_base64EncodedPublicKey, this);
                btn_Payment.setVisibility(View.VISIBLE);
            }

            // Rate and share are independent switches, so either, both or neither free option may
            // appear next to the payment button.
            if (Remove_Ads_Setting_Model.is_Rate) {
                btn_Ads_Rate.setVisibility(View.VISIBLE);
            }
            if (Remove_Ads_Setting_Model.is_Share) {
                btn_Ads_Share.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Check for in-app purchase
            if (Project_Settings.billingProcessor != null) {
                // Separates a purchased removal, which gets the permanent message, from ads turned
                // off by rating or sharing, which gets the ordinary success message.
                boolean purchased = Project_Settings.billingProcessor.isPurchased(Remove_Ads_Setting_Model.inapp_remove_ads_sku);

                if (purchased) {
                    txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_Permanent_message);
                }
                else {
                    txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_message);
                }
            }
            else {
                // Without a processor the purchase state cannot be checked, so the ordinary
                // success message is shown.
                txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_message);
            }
        }

        btn_Ads_Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.rateUs();
                // The Handler is created on the main thread, so the delayed task runs there and
                // may update views; for example, a delay of 3000 turns ads off and hides the
                // buttons three seconds after the tap.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the shared flag as a purchase does, but shows the ordinary
                        // success message rather than the permanent one.
                        Project_Settings.isAdsShown = false;
                        RemoveAdsDialog.this.txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_message);
                        RemoveAdsDialog.this.btn_Ads_Share.setVisibility(View.GONE);
                        RemoveAdsDialog.this.btn_Ads_Rate.setVisibility(View.GONE);
                        RemoveAdsDialog.this.btn_Payment.setVisibility(View.GONE);
                    }
                }, Remove_Ads_Setting_Model.delay_Activation_Milisecond);

            }
        });

        btn_Ads_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareApp();
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same delayed activation as the rate button, triggered by sharing
                        // instead.
                        Project_Settings.isAdsShown = false;
                        RemoveAdsDialog.this.txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_message);
                        RemoveAdsDialog.this.btn_Ads_Share.setVisibility(View.GONE);
                        RemoveAdsDialog.this.btn_Ads_Rate.setVisibility(View.GONE);
                        RemoveAdsDialog.this.btn_Payment.setVisibility(View.GONE);
                    }
                }, Remove_Ads_Setting_Model.delay_Activation_Milisecond);
            }
        });

        btn_Remove_Ads_No = (ImageButton) findViewById(R.id.btn_Remove_Ads_No);
        btn_Remove_Ads_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable after the ads-on branch has created the processor, because that
                // branch alone makes this button visible.
                Project_Settings.billingProcessor.purchase(RemoveAdsDialog.this, Remove_Ads_Setting_Model.inapp_remove_ads_sku);
            }
        });

    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        String sku = productId;
        // Case-insensitive match on the remove-ads SKU; any other product id leaves the screen
        // unchanged.
        if (sku.equalsIgnoreCase(Remove_Ads_Setting_Model.inapp_remove_ads_sku)) {
            // Unlike the rate and share path, a purchase shows the permanent message.
            Project_Settings.isAdsShown = false;
            txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_Permanent_message);
            btn_Ads_Share.setVisibility(View.GONE);
            btn_Ads_Rate.setVisibility(View.GONE);
            btn_Payment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Gives the billing processor the first chance at the result; super is called only when a
        // processor exists and does not claim it.
        if (Project_Settings.billingProcessor != null &&
                !Project_Settings.billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);

    }
}
