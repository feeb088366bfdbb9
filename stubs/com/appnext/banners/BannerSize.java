// Stand-in for Appnext's BannerSize (not the real SDK): the one size the app asks for.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
