/*
 * Static mirror of FB_Donation_Settings_Data's fields. Both flags start false and the strings
 * start empty until the fill.
 */
package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Donation_Settings {

    public static boolean isDonation = false;
    public static String donation_title = "";
    public static String initial_donation_message = "";
    public static String donation_image_url = "";
    public static String donation_url = "";
    public static boolean is_system_browser = false;
}
