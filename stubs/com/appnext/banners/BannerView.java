// Stand-in for Appnext's BannerView (not the real SDK): a plain labelled strip that "loads" at once
// and reports it to its BannerListener on the main looper.
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {

    private BannerListener bannerListener;
    private String placementId;

    public BannerView(Context context) {
        super(context);
        setText("Ad: Appnext");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setBannerSize(BannerSize bannerSize) {
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null)
                    bannerListener.onAdLoaded(placementId);
            }
        });
    }
}
