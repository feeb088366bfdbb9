/*
 * Static mirror of FB_Update_App_Data under the same names, shared by every screen. Until the
 * fill, update_required and force are false and each string is empty.
 */
package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Update_App_Model {

    public static String alert_title = "";
    public static String alert_message = "";
    public static boolean update_required = false;
    public static String update_current_version = "";
    public static String update_store_app_id = "";
    public static boolean force = false;
    public static String filename = "";
    public static String download_url = "";
    public static String progress_download_message = "";
    public static String progress_install_message = "";
}
