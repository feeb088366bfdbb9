package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Disclaimer_Setting_Data {

    public String initial_disclaimer_message;
}
