// Stand-in for Appnext's OnAdClosed callback (not the real SDK).
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
