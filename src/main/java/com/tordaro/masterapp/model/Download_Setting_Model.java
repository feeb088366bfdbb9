package com.tordaro.masterapp.model;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Download_Setting_Model {

    public static String filename = "";
    public static String progress_download_message = "";
    public static String progress_install_message = "";
    public static String popup_title = "";
    public static String popup_description = "";
}
