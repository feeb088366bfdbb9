package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Update_App_Data {

    public String alert_title;
    public String alert_message;
    public boolean update_required;
    public String update_current_version;
    public String update_store_app_id;
    public boolean force;
    public String filename;
    public String download_url;
    public String progress_download_message;
    public String progress_install_message;
}
