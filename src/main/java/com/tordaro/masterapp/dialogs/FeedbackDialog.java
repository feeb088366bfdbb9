/*
 * Shows a non-cancelable feedback popup whose text comes from the shared Feedback_Settings_Model.
 * It logs an analytics event when it opens and another when the mail button is tapped, then hands
 * off to an email app with a prefilled mailto message. The close button and the back key both
 * dismiss it explicitly, because the constructor marks the dialog as non-cancelable.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.popup.Feedback_Settings_Model;
import com.tordaro.masterapp.utils.FB_Utils;

public class FeedbackDialog extends Dialog {

    public Dialog d;
    public FloatingActionButton btn_Feedback_Mail;
    private ImageButton btn_Feedback_No;
    public TextView txt_Feedback;
    public Context mContext;

    public FeedbackDialog(Context context) {
        super(context);
        mContext = context;
        // With cancelable off, touches outside and the default back handling do not close the
        // dialog, so only the close button and onBackPressed below can.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.feedback_dialog);

        FB_Utils.analytic_Screen_Log_Event("FEEDBACK");

        txt_Feedback = (TextView) findViewById(R.id.txt_Feedback);
        // Lets long feedback text scroll inside the fixed-size text view.
        txt_Feedback.setMovementMethod(new ScrollingMovementMethod());

        btn_Feedback_Mail = (FloatingActionButton) findViewById(R.id.btn_Feedback_Mail);

        txt_Feedback.setText(Feedback_Settings_Model.initial_Feedback_Text);

        btn_Feedback_Mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FB_Utils.analytic_Screen_Log_Event("FEEDBACK_EMAIL");

                sendFeedback();
            }
        });

        btn_Feedback_No = (ImageButton) findViewById(R.id.btn_Feedback_No);
        btn_Feedback_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void sendFeedback() {

        // Only the subject and body are percent-encoded; for example, a subject of Hi there
        // becomes Hi%20there, while the addresses are inserted as they are.
        String uriText =
                "mailto:" + Feedback_Settings_Model.feedback_Email +
                        "?cc=" + Feedback_Settings_Model.feedback_CC_Email +
                        "&subject=" + Uri.encode(Feedback_Settings_Model.feedback_Subject) +
                        "&body=" + Uri.encode(Feedback_Settings_Model.feedback_Message);

        Uri uri = Uri.parse(uriText);

        // ACTION_SENDTO with a mailto URI limits the receiving apps to those that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email app is available
        }
    }


    public void onBackPressed() {
        // Dismisses first because the base back handling only cancels cancelable dialogs, and this
        // one is not.
        this.dismiss();
        super.onBackPressed();
    }
}
