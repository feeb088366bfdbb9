/*
 * Same shape as the other ad models: the app and unit ids start empty, is_Ads starts true and
 * visibility_Percentage starts at 1.
 */
package com.tordaro.masterapp.model.ads;

public class Facebook_Ads_Model {
    public static String ads_app_id = "";
    public static String banner_ad_unit_id = "";
    public static String interstitial_ad_unit_id = "";
    public static boolean is_Ads = true;
    public static int visibility_Percentage = 1;
}
