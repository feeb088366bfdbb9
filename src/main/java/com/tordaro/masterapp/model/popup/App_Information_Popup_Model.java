package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class App_Information_Popup_Model {

    public static String info_remind_id = "";
    public static String info_initial_description = "";
    public static String info_title = "";
    public static String info_guide_image_url = "";
}
