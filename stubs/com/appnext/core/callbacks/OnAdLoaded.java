// Stand-in for Appnext's OnAdLoaded callback (not the real SDK).
package com.appnext.core.callbacks;

public interface OnAdLoaded {

    void adLoaded(String bannerId);
}
