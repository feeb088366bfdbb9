// Stand-in for StartApp's BannerStandard (not the real SDK): a plain labelled strip that loads
// itself once built and reports it to its BannerListener on the main looper.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.BannerListener;

public class BannerStandard extends TextView {

    private BannerListener bannerListener;

    public BannerStandard(Context context) {
        super(context);
        setText("Ad: StartApp");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null)
                    bannerListener.onReceiveAd(BannerStandard.this);
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }
}
