/*
 * Non-cancelable disclaimer AlertDialog. When Settings_Model.isDummy is set, its text is built
 * from app_name; otherwise it comes from Disclaimer_Setting_Model.initial_disclaimer_message.
 * Project_Settings.dialogShown selects the mode: before agreement Agree and Disagree are shown,
 * and afterwards only Close. Agree sets the static flag and stores "dialogShown" as true; Disagree
 * finishes the owning activity.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.popup.Disclaimer_Setting_Model;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;

public class DisclaimerDialog extends AlertDialog {

    public TextView txt_Disclaimer;
    public FloatingActionButton btn_Agree, btn_Disagree;
    private ImageButton btn_Colse;

    public Activity mContext;

    public DisclaimerDialog(Activity context) {
        super(context);

        this.mContext = context;
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // prevent title in main dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window feature request above must come before any content is set, so it stays ahead
        // of super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer_dialog);

        FB_Utils.analytic_Screen_Log_Event("Disclaimer");

        txt_Disclaimer = findViewById(R.id.txt_Disclaimer);
        txt_Disclaimer.setMovementMethod(new ScrollingMovementMethod());

        btn_Agree = findViewById(R.id.btn_Agree);
        btn_Disagree = findViewById(R.id.btn_Disagree);
        btn_Colse = findViewById(R.id.btn_Close);

        if(Settings_Model.isDummy) {
            // With app_name "Foo" this yields five lines: "Foo Movies", "Foo News", "Foo Shows",
            // "Foo Series" and "Foo Live".
            txt_Disclaimer.setText(getContext().getResources().getText(R.string.app_name) + " Movies\n" +
                    getContext().getResources().getText(R.string.app_name) + " News\n" +
                    getContext().getResources().getText(R.string.app_name) + " Shows\n" +
                    getContext().getResources().getText(R.string.app_name) + " Series\n" +
                    getContext().getResources().getText(R.string.app_name) + " Live\n");
        }
        else
        {
            txt_Disclaimer.setText(Disclaimer_Setting_Model.initial_disclaimer_message);
        }

        // Before agreement only Agree and Disagree are offered; after it, the dialog is read-only
        // and can only be closed.
        if(!Project_Settings.dialogShown)
        {
            btn_Agree.setVisibility(View.VISIBLE);
            btn_Disagree.setVisibility(View.VISIBLE);
            btn_Colse.setVisibility(View.GONE);

        } else
         {
            btn_Agree.setVisibility(View.GONE);
            btn_Disagree.setVisibility(View.GONE);
            btn_Colse.setVisibility(View.VISIBLE);
        }

        btn_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The static flag changes this session's behaviour at once, and the "dialogShown"
                // preference stores the same value.
                Project_Settings.dialogShown = true;

                SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                editor.putBoolean("dialogShown", true);
                editor.apply();

                dismiss();

            }
        });

        btn_Disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

                // Disagreeing closes the activity that opened the dialog, not just the dialog.
                mContext.finish();
            }
        });

        btn_Colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

    }

    // back press
    @Override
    public void onBackPressed() {

        // Because the dialog is not cancelable, Dialog.onBackPressed does nothing on its own, so
        // Back closes the dialog only after agreement, through this explicit dismiss.
        if(Project_Settings.dialogShown) {
            dismiss();
        }

       super.onBackPressed();
    }
}
