/*
 * Application-wide string settings and one flag, kept as mutable public statics that start empty
 * or false until assigned.
 */
package com.tordaro.masterapp.model;

public class Settings_Model {

    public static boolean isDummy = false;
    public static String dummyURL = "";

    public static String facebook_page_id = "";
    public static String facebook_url = "";
    public static String share_message = "";


    public static String dummy_version = "";
    public static String developer_Id = "";

    public static String package_Id = "";
}
