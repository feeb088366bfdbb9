/*
 * Static mirror of FB_Remove_Ads_Setting_Data. Until it is filled, the strings are empty, the
 * flags are false and the delay is 0.
 */
package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Remove_Ads_Setting_Model {

    public static boolean is_Share = false;
    public static boolean is_Rate = false;
    public static String inapp_base64EncodedPublicKey = "";
    public static String inapp_remove_ads_sku = "";
    public static String initial_remove_ads_message = "";
    public static String success_remove_ads_message = "";
    public static String success_remove_ads_Permanent_message = "";
    public static int delay_Activation_Milisecond = 0;
    /**
     * FB_Remove_Ads_Setting_Data has no field of this name, so this flag is not part of that node.
     * It starts false.
     */
    public static boolean is_Inapp_Purchase = false;
}
