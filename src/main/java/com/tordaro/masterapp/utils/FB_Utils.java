/*
 * Builds a Bundle of one or two parameters for each kind of app event and hands it, with a fixed
 * event name, to one shared helper. That helper sends the event to Firebase Analytics only when
 * the application instance exists.
 */
package com.tordaro.masterapp.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tordaro.masterapp.MyApplication;

/**
 * Logs the app's analytics events through Firebase Analytics.
 */
public class FB_Utils {

    public static void analytic_Screen_Log_Event(String screen_Name) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen_Name);
        logEvent("screen_view", bundle);
    }

    public static void analytic_Channel_Log_Event(String channel_Name) {
        Bundle bundle = new Bundle();
        bundle.putString("channel_name", channel_Name);
        logEvent("channel_open", bundle);
    }

    public static void analytic_Channel_Category_Log_Event(String category_Name) {
        Bundle bundle = new Bundle();
        bundle.putString("category_name", category_Name);
        logEvent("channel_category_open", bundle);
    }

    public static void analytic_download_Log_Event(String request_From, boolean isDownloaded) {
        Bundle bundle = new Bundle();
        bundle.putString("request_from", request_From);
        bundle.putBoolean("downloaded", isDownloaded);
        logEvent("app_download", bundle);
    }

    private static void logEvent(String name, Bundle bundle) {
        // FirebaseAnalytics.getInstance needs a Context, so any event raised while the application
        // instance is null is dropped rather than sent.
        if (MyApplication.getInstance() != null) {
            FirebaseAnalytics.getInstance(MyApplication.getInstance()).logEvent(name, bundle);
        }
    }
}
