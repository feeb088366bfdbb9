package com.tordaro.masterapp.model.firebase.stream;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Live_Stream_Settings_Data {

    public boolean isAutoTokenUrlFromMainUrl;
    public String mainUrl;
    public String mainPass;
    public String channel_not_play_error_message;
    public String loginUrl;
    public String Password;
    public String loginUrlNew;
    public String PasswordNew;
    public String eboundUrl;
    public String HelloLogin;
    public String HelloUrl;
    public String HelloUrl1;
    public String PasswordHello;
    public String LiveTvUrl;
    public String LiveTvLogin;
    public String PasswordLiveTv;
    public String nexgtvUrl;
    public String nexgtvToken;
    public String nexgtvPass;
    public String dhamaka_main_url;
    public String dhamaka_main_password;
    public String dhamaka_encode_url;
    public String dhamaka_encode_password;
}
