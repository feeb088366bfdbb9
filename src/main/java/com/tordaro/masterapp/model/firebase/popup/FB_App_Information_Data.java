package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_App_Information_Data {

    public String info_remind_id;
    public String info_initial_description;
    public String info_title;
    public String info_guide_image_url;
}
