// Stand-in for Appnext's BannerListener (not the real SDK): the callback the app overrides.
package com.appnext.banners;

public class BannerListener {

    public void onAdLoaded(String bannerId) {
    }
}
