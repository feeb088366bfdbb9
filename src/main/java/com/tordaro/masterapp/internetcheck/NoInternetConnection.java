/*
 * The dialog is made non-cancelable, so back presses and taps outside leave it open. The user
 * closes it with Retry, whose dismiss() fires whatever dismiss listener the showing screen has
 * set.
 */
package com.tordaro.masterapp.internetcheck;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.tordaro.masterapp.R;

/**
 * Tells that the device is offline; Retry closes it, and the screen's dismiss listener checks the
 * network again.
 */
public class NoInternetConnection extends Dialog {

    public NoInternetConnection(Activity activity) {
        super(activity);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.no_internet_dialog);

        Button btn_Retry = (Button) findViewById(R.id.btn_Retry);
        btn_Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
