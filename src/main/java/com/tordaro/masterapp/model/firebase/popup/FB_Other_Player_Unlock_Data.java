package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Other_Player_Unlock_Data {

    public String inapp_base64EncodedPublicKey;
    public String inapp_other_player_sku;
    public String initial_other_player_message;
    public String success_other_player_Permanent_message;
    public String other_player_image_url;
}
