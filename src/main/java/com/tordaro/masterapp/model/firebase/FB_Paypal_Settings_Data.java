package com.tordaro.masterapp.model.firebase;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Paypal_Settings_Data {

    public String currency;
    public String transaction_text;
    public String paypal_client_id;
}
