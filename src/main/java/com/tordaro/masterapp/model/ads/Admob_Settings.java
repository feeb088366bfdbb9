/*
 * Ad timing and on/off switches as mutable statics: both delays start at 0 and every ad flag
 * starts true.
 */
package com.tordaro.masterapp.model.ads;

public class Admob_Settings {

    public static int ads_Delay = 0;
    public static int ads_On_Cancel_Delay = 0;
    public static boolean is_Interstitial_Ads = true;
    public static boolean is_Banner_Ads = true;
    public static boolean is_StreamPlayer_Banner_Ads = true;
}
