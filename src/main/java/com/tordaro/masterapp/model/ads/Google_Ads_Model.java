/*
 * Mutable static ids for the app and for the interstitial, banner, rewarded video and native
 * units, all empty until assigned, plus is_Ads and visibility_Percentage.
 */
package com.tordaro.masterapp.model.ads;

public class Google_Ads_Model {
    public static String ads_app_id = "";
    public static String interstitial_ad_unit_id = "";
    public static String banner_ad_unit_id = "";
    public static String rewarded_video_ad_unit_id = "";
    public static String native_ad_unit_id = "";
    public static boolean is_Ads = true;
    public static int visibility_Percentage = 1;


}
