// Stand-in for StartApp's StartAppSDK (not the real SDK): no ad network is reached.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.d("StartAppSDK", "stand-in initialized for " + appId);
    }

    public static void enableReturnAds(boolean enable) {
        Log.d("StartAppSDK", "return ads " + (enable ? "on" : "off"));
    }
}
