// Stand-in for Google Mobile Ads' RewardedVideoAd (not the real SDK); MobileAds hands out the
// implementation.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    boolean isLoaded();

    void loadAd(String adUnitId, AdRequest request);

    void show();
}
