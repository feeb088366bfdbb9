// Stand-in for Google Mobile Ads' AdSize (not the real SDK): the one size the app asks for.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
