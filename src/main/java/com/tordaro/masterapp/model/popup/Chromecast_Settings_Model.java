/*
 * Mirrors FB_Chromecast_Settings_Data field for field in static form, so every screen shares one
 * copy. Each string starts empty rather than null, so it can be read before the database answers.
 */
package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Chromecast_Settings_Model {

    public static String cast_agent = "";
    public static String cast_referer = "";
    public static String cast_package_name = "";
    public static String progress_download_message = "";
    public static String progress_install_message = "";
    public static String filename = "";
    public static String initial_cast_message = "";
    public static String success_cast_message = "";
    public static String cast_guide_image_url = "";
    public static String download_url = "";
}
