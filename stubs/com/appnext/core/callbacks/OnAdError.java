// Stand-in for Appnext's OnAdError callback (not the real SDK); the stand-ins never fail.
package com.appnext.core.callbacks;

public interface OnAdError {

    void adError(String error);
}
