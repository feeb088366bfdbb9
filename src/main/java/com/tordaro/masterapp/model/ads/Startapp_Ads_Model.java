/*
 * A mutable static app id, enable flag and visibility_Percentage, starting empty, true and 1.
 */
package com.tordaro.masterapp.model.ads;

public class Startapp_Ads_Model {
    public static String ads_app_id = "";
    public static boolean is_Ads = true;
    public static int visibility_Percentage = 1;


}
