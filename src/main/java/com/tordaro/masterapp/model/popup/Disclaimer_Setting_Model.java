package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Disclaimer_Setting_Model {

    public static String initial_disclaimer_message = "";
}
