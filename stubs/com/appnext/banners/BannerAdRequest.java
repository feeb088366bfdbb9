// Stand-in for Appnext's BannerAdRequest (not the real SDK): carries nothing.
package com.appnext.banners;

public class BannerAdRequest {
}
