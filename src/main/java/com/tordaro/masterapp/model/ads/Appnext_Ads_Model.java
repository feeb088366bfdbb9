/*
 * Ad unit ids and an enable flag as mutable statics; the ids start empty and visibility_Percentage
 * starts at 1.
 */
package com.tordaro.masterapp.model.ads;

public class Appnext_Ads_Model {
    public static String banner_ad_unit_id = "";
    public static String interstitial_ad_unit_id = "";
    public static String rewarded_video_ad_unit_id = "";
    public static boolean is_Ads = true;
    public static int visibility_Percentage = 1;
}
