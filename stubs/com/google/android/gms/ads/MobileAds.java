// Stand-in for Google Mobile Ads' MobileAds (not the real SDK): no ad network is reached; it only
// hands out a rewarded video object that "loads" at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String appId) {
        Log.d("MobileAds", "stand-in initialized for " + appId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new StandInRewardedVideoAd();
    }

    private static class StandInRewardedVideoAd implements RewardedVideoAd {
        private boolean loaded;

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                }
            });
        }

        @Override
        public void show() {
            loaded = false;
        }
    }
}
