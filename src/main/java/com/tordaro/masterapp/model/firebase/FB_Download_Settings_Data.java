package com.tordaro.masterapp.model.firebase;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Download_Settings_Data {

    public String filename;
    public String progress_download_message;
    public String progress_install_message;
    public String popup_title;
    public String popup_description;
}
