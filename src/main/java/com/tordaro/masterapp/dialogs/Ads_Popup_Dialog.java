/*
 * Activity shown as a dialog that presents one ad whose content is read from the static fields of
 * Ads_Popup_Model: a thumbnail loaded with Picasso, a title and a scrollable description. Open,
 * No, Back and Start in the install dialog each store ads_remind_id under "ads_remind_id" in the
 * shared preferences held by FirebaseDataService. Open chooses one of three routes. When both a
 * package id and a download URL are set, the app is downloaded through
 * DownloadFileFromURLAsyncTask. When only the package id is set, the Play Store page opens.
 * Otherwise the ad's website opens in the system browser or in Browser_managerActivity. While the
 * install dialog is in use, a package add or remove reported through AddRemoveAppReceiver closes
 * this activity once the advertised package is present.
 */
package com.tordaro.masterapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.popup.Ads_Popup_Model;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.tordaro.masterapp.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class Ads_Popup_Dialog extends AppCompatActivity {

    // fab buttons
    private FloatingActionButton btn_Open;
    private FloatingActionButton btn_No;

    public Dialog d;

    private ImageView img_App;
    private ProgressBar img_loadingbar;
    private TextView txt_App_Title;
    private TextView txt_App_Description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ads_app_dialog);

        FB_Utils.analytic_Screen_Log_Event("ADS_POPUP");

        img_App = (ImageView)findViewById(R.id.img_App);
        txt_App_Title = (TextView)findViewById(R.id.txt_App_Title);
        txt_App_Description = (TextView)findViewById(R.id.txt_App_Description);

        btn_Open = (FloatingActionButton)findViewById(R.id.btn_Open);
        btn_No = (FloatingActionButton)findViewById(R.id.btn_No);

        img_loadingbar = (ProgressBar) findViewById(R.id.img_loadingbar);

        // The placeholder shows while the image loads. On success the padding is removed and the
        // spinner hidden; on error the launcher icon stays in place and only the spinner is
        // hidden.
        Picasso.with(this).load(Ads_Popup_Model.ads_thumbnail_url).placeholder(R.drawable.loading_square).error(R.mipmap.ic_launcher).into(img_App, new Callback() {
            @Override
            public void onSuccess() {
                img_App.setPadding(0,0,0,0);
                img_loadingbar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                img_loadingbar.setVisibility(View.GONE);
            }
        });

        txt_App_Title.setText(Ads_Popup_Model.ads_title);
        txt_App_Description.setText(Ads_Popup_Model.ads_description);
        // Lets a long description scroll inside its fixed-size TextView.
        txt_App_Description.setMovementMethod(new ScrollingMovementMethod());

        btn_Open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The remind id is written before routing, so it is stored whichever of the three
                // routes follows.
                SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                editor.putString("ads_remind_id", Ads_Popup_Model.ads_remind_id);
                editor.apply();

                // An empty package id marks a website ad; a package id with an empty download URL
                // falls through to the store page.
                if(!Ads_Popup_Model.ads_app_package_id.equalsIgnoreCase("")) {

                    if (!Ads_Popup_Model.download_url.equalsIgnoreCase("")) {
                        // The activity is not finished on this path; it stays open for the install
                        // dialog and is closed by the package listener once the app is installed.
                        installApp(Ads_Popup_Dialog.this);
                    }
                    else {
                        redirectStore("https://play.google.com/store/apps/details?id="+Ads_Popup_Model.ads_app_package_id);
                        finish();
                    }
                }
                else
                {
                    redirectToBrowse(Ads_Popup_Model.ads_website_url);
                    finish();
                }
            }
        });

        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                editor.putString("ads_remind_id", Ads_Popup_Model.ads_remind_id);
                editor.apply();

                finish();

            }
        });
    }

    /**
     * The Start and Cancel buttons get null listeners in the builder and are rewired after show(),
     * because getButton only returns a button once the dialog is shown, and the custom listeners
     * keep a click from closing the dialog on its own.
     */
    public void installApp(Context activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(Ads_Popup_Model.ads_download_popup_title)
                .setMessage(Ads_Popup_Model.ads_download_popup_description)
                .setCancelable(false)
                .setPositiveButton("Start", null)
                .setNegativeButton("Cancel", null)
                .create();

        dialog.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When checkPermission returns false, nothing else happens here and the dialog
                // stays open; onRequestPermissionsResult then only asks the user to tap again.
                if (Utils.checkPermission(Ads_Popup_Dialog.this)) {

                    DownloadAsyncTaskModel downloadModel = new DownloadAsyncTaskModel();
                    downloadModel.request_From = "ADS_POPUP";
                    downloadModel.download_URL = Ads_Popup_Model.download_url;
                    downloadModel.fileName = Ads_Popup_Model.filename;
                    downloadModel.progress_Downloading_Message = Ads_Popup_Model.progress_download_message;
                    downloadModel.progress_Install_Message = Ads_Popup_Model.progress_install_message;

                    // The task is tagged "ADS_POPUP" and gets its URL, file name and progress
                    // texts from the ad model.
                    new DownloadFileFromURLAsyncTask(Ads_Popup_Dialog.this, downloadModel).execute();

                    SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                    editor.putString("ads_remind_id", Ads_Popup_Model.ads_remind_id);
                    editor.apply();

                    dialog.cancel();
                }
            }
        });

        button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Cancel records a declined download with the "ADS_POPUP" tag.
                FB_Utils.analytic_download_Log_Event("ADS_POPUP", false);
            }
        });

        // to get app installed broadcast receiver
        AddRemoveAppReceiver.addRemoveAppReceiverListener = new AddRemoveAppReceiver.AddRemoveAppReceiverListener() {
            @Override
            public void onAddRemoveAppReceiver(Boolean added) {

                // The listener is a static field, so assigning it replaces any earlier one. The
                // added flag is ignored and the installed state of the ad's package decides
                // whether the activity closes.
                if(Utils.isPackageInstalled(Ads_Popup_Dialog.this, Ads_Popup_Model.ads_app_package_id)) finish();

            } // end of onAddRemoveAppReceiver
        };
    }

    // open browser or webview activity
    private void redirectToBrowse(String url)
    {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
        {
            url = "http://" + url;
        }

        // The is_system_browser flag chooses between an external browser and the in-app
        // Browser_managerActivity, which receives the URL as "web_url".
        if(Ads_Popup_Model.is_system_browser) {

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

        } else {

            Intent mainIntent = new Intent(Ads_Popup_Dialog.this, Browser_managerActivity.class);
            mainIntent.putExtra("web_url", url);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent); // start before finish
        }
    }

    // redirect to market to download app
    private void redirectStore(String updateUrl) {

        // Called with a Play Store https URL. NEW_TASK is added before the intent is started.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // back press
    @Override
    public void onBackPressed() {

        SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
        editor.putString("ads_remind_id", Ads_Popup_Model.ads_remind_id);
        editor.apply();

        // finish() runs before super.onBackPressed, and the remind id is saved before both.
        finish();
        super.onBackPressed();
    }

    //  Runtime permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the storage permission code is handled. On a grant only a toast is shown and the
        // download is not resumed; a denial or an empty result does nothing.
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
}
