package com.tordaro.masterapp.model.firebase;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Settings_Data {

    public String facebook_page_id;
    public boolean isDummy;
    public String developer_Id;
    public String dummyURL;
    public String package_Id;
    public String share_message;
    public String dummy_version;
    public String facebook_url;
}
