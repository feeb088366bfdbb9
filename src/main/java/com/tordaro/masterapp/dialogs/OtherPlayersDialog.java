/*
 * Runs as a portrait-locked activity that presents an unlock screen for the other-player feature:
 * it loads a guide image, shows a lock or success message and offers an in-app purchase. When the
 * shared lock flag in Project_Settings is set, it creates the BillingProcessor, stores it in the
 * static Project_Settings.billingProcessor and reveals the payment button. The purchase flow
 * returns through onActivityResult, which passes the result to that processor, and a matching
 * onProductPurchased clears the lock flag. Closing by button or back key resets the requested
 * orientation before finishing.
 */
package com.tordaro.masterapp.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.utils.FB_Utils;
import com.squareup.picasso.Picasso;

public class OtherPlayersDialog extends AppCompatActivity implements BillingProcessor.IBillingHandler  {

    private ImageButton btn_Other_Player_No;
    public Context mContext;
    public TextView txt_other_player_Message;
    public FloatingActionButton btn_Payment;
    private ProgressBar img_other_player_loadingbar;
    private ImageView iv_other_player_Guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.other_player_unlock);

        FB_Utils.analytic_Screen_Log_Event("OTHER PLAYERS");

        try {
            // A failure to lock the orientation is only logged, so the screen still opens in
            // whatever orientation it has.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }

        iv_other_player_Guide = (ImageView) findViewById(R.id.iv_other_player_Guide);
        img_other_player_loadingbar = (ProgressBar) findViewById(R.id.img_other_player_loadingbar);

        // Picasso loads the guide image asynchronously and falls back to the launcher icon on
        // error; both callbacks hide the loading bar, so it goes away once the request finishes
        // either way.
        Picasso.with(this)
                .load(Other_Player_Unlock_Model.other_player_image_url)
                .error(R.mipmap.ic_launcher)
                .into(iv_other_player_Guide, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Padding is cleared only for a successful load, which leaves the layout's
                        // padding around the fallback icon.
                        iv_other_player_Guide.setPadding(0, 0, 0, 0);
                        img_other_player_loadingbar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError() {
                        img_other_player_loadingbar.setVisibility(View.GONE);
                    }
                });

        txt_other_player_Message = (TextView) findViewById(R.id.txt_other_player_Message);
        txt_other_player_Message.setMovementMethod(new ScrollingMovementMethod());

        btn_Payment = (FloatingActionButton) findViewById(R.id.btn_Payment);
        // Hidden by default; only the locked branch below shows it, and that is also the only
        // branch here that creates the billing processor the click handler uses.
        btn_Payment.setVisibility(View.GONE);

        if (Project_Settings.is_Other_Player_Lock) {
            txt_other_player_Message.setText(Other_Player_Unlock_Model.initial_other_player_message);
            boolean isAvailable = true;
            if (isAvailable) {
                // The processor is kept in a static shared field so that onActivityResult and the
                // payment click can reach it; this activity is passed as the billing handler, so
                // purchase callbacks arrive here.
                Project_Settings.billingProcessor =
                        new BillingProcessor(this, Other_Player_Unlock_Model.inapp_base64EncodedPublicKey, this);
                btn_Payment.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Check for in-app purchase
            if (Project_Settings.billingProcessor != null) {
                Project_Settings.billingProcessor.isPurchased(Other_Player_Unlock_Model.inapp_other_player_sku);
                boolean purchased = true;

                if (purchased) {
                    txt_other_player_Message.setText(Other_Player_Unlock_Model.success_other_player_Permanent_message);
                }
            }
        }

        btn_Other_Player_No = (ImageButton) findViewById(R.id.btn_Other_Player_No);
        btn_Other_Player_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Resets to unspecified before finishing so the portrait lock requested in
                    // onCreate is released.
                    OtherPlayersDialog.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (IllegalStateException e) {
                    Log.d("Error : ", e.toString());
                }

                finish();
            }
        });

        btn_Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the store purchase flow for the configured SKU; its outcome comes back
                // through onActivityResult and then onProductPurchased.
                Project_Settings.billingProcessor.purchase(OtherPlayersDialog.this, Other_Player_Unlock_Model.inapp_other_player_sku);
            }
        });
    }


    public void onBackPressed() {
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }

        super.onBackPressed();
    }


    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        String sku = productId;
        // Matching is case-insensitive, so a product id that differs only in letter case still
        // unlocks; other SKUs are ignored.
        if (sku.equalsIgnoreCase(Other_Player_Unlock_Model.inapp_other_player_sku)) {
            // Clearing the shared flag makes later openings take the unlocked branch of onCreate.
            Project_Settings.is_Other_Player_Lock = false;
            txt_other_player_Message.setText(Other_Player_Unlock_Model.success_other_player_Permanent_message);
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

        // The billing processor gets the result first; super runs only when a processor exists and
        // reports that the result was not its own.
        if (Project_Settings.billingProcessor != null &&
                !Project_Settings.billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);

    }
}
