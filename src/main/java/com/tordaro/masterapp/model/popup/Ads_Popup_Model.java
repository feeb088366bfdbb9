/*
 * Holds FB_Ads_App_Data's fields as static values under the same names, so any screen can read the
 * current ad popup without holding the bean. Until it is filled, every string reads as empty
 * rather than null and is_system_browser is false.
 */
package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Ads_Popup_Model {

    public static String ads_remind_id = "";
    public static String ads_description = "";
    public static String ads_app_package_id = "";
    public static String ads_title = "";
    public static String ads_thumbnail_url = "";
    public static String ads_website_url = "";
    public static String download_url = "";
    public static String filename = "";
    public static String ads_download_popup_title = "";
    public static String ads_download_popup_description = "";
    public static String progress_download_message = "";
    public static String progress_install_message = "";
    public static boolean is_system_browser = false;
}
