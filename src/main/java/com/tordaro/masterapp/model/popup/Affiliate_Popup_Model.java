/*
 * Mirrors FB_Affiliate_Data field for field as static values shared by every screen. Before the
 * fill, the strings are empty rather than null and is_system_browser is false.
 */
package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Affiliate_Popup_Model {

    public static String affiliate_btn_name = "";
    public static String affiliate_dialog_title = "";
    public static String affiliate_product_image_url = "";
    public static String affiliate_product_title = "";
    public static String affiliate_remind_id = "";
    public static String affiliate_product_url = "";
    public static boolean is_system_browser = false;
}
