package com.tordaro.masterapp.model.firebase.stream;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Clone_URL_Update_Settings_Data {

    public String diltv_URL;
    public String swift_URL;
}
