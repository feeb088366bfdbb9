package com.tordaro.masterapp.model.stream;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Clone_URL_Updater_Model {

    public static String diltv_URL = "";
    public static String swift_URL = "";
}
