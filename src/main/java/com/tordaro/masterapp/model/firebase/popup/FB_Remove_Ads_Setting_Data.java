package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Remove_Ads_Setting_Data {

    public boolean is_Share;
    public boolean is_Rate;
    public String inapp_base64EncodedPublicKey;
    public String inapp_remove_ads_sku;
    public String initial_remove_ads_message;
    public String success_remove_ads_message;
    public String success_remove_ads_Permanent_message;
    public int delay_Activation_Milisecond;
}
