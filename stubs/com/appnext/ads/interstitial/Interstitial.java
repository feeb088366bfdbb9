// Stand-in for Appnext's Interstitial (not the real SDK): loads at once, and showAd() shows nothing
// but uses the ad up and reports it closed, as a dismissed ad would be.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    /**
     * The callback is dropped in this stub, so nothing is ever reported to it. The Appnext SDK
     * calls it when an ad fails.
     */
    public void setOnAdErrorCallback(OnAdError callback) {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (onAdLoaded != null)
                    onAdLoaded.adLoaded(placementId);
            }
        });
    }

    public void showAd() {
        if (!loaded)
            return;
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdClosed != null)
                    onAdClosed.onAdClosed();
            }
        });
    }
}
