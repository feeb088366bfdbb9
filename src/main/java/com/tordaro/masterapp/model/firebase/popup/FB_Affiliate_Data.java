package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Affiliate_Data {

    public String affiliate_btn_name;
    public String affiliate_dialog_title;
    public String affiliate_product_image_url;
    public String affiliate_product_title;
    public String affiliate_remind_id;
    public String affiliate_product_url;
    public boolean is_system_browser;
}
