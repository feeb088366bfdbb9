package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Donation_Settings_Data {

    public boolean isDonation;
    public String donation_title;
    public String initial_donation_message;
    public String donation_image_url;
    public String donation_url;
    public boolean is_system_browser;
}
