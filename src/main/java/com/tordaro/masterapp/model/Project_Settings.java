/*
 * Global mutable state is shared across the app through public static fields. It covers the
 * YouTube Data API client, the current and base Activity, the billing processor, favourites, menu
 * and album lists, and the id or URL of the currently selected item. Nothing here synchronizes or
 * resets these values, so every reader relies on some caller having assigned them first.
 */
package com.tordaro.masterapp.model;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.api.services.youtube.YouTube;

import java.util.ArrayList;
import java.util.List;

public class Project_Settings {

    /**
     * The reference-typed fields such as this client, the activities and the lists start null, so
     * using them before they are assigned throws.
     */
    public static YouTube yt_DataApi = null;
    public static boolean dialogShown = false;
    public static boolean isAdsShown = true;
    public static boolean is_Other_Player_Lock = true;
    public static String title_Name = "";
    public static Activity current_context;
    public static Activity base_context;
    public static BillingProcessor billingProcessor ;
    public static FavoritelistVideos favorite_List;
    public static ArrayList<FavoritelistVideos> favorite_List_All;
    public static int current_Player = 1;
    public static List<Album> menu_List;
    public static String uniq_Id = "";
    public static String playlist_Id = "";
    public static String stream_Url = "";
    public static String search_keyword = "";
    public static String website_Url = "";
    public static String youtube_video_id = "";
    public static String custom_playlist_Id = "";
    public static String android_app_download_url = "";

    //Swift
    public static String swift_Data = "";
    public static String swift_TokenData = "";

    //Diltv
    public static String diltv_Data = "";

    public static String android_app_id = "";
    public static List<Album> album_List;
    public static String affiliate_product_url = "";


    /**
     * These two fixed int constants are distinct, so code comparing a value against them can tell
     * them apart.
     */
    public static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;
    public static final int REQUEST_PERMISSION_SETTING = 101;
    public static boolean sentToSettings = false;


}
