package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Paypal_Settings {

    public static String currency = "";
    public static String transaction_text = "";
    public static String paypal_client_id = "";
}
