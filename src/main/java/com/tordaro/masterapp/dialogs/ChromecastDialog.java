/*
 * Activity shown as a dialog that guides the user to install the cast companion app named by
 * Chromecast_Settings_Model.cast_package_name. It locks portrait while open and sets the
 * orientation back to unspecified when closed by the X button or Back. The guide image and a
 * message are shown, and the message depends on whether the package is installed. The install
 * button acts only while its label reads "SETUP" or "INSTALL", and then either opens the market
 * page or downloads the app through DownloadFileFromURLAsyncTask. A static AddRemoveAppReceiver
 * listener refreshes the message and button whenever packages change.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ChromecastDialog extends AppCompatActivity {

    public ImageView iv_Cast_Guide;
    public Button btn_Cast_Install;
    public ImageButton btn_Cast_No;

    private ProgressBar img_Cast_loadingbar;

    public Context mContext;

    public Dialog d;

    public TextView txt_Cast_Message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chromecast_dialog);

        FB_Utils.analytic_Screen_Log_Event("CHROMECAST");

        // An IllegalStateException from the orientation request is caught and logged, so the
        // dialog still opens if the request is refused.
        try  {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }

        iv_Cast_Guide =  (ImageView)findViewById(R.id.iv_Cast_Guide);
        img_Cast_loadingbar = (ProgressBar) findViewById(R.id.img_Cast_loadingbar);

        txt_Cast_Message = (TextView) findViewById(R.id.txt_Cast_Message);
        txt_Cast_Message.setMovementMethod(new ScrollingMovementMethod());

        btn_Cast_Install = (Button) findViewById(R.id.btn_Cast_Install);

        // The click handler compares this label case-insensitively with "SETUP" and "INSTALL", so
        // these literals must stay in step with it.
        btn_Cast_Install.setText("SETUP");

        // No placeholder is set. Success removes the padding and hides the spinner; an error shows
        // the launcher icon and hides the spinner.
        Picasso.with(this).load(Chromecast_Settings_Model.cast_guide_image_url).error(R.mipmap.ic_launcher).into(iv_Cast_Guide, new Callback() {
            @Override
            public void onSuccess() {
                iv_Cast_Guide.setPadding(0,0,0,0);
                img_Cast_loadingbar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                img_Cast_loadingbar.setVisibility(View.GONE);
            }
        });

        // When the app is already installed, the success message replaces the prompt and the
        // install button is hidden for good until the listener shows it again.
        if(Utils.isPackageInstalled(this, Chromecast_Settings_Model.cast_package_name)) {

            txt_Cast_Message.setText(Chromecast_Settings_Model.success_cast_message);
            btn_Cast_Install.setVisibility(View.GONE);
        }
        else
        {
            txt_Cast_Message.setText(Chromecast_Settings_Model.initial_cast_message);
        }

        btn_Cast_No = (ImageButton) findViewById(R.id.btn_Cast_No);

        btn_Cast_No.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try  {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (IllegalStateException e) {
                    Log.d("Error : ", e.toString());
                }
                finish();
            }
        });

        btn_Cast_Install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               if(btn_Cast_Install.getText().toString().equalsIgnoreCase("SETUP") || btn_Cast_Install.getText().toString().equalsIgnoreCase("INSTALL")) {

                    // An empty package name makes the button do nothing at all.
                    if (!Chromecast_Settings_Model.cast_package_name.equalsIgnoreCase("")) {

                        // fire app download process
                        if (Chromecast_Settings_Model.download_url.equalsIgnoreCase("")) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Chromecast_Settings_Model.cast_package_name));
                            startActivity(intent);

                            btn_Cast_Install.setText("SETUP");

                        } else {

                                // start Download and Install Process
                                if (Utils.checkPermission(ChromecastDialog.this)) {

                                    DownloadAsyncTaskModel downloadModel = new DownloadAsyncTaskModel();
                                    downloadModel.request_From = "CHROMECAST_APP";
                                    downloadModel.download_URL = Chromecast_Settings_Model.download_url;
                                    downloadModel.fileName = Chromecast_Settings_Model.filename;
                                    downloadModel.progress_Downloading_Message = Chromecast_Settings_Model.progress_download_message;
                                    downloadModel.progress_Install_Message = Chromecast_Settings_Model.progress_install_message;

                                    // The task is tagged "CHROMECAST_APP". The activity stays open
                                    // so the package listener can update the screen when the
                                    // install finishes.
                                    new DownloadFileFromURLAsyncTask(ChromecastDialog.this, downloadModel).execute();

                                } // end of checkpermission

                            } // end of downlaod code

                        } // end of empty package check
                    }

                } // end of onclick
        }); // end of click event

        // to get app installed broadcast receiver
        AddRemoveAppReceiver.addRemoveAppReceiverListener = new AddRemoveAppReceiver.AddRemoveAppReceiverListener() {
            @Override
            public void onAddRemoveAppReceiver(Boolean added) {

                // The added flag is ignored; the current installed state decides. If the package
                // is missing, the button comes back enabled and visible with the label "INSTALL",
                // which the click handler accepts.
                if(Utils.isPackageInstalled(ChromecastDialog.this, Chromecast_Settings_Model.cast_package_name)) {
                    txt_Cast_Message.setText(Chromecast_Settings_Model.success_cast_message);
                    btn_Cast_Install.setVisibility(View.GONE);
                }
                else
                {
                    txt_Cast_Message.setText(Chromecast_Settings_Model.initial_cast_message);
                    btn_Cast_Install.setText("INSTALL");
                    btn_Cast_Install.setEnabled(true);
                    btn_Cast_Install.setVisibility(View.VISIBLE);
                }


            } // end of onAddRemoveAppReceiver
        };
    }

    //  Runtime permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Same handling as the ad dialog: a grant only shows a toast, and denial or an empty
        // result does nothing.
        switch (requestCode) {
            case Project_Settings.EXTERNAL_STORAGE_PERMISSION_CONSTANT: {
                // permission just granted: the user has to start the download again
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(getApplicationContext(), "Try Once Again.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    } // end of onRequestPermissionsResult

    // back press
    @Override
    public void onBackPressed() {

        // Orientation is released before closing, with the same guard as in onCreate.
        try  {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }

        finish();
        super.onBackPressed();
    }
}
