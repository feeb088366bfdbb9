package com.tordaro.masterapp.model.firebase.ads;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Appnext_Ads_Data {

    public boolean is_Ads;
    public int visibility_Percentage;
    public String banner_ad_unit_id;
    public String interstitial_ad_unit_id;
    public String rewarded_video_ad_unit_id;
}
