package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Chromecast_Settings_Data {

    public String cast_agent;
    public String cast_referer;
    public String cast_package_name;
    public String progress_download_message;
    public String progress_install_message;
    public String filename;
    public String initial_cast_message;
    public String success_cast_message;
    public String cast_guide_image_url;
    public String download_url;
}
