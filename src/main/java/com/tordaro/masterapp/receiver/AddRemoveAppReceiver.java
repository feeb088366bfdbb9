package com.tordaro.masterapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears apps being installed or removed (registered by MyApplication) and tells the static
 * listener, so app albums and the dialogs that offer an app can update.
 */
public class AddRemoveAppReceiver extends BroadcastReceiver {

    public static AddRemoveAppReceiverListener addRemoveAppReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (addRemoveAppReceiverListener != null) {
            addRemoveAppReceiverListener.onAddRemoveAppReceiver(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()));
        }
    }

    public interface AddRemoveAppReceiverListener {
        void onAddRemoveAppReceiver(Boolean added);
    }
}
