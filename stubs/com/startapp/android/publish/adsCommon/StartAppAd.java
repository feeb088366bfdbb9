// Stand-in for StartApp's interstitial StartAppAd (not the real SDK): showing only logs.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void showAd(Context context) {
        Log.d("StartAppAd", "stand-in interstitial shown");
    }
}
