/*
 * Online state is reported two ways: onReceive pushes it to the static listener on each network
 * broadcast, and isConnected() lets any code poll it through the application context. Both paths
 * end in the same check of the active network.
 */
package com.tordaro.masterapp.internetcheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tordaro.masterapp.MyApplication;

/**
 * Hears network changes (registered by MyApplication) and tells the screen that set the static
 * listener whether the device is online now.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Only one listener is held, and setting it replaces any earlier one. While it is null,
     * broadcasts are ignored.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent arg1) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected(context));
        }
    }

    public static boolean isConnected() {
        return isConnected(MyApplication.getInstance());
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline, and a network that is still connecting already
        // counts as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
