package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Ads_App_Data {

    public String ads_remind_id;
    public String ads_description;
    public String ads_app_package_id;
    public String ads_title;
    public String ads_thumbnail_url;
    public String ads_website_url;
    public String download_url;
    public String filename;
    public String ads_download_popup_title;
    public String ads_download_popup_description;
    public String progress_download_message;
    public String progress_install_message;
    public boolean is_system_browser;
}
