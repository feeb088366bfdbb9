// Stand-in for Facebook Audience Network's AdSize (not the real SDK): the one size the app asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
