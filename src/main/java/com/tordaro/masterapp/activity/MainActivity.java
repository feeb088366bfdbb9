/*
 * Entry screen that waits for a connection, starts the data load once, and rebuilds the home
 * fragment each time the data service reports a change. The NoInternetConnection dialog shows
 * while offline, and closing it checks the connection again. The receiver listener installed in
 * onResume passes network changes to showAlert. The isLoaded and isAdsStarted flags make the data
 * load, the ad setup and the start popups happen once per activity instance, while the banner is
 * renewed on every data change.
 */
package com.tordaro.masterapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.dialogs.Ads_Popup_Dialog;
import com.tordaro.masterapp.dialogs.ConfirmDialog;
import com.tordaro.masterapp.dialogs.DisclaimerDialog;
import com.tordaro.masterapp.fragment.AlbumViewFragment;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.popup.Ads_Popup_Model;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.FirebaseDataService;

/**
 * The launcher: loads the configuration and albums from the database once the device is online,
 * then shows the home screen (AlbumViewFragment) with its ads, and shows it again whenever the data
 * changes.
 */
public class MainActivity extends AppCompatActivity implements AlbumViewFragment.onSomeEventListener,
        FirebaseDataService.OnDatasetChangedCallBack {

    /**
     * Shown while offline; its dismiss listener runs the check again, so closing it while still
     * offline shows it again.
     */
    private NoInternetConnection noInternetConnection;
    /**
     * Guards loadDataFromFirebase so that reconnecting after the first successful check does not
     * start a second load.
     */
    private boolean isLoaded = false;
    /**
     * Guards ad initialization and the start popups so that they run on the first data change
     * only, not on later refreshes.
     */
    private boolean isAdsStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Project_Settings.base_context = this;
        Project_Settings.current_context = this;

        noInternetConnection = new NoInternetConnection(this);
        noInternetConnection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noInternetConnection.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                checkConnectivity();
            }
        });

        checkConnectivity();
    }

    private void checkConnectivity() {
        showAlert(ConnectivityReceiver.isConnected());
    }

    public void showAlert(boolean isConnected) {
        if (isConnected) {
            // hide rather than dismiss, so the dismiss listener, which rechecks the connection, is
            // not triggered.
            if (noInternetConnection.isShowing()) {
                noInternetConnection.hide();
            }
            if (!isLoaded) {
                isLoaded = true;
                FirebaseDataService.getInstance().setContext(this);
                FirebaseDataService.getInstance().loadDataFromFirebase();
            }
        } else {
            noInternetConnection.show();
        }
    }

    @Override
    public void call_DataSetChanged() {
        // A data change can arrive after the user has left; a finishing activity gets no fragment
        // replace.
        if (isFinishing()) {
            return;
        }
        // commitNowAllowingStateLoss applies the replace at once and tolerates running after
        // onSaveInstanceState, because the data service decides when this callback runs, not the
        // lifecycle.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new AlbumViewFragment(), AlbumViewFragment.TAG)
                .commitNowAllowingStateLoss();

        if (!isAdsStarted) {
            isAdsStarted = true;
            AdsUtility.initialization();
            showStartPopups();
        }
        // Runs on every change, so the banner follows the current is_Banner_Ads value.
        AdsUtility.renewAd(this, Admob_Settings.is_Banner_Ads);
    }

    /**
     * The disclaimer until it is agreed to, and the ads popup when its remind id is new.
     */
    private void showStartPopups() {
        if (!Project_Settings.dialogShown) {
            DisclaimerDialog disclaimerDialog = new DisclaimerDialog(this);
            disclaimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            disclaimerDialog.show();
        }
        // The popup opens when the configured ads_remind_id is non-empty and differs from the id
        // stored in preferences; for example a configured "7" with a stored "6" opens it, and a
        // stored "7" does not. The stored id is not written here.
        String seenRemindId = FirebaseDataService.getInstance().share_Preferences.getString("ads_remind_id", "");
        if (!Ads_Popup_Model.ads_remind_id.equalsIgnoreCase("") && !Ads_Popup_Model.ads_remind_id.equals(seenRemindId)) {
            startActivity(new Intent(this, Ads_Popup_Dialog.class));
        }
    }

    @Override
    public void someEvent(String s) {
        Log.d(AlbumViewFragment.TAG, s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Project_Settings.current_context = this;
        // set again on each return: a folder screen replaces it with its own
        ConnectivityReceiver.connectivityReceiverListener = new ConnectivityReceiver.ConnectivityReceiverListener() {
            @Override
            public void onNetworkConnectionChanged(boolean isConnected) {
                // Broadcasts can arrive after the activity starts finishing; the check keeps the
                // dialog off a closing activity.
                if (!isFinishing()) {
                    showAlert(isConnected);
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        confirmDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage permission request with its first result granted is handled; nothing is
        // retried here, so the toast asks the user to repeat the action.
        if (requestCode == Project_Settings.EXTERNAL_STORAGE_PERMISSION_CONSTANT
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "Try Once Again.", Toast.LENGTH_LONG).show();
        }
    }
}
