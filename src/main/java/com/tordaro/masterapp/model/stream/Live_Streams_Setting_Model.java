/*
 * Static mirror of FB_Live_Stream_Settings_Data: each of its fields appears here under the same
 * name. Each one starts empty or false, so screens see blank settings rather than null before the
 * fill.
 */
package com.tordaro.masterapp.model.stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Live_Streams_Setting_Model {

    public static boolean isAutoTokenUrlFromMainUrl = false;
    public static String mainUrl = "";
    public static String mainPass = "";
    public static String channel_not_play_error_message = "";
    public static String loginUrl = "";
    public static String Password = "";
    public static String loginUrlNew = "";
    public static String PasswordNew = "";
    public static String eboundUrl = "";
    public static String HelloLogin = "";
    public static String HelloUrl = "";
    public static String HelloUrl1 = "";
    public static String PasswordHello = "";
    public static String LiveTvUrl = "";
    public static String LiveTvLogin = "";
    public static String PasswordLiveTv = "";
    public static String nexgtvUrl = "";
    public static String nexgtvToken = "";
    public static String nexgtvPass = "";
    public static String dhamaka_main_url = "";
    public static String dhamaka_main_password = "";
    public static String dhamaka_encode_url = "";
    public static String dhamaka_encode_password = "";
    /**
     * This is the only member without a counterpart in FB_Live_Stream_Settings_Data. It is a
     * single mutable list, created empty when the class loads and shared by all code that uses the
     * class.
     */
    public static List<String> dhamakatvUrl = new ArrayList<>();
}
