/*
 * Non-cancelable exit confirmation dialog: Yes dismisses it and ends the process with
 * System.exit(0), No only dismisses it, and four image buttons call Utils.rateUs, likeUs, shareApp
 * and moreApps while leaving the dialog open.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.utils.Utils;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity context;
    public Dialog d;


    public FloatingActionButton btn_Yes, btn_No;
    public ImageButton btn_RateUs,btn_LikeUs,btn_shareApp,btn_moreApps;
    public ConfirmDialog(Activity a) {
        super(a);
        this.context = a;
        // Being non-cancelable, Back and outside taps do not close it, so Yes or No are the only
        // ways out.
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirmation_dialog);

        btn_Yes = findViewById(R.id.btn_Yes);
        // on yes: exit from app
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

                // System.exit(0) ends the whole process, not just the current activity, so any
                // unsaved state in other components is lost.
                System.exit(0);
            }
        });
        btn_No = findViewById(R.id.btn_No);
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // rate us
        btn_RateUs = findViewById(R.id.btn_RateUs);
        btn_RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This and the other three helper buttons leave the dialog open, so the user still
                // has to choose Yes or No.
                Utils.rateUs();
            }
        });
        // like us
        btn_LikeUs = findViewById(R.id.btn_LikeUs);
        btn_LikeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.likeUs();
            }
        });
        // share App
        btn_shareApp = findViewById(R.id.btn_ShareApp);
        btn_shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareApp();
            }
        });
        // more apps
        btn_moreApps = findViewById(R.id.btn_MoreApps);
        btn_moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.moreApps();
            }
        });
    }
    /**
     * Dismisses for any view this dialog is registered on; every button above has its own
     * anonymous listener instead.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
