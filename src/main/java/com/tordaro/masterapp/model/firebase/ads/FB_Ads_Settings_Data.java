package com.tordaro.masterapp.model.firebase.ads;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Ads_Settings_Data {

    public boolean is_Banner_Ads;
    public boolean is_StreamPlayer_Banner_Ads;
    public boolean is_Interstitial_Ads;
    public int ads_Delay;
    public int ads_On_Cancel_Delay;
}
