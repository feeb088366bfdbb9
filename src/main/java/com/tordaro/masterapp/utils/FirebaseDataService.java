/*
 * Loads the app's remote configuration from the Firebase Realtime Database, copies it into static
 * fields of many model classes, and then fills in album thumbnail and banner images, some of them
 * through YouTube lookups. A caller takes the shared instance and calls setContext before
 * loadDataFromFirebase. setContext builds the YouTube client, binds the callback, opens
 * preferences and restores the saved favorites; loadDataFromFirebase then registers a listener on
 * the database root. Each snapshot is dispatched by child key, and the Channel_List node is walked
 * recursively by getMenu into a tree of albums. retryDynamicImage starts counted async playlist
 * lookups, and OnDatasetChangedCallBack fires once that count is back at zero; storeDataLocally
 * writes the favorites back under the key setContext reads them from.
 */
package com.tordaro.masterapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.Pair;

import com.firebase.client.Firebase;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.async.GetPlaylistAsyncTask;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.CustomPlaylistModel;
import com.tordaro.masterapp.model.Display_Settings_Model;
import com.tordaro.masterapp.model.Download_Setting_Model;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.ads.Appnext_Ads_Model;
import com.tordaro.masterapp.model.ads.Facebook_Ads_Model;
import com.tordaro.masterapp.model.ads.Google_Ads_Model;
import com.tordaro.masterapp.model.ads.Startapp_Ads_Model;
import com.tordaro.masterapp.model.firebase.FB_Display_Settings_Data;
import com.tordaro.masterapp.model.firebase.FB_Download_Settings_Data;
import com.tordaro.masterapp.model.firebase.FB_Paypal_Settings_Data;
import com.tordaro.masterapp.model.firebase.FB_Settings_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Ads_Settings_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Appnext_Ads_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Facebook_Ads_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Google_Ads_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Startapp_Ads_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Ads_App_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Affiliate_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_App_Information_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Chromecast_Settings_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Disclaimer_Setting_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Donation_Settings_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Feedback_Settings_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Other_Player_Unlock_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Remove_Ads_Setting_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Update_App_Data;
import com.tordaro.masterapp.model.firebase.stream.FB_Clone_URL_Update_Settings_Data;
import com.tordaro.masterapp.model.firebase.stream.FB_Live_Stream_Settings_Data;
import com.tordaro.masterapp.model.popup.Ads_Popup_Model;
import com.tordaro.masterapp.model.popup.Affiliate_Popup_Model;
import com.tordaro.masterapp.model.popup.App_Information_Popup_Model;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.popup.Disclaimer_Setting_Model;
import com.tordaro.masterapp.model.popup.Donation_Settings;
import com.tordaro.masterapp.model.popup.Feedback_Settings_Model;
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.model.popup.Paypal_Settings;
import com.tordaro.masterapp.model.popup.Remove_Ads_Setting_Model;
import com.tordaro.masterapp.model.popup.Update_App_Model;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Parsed values are not kept in this object but in static fields of the model classes, so every
 * snapshot overwrites what the rest of the app reads, and a branch missing from a snapshot leaves
 * its model holding the values from the previous one.
 */
public class FirebaseDataService
{
    /**
     * Both database fields are assigned only in loadDataFromFirebase; mRef is the root reference
     * the value listener is attached to.
     */
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mRef;
    /**
     * Set by setContext and read inside the listener for resources, the package manager and
     * preferences, so setContext has to run before the first snapshot arrives.
     */
    private Context context;
    private Gson gson;
    /**
     * The same object as context, cast to the callback type; it stays null until setContext runs,
     * which is why every call site checks it.
     */
    private OnDatasetChangedCallBack monDatasetChangedCallBack;

    private YouTube mYoutubeDataApi;
    /**
     * Number of playlist lookups started by retryDynamicImage whose results have not yet come
     * back; it is raised per lookup and lowered in handleGetDynamicImageResult. For example, three
     * albums needing lookups take it from 0 to 3, and the callback fires when the third result
     * brings it back to 0. It belongs to the single instance, so lookups from an earlier snapshot
     * still in flight count toward the same zero.
     */
    private int loadingCounter = 0;
    /**
     * The JSON factory and HTTP transport are created once per instance and handed to the YouTube
     * client in setContext.
     */
    private final GsonFactory mJsonFactory = new GsonFactory();
    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();


    /**
     * Holds the instance handed out by getInstance; it is created on the first call and reused
     * after that.
     */
    static FirebaseDataService instance;


    /**
     * Lazily creates and returns the shared instance. The constructor is public as well, and any
     * new instance resets the static Project_Settings lists, so callers are expected to go through
     * this method.
     */
    public static FirebaseDataService getInstance()
    {
        if (instance == null)
        {
            instance = new FirebaseDataService();
        }
        return instance;
    }

    /**
     * Preferences file named after the app's package; it is null until setContext runs, and both
     * storeDataLocally and the Feedback_Setting branch write through it.
     */
    public SharedPreferences share_Preferences=null;
    /**
     * Resets the shared favorites, current favorite list, website URL and album list in
     * Project_Settings to empty values. Creating an instance therefore discards any lists already
     * held there.
     */
    public FirebaseDataService()
    {
        gson = new Gson();
        Project_Settings.favorite_List_All=new ArrayList<FavoritelistVideos>();
        Project_Settings.favorite_List = new FavoritelistVideos("");
        Project_Settings.website_Url="";
        Project_Settings.album_List=new ArrayList<Album>();
    }



    /**
     * The context passed in must implement OnDatasetChangedCallBack, because the cast below throws
     * ClassCastException otherwise. The app_name string resource becomes the YouTube client's
     * application name, and the package name names the preferences file.
     */
    public void setContext(Context context)
    {
        this.context = context;
        // YouTube client with no request initializer, shared through Project_Settings.yt_DataApi
        // for the playlist lookups.
        // The system property masterapp.youtube.root.url points the client at another server.
        mYoutubeDataApi = new YouTube.Builder(mTransport, mJsonFactory, null)
                .setRootUrl(System.getProperty("masterapp.youtube.root.url", YouTube.DEFAULT_ROOT_URL))
                .setApplicationName(context.getResources().getString(R.string.app_name)).build();
        // Published through Project_Settings so the GetPlaylistAsyncTask instances in
        // retryDynamicImage use this client.
        Project_Settings.yt_DataApi = mYoutubeDataApi;
        // Clearing the field before assigning it means a context that fails the cast leaves no
        // callback from an earlier call behind.
        monDatasetChangedCallBack=null;
        monDatasetChangedCallBack = (OnDatasetChangedCallBack) context;
        // Gives the com.firebase.client library its Android context; the value listener itself
        // goes through FirebaseDatabase.
        Firebase.setAndroidContext(context);
        share_Preferences =context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        // An empty string means no favorites were ever saved, and the empty list from the
        // constructor is kept. The dialogShown flag defaults to false and current_Player defaults
        // to 1 when the keys are absent.
        String json_data=share_Preferences.getString("All_FavoriteList", "");
        Project_Settings.dialogShown=share_Preferences.getBoolean("dialogShown", false);
        Project_Settings.current_Player=share_Preferences.getInt("current_Player", 1);
        if (gson==null)
        {
            gson = new Gson();
        }

        if (!json_data.equalsIgnoreCase(""))
        {
            // The TypeToken keeps the generic element type, so Gson builds FavoritelistVideos
            // objects instead of generic maps; the parsed list replaces the one from the
            // constructor.
            Type type = new TypeToken<ArrayList<FavoritelistVideos>>() {}.getType();
            Project_Settings.favorite_List_All = gson.fromJson(json_data, type);
        }

    }

    /**
     * Serializes the whole favorites list to JSON under All_FavoriteList, the key setContext
     * parses on the next start. apply() writes in the background without blocking, and
     * share_Preferences must already be set by setContext.
     */
    public void storeDataLocally()
    {
        if (gson==null)
        {
            gson = new Gson();
        }
        String json = gson.toJson(Project_Settings.favorite_List_All);
        share_Preferences.edit().putString("All_FavoriteList", json).apply();
    }

    public void loadDataFromFirebase()
    {
        // Uses the default database instance and a reference to its root, so each snapshot carries
        // the whole tree and the show identifier node is selected below.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mRef = mFirebaseDatabase.getReference();
        // keepSynced(true) tells the Firebase client to keep the root cached and synced locally
        // even when no listener is attached.
        mRef.keepSynced(true);
        // A value listener runs once with the current data and again after every change to the
        // root, so all the static models are reassigned whenever the remote configuration is
        // edited, not only at start-up.
        mRef.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {

                try
                {
                    // Only the children of the node named by the show_Identifier string resource
                    // are read. Each child key selects one branch through a case-insensitive
                    // comparison, and keys that match no branch are skipped.
                    for (DataSnapshot dsp : dataSnapshot.child(context.getResources().getString(R.string.show_Identifier)).getChildren())
                    {

                        // Prints each configuration key to standard output as it is visited.
                        System.out.println(dsp.getKey());
                        String data_type=dsp.getKey();

                        if (data_type.equalsIgnoreCase("Admob_Settings"))

                        {
                           // getValue maps the node onto the data class by field name, and the
                           // values are then copied field by field into the static Admob_Settings.
                           FB_Ads_Settings_Data fb_ads_settings_data=dsp.getValue(FB_Ads_Settings_Data.class);

                            Admob_Settings.is_Banner_Ads=fb_ads_settings_data.is_Banner_Ads;
                            Admob_Settings.is_StreamPlayer_Banner_Ads=fb_ads_settings_data.is_StreamPlayer_Banner_Ads;
                            Admob_Settings.is_Interstitial_Ads=fb_ads_settings_data.is_Interstitial_Ads;
                            Admob_Settings.ads_Delay=fb_ads_settings_data.ads_Delay;
                            Admob_Settings.ads_On_Cancel_Delay=fb_ads_settings_data.ads_On_Cancel_Delay;



                            // The google_ads, facebook_ads, startapp_ads and appnext_ads children
                            // must all exist under Admob_Settings, or getValue returns null here
                            // and the rest of the snapshot is skipped.
                            FB_Google_Ads_Data fb_google_ads_data=dsp.child("google_ads").getValue(FB_Google_Ads_Data.class);
                            // The ad network nodes are read after the top-level ad fields, so if
                            // one of them is missing, the fields assigned before it keep their new
                            // values while the later ones keep the old.
                            Google_Ads_Model.is_Ads=fb_google_ads_data.is_Ads;
                            Google_Ads_Model.visibility_Percentage=fb_google_ads_data.visibility_Percentage;
                            Google_Ads_Model.ads_app_id=fb_google_ads_data.ads_app_id;
                            Google_Ads_Model.banner_ad_unit_id=fb_google_ads_data.banner_ad_unit_id;
                            Google_Ads_Model.interstitial_ad_unit_id=fb_google_ads_data.interstitial_ad_unit_id;
                            Google_Ads_Model.native_ad_unit_id=fb_google_ads_data.native_ad_unit_id;
                            Google_Ads_Model.rewarded_video_ad_unit_id=fb_google_ads_data.rewarded_video_ad_unit_id;

                            FB_Facebook_Ads_Data fb_facebook_ads_data=dsp.child("facebook_ads").getValue(FB_Facebook_Ads_Data.class);
                            Facebook_Ads_Model.is_Ads=fb_facebook_ads_data.is_Ads;
                            Facebook_Ads_Model.visibility_Percentage=fb_facebook_ads_data.visibility_Percentage;
                            Facebook_Ads_Model.ads_app_id=fb_facebook_ads_data.ads_app_id;
                            Facebook_Ads_Model.banner_ad_unit_id=fb_facebook_ads_data.banner_ad_unit_id;
                            Facebook_Ads_Model.interstitial_ad_unit_id=fb_facebook_ads_data.interstitial_ad_unit_id;


                            FB_Startapp_Ads_Data fb_startapp_ads_data=dsp.child("startapp_ads").getValue(FB_Startapp_Ads_Data.class);
                            Startapp_Ads_Model.is_Ads=fb_startapp_ads_data.is_Ads;
                            Startapp_Ads_Model.visibility_Percentage=fb_startapp_ads_data.visibility_Percentage;
                            Startapp_Ads_Model.ads_app_id=fb_startapp_ads_data.ads_app_id;


                            FB_Appnext_Ads_Data fb_appnext_ads_data=dsp.child("appnext_ads").getValue(FB_Appnext_Ads_Data.class);
                            Appnext_Ads_Model.is_Ads=fb_appnext_ads_data.is_Ads;
                            Appnext_Ads_Model.visibility_Percentage=fb_appnext_ads_data.visibility_Percentage;
                            Appnext_Ads_Model.banner_ad_unit_id=fb_appnext_ads_data.banner_ad_unit_id;
                            Appnext_Ads_Model.interstitial_ad_unit_id=fb_appnext_ads_data.interstitial_ad_unit_id;
                            Appnext_Ads_Model.rewarded_video_ad_unit_id=fb_appnext_ads_data.rewarded_video_ad_unit_id;


                        } else if (data_type.equalsIgnoreCase("Update_App"))

                        {

                            // This branch and most of those below follow one pattern: map the node
                            // onto its FB_ data class, then copy each field into the static model
                            // of the same topic.
                            FB_Update_App_Data fb_update_app_data=dsp.getValue(FB_Update_App_Data.class);

                            Update_App_Model.alert_title=fb_update_app_data.alert_title;
                            Update_App_Model.alert_message=fb_update_app_data.alert_message;
                            Update_App_Model.update_required=fb_update_app_data.update_required;
                            Update_App_Model.update_current_version=fb_update_app_data.update_current_version;
                            Update_App_Model.update_store_app_id=fb_update_app_data.update_store_app_id;

                            Update_App_Model.force=fb_update_app_data.force;


                            Update_App_Model.filename=fb_update_app_data.filename;
                            Update_App_Model.download_url=fb_update_app_data.download_url;
                            Update_App_Model.progress_download_message=fb_update_app_data.progress_download_message;
                            Update_App_Model.progress_install_message=fb_update_app_data.progress_install_message;

                        } else if (data_type.equalsIgnoreCase("Donation_Settings"))

                        {
                            FB_Donation_Settings_Data fb_donation_settings_data=dsp.getValue(FB_Donation_Settings_Data.class);

                            // Copied fields include the system-browser flag, which decides how the
                            // donation URL is opened by whatever reads this model.
                            Donation_Settings.isDonation = fb_donation_settings_data.isDonation;
                            Donation_Settings.donation_title = fb_donation_settings_data.donation_title;
                            Donation_Settings.initial_donation_message = fb_donation_settings_data.initial_donation_message;
                            Donation_Settings.donation_image_url = fb_donation_settings_data.donation_image_url;
                            Donation_Settings.donation_url = fb_donation_settings_data.donation_url;



                            Donation_Settings.is_system_browser = fb_donation_settings_data.is_system_browser;

                        } else if (data_type.equalsIgnoreCase("Paypal_Settings"))

                        {
                            // Only the currency, transaction text and client id are taken from the
                            // Paypal_Settings node.
                            FB_Paypal_Settings_Data fb_paypal_settings_data=dsp.getValue(FB_Paypal_Settings_Data.class);
                            Paypal_Settings.currency=fb_paypal_settings_data.currency;
                            Paypal_Settings.transaction_text=fb_paypal_settings_data.transaction_text;
                            Paypal_Settings.paypal_client_id=fb_paypal_settings_data.paypal_client_id;


                        } else if (data_type.equalsIgnoreCase("Ads_Popup"))

                        {
                            // The popup's remind id, links, download file name and progress texts
                            // are copied; the is_system_browser flag goes along with them.
                            FB_Ads_App_Data fb_ads_app_data=dsp.getValue(FB_Ads_App_Data.class);

                            Ads_Popup_Model.ads_remind_id=fb_ads_app_data.ads_remind_id;
                            Ads_Popup_Model.ads_description=fb_ads_app_data.ads_description;
                            Ads_Popup_Model.ads_app_package_id=fb_ads_app_data.ads_app_package_id;
                            Ads_Popup_Model.ads_title=fb_ads_app_data.ads_title;
                            Ads_Popup_Model.ads_thumbnail_url=fb_ads_app_data.ads_thumbnail_url;
                            Ads_Popup_Model.ads_website_url=fb_ads_app_data.ads_website_url;
                            Ads_Popup_Model.download_url=fb_ads_app_data.download_url;

                            Ads_Popup_Model.filename=fb_ads_app_data.filename;
                            Ads_Popup_Model.ads_download_popup_title=fb_ads_app_data.ads_download_popup_title;
                            Ads_Popup_Model.ads_download_popup_description=fb_ads_app_data.ads_download_popup_description;
                            Ads_Popup_Model.progress_download_message=fb_ads_app_data.progress_download_message;
                            Ads_Popup_Model.progress_install_message=fb_ads_app_data.progress_install_message;

                            Ads_Popup_Model.is_system_browser=fb_ads_app_data.is_system_browser;

                        }else if (data_type.equalsIgnoreCase("Feedback_Setting"))

                        {
                            FB_Feedback_Settings_Data fb_feedback_settings_data=dsp.getValue(FB_Feedback_Settings_Data.class);
                            Feedback_Settings_Model.feedback_Title = fb_feedback_settings_data.feedback_Title;
                            Feedback_Settings_Model.feedback_Email = fb_feedback_settings_data.feedback_Email;
                            Feedback_Settings_Model.feedback_CC_Email = fb_feedback_settings_data.feedback_CC_Email;
                            Feedback_Settings_Model.feedback_Subject = fb_feedback_settings_data.feedback_Subject;
                            Feedback_Settings_Model.feedback_Message = fb_feedback_settings_data.feedback_Message;
                            Feedback_Settings_Model.initial_Feedback_Text = fb_feedback_settings_data.initial_Feedback_Text;


                            // The two feedback addresses are also stored in preferences under
                            // their own keys, so they stay available from storage across launches,
                            // while the other feedback fields live only in memory.
                            SharedPreferences.Editor editor = FirebaseDataService.this.share_Preferences.edit();
                            editor.putString("feedback_Email", Feedback_Settings_Model.feedback_Email);
                            editor.putString("feedback_CC_Email", Feedback_Settings_Model.feedback_CC_Email);
                            editor.apply();

                        } else if (data_type.equalsIgnoreCase("Display_Settings"))

                        {

                            // Layout values are split by main and sub screens, landscape and
                            // portrait, and phone and tablet, giving eight grid settings before
                            // the banner and thumbnail options.
                            FB_Display_Settings_Data fb_display_settings_data=dsp.getValue(FB_Display_Settings_Data.class);

                            Display_Settings_Model.main_L_Mob = fb_display_settings_data.main_L_Mob;
                            Display_Settings_Model.main_L_Tab = fb_display_settings_data.main_L_Tab;
                            Display_Settings_Model.main_P_Mob = fb_display_settings_data.main_P_Mob;
                            Display_Settings_Model.main_P_Tab = fb_display_settings_data.main_P_Tab;

                            Display_Settings_Model.sub_L_Mob = fb_display_settings_data.sub_L_Mob;
                            Display_Settings_Model.sub_L_Tab = fb_display_settings_data.sub_L_Tab;
                            Display_Settings_Model.sub_P_Mob = fb_display_settings_data.sub_P_Mob;
                            Display_Settings_Model.sub_P_Tab = fb_display_settings_data.sub_P_Tab;


                            Display_Settings_Model.is_Hd_Banner = fb_display_settings_data.is_Hd_Banner;
                            Display_Settings_Model.is_Hd_Thumbnail = fb_display_settings_data.is_Hd_Thumbnail;
                            Display_Settings_Model.main_Banner_Duration = fb_display_settings_data.main_Banner_Duration;
                            Display_Settings_Model.sub_Banner_Duration = fb_display_settings_data.sub_Banner_Duration;
                            Display_Settings_Model.is_Main_Banner_Text = fb_display_settings_data.is_Main_Banner_Text;
                            Display_Settings_Model.is_Sub_Banner_Text = fb_display_settings_data.is_Sub_Banner_Text;
                            Display_Settings_Model.main_Grid_Margin = fb_display_settings_data.main_Grid_Margin;
                            Display_Settings_Model.sub_Grid_Margin = fb_display_settings_data.sub_Grid_Margin;
                            Display_Settings_Model.main_Banner_Height = fb_display_settings_data.main_Banner_Height;
                            Display_Settings_Model.sub_Banner_Height = fb_display_settings_data.sub_Banner_Height;
                            Display_Settings_Model.is_Main_Banner = fb_display_settings_data.is_Main_Banner;
                            Display_Settings_Model.is_Sub_Banner = fb_display_settings_data.is_Sub_Banner;
                            Display_Settings_Model.default_Banner_Url = fb_display_settings_data.default_Banner_Url;
                            // The two default URLs are the fallbacks retryDynamicImage uses for
                            // albums with an empty thumbnail or banner URL.
                            Display_Settings_Model.default_Thumbnail_Url = fb_display_settings_data.default_Thumbnail_Url;



                        } else if (data_type.equalsIgnoreCase("Settings"))

                        {
                            FB_Settings_Data fb_settings_data=dsp.getValue(FB_Settings_Data.class);
                            // facebook_page_id has to be present in the Settings node, because
                            // calling toString on an absent value throws, and the outer catch then
                            // ends parsing of this snapshot.
                            Settings_Model.facebook_page_id = fb_settings_data.facebook_page_id.toString();
                            Settings_Model.isDummy = fb_settings_data.isDummy;
                            Settings_Model.developer_Id = fb_settings_data.developer_Id;
                            Settings_Model.dummyURL = fb_settings_data.dummyURL;
                            Settings_Model.package_Id = fb_settings_data.package_Id;
                            Settings_Model.share_message = fb_settings_data.share_message;
                            // dummy_version is compared with the installed version name after the
                            // loop.
                            Settings_Model.dummy_version = fb_settings_data.dummy_version;
                            Settings_Model.facebook_url = fb_settings_data.facebook_url;



                        } else if (data_type.equalsIgnoreCase("Live_Streams_Setting"))
                        {
                            // The stream node's URLs, logins and passwords are copied as plain
                            // strings into Live_Streams_Setting_Model.
                            FB_Live_Stream_Settings_Data fb_live_stream_settings_data=dsp.getValue(FB_Live_Stream_Settings_Data.class);
                            Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl = fb_live_stream_settings_data.isAutoTokenUrlFromMainUrl;
                            Live_Streams_Setting_Model.mainUrl = fb_live_stream_settings_data.mainUrl;
                            Live_Streams_Setting_Model.mainPass = fb_live_stream_settings_data.mainPass;
                            Live_Streams_Setting_Model.channel_not_play_error_message = fb_live_stream_settings_data.channel_not_play_error_message;
                            Live_Streams_Setting_Model.loginUrl = fb_live_stream_settings_data.loginUrl;
                            Live_Streams_Setting_Model.Password = fb_live_stream_settings_data.Password;
                            Live_Streams_Setting_Model.loginUrlNew = fb_live_stream_settings_data.loginUrlNew;
                            Live_Streams_Setting_Model.PasswordNew = fb_live_stream_settings_data.PasswordNew;
                            Live_Streams_Setting_Model.eboundUrl = fb_live_stream_settings_data.eboundUrl;
                            Live_Streams_Setting_Model.HelloLogin = fb_live_stream_settings_data.HelloLogin;
                            Live_Streams_Setting_Model.HelloUrl = fb_live_stream_settings_data.HelloUrl;
                            Live_Streams_Setting_Model.HelloUrl1 = fb_live_stream_settings_data.HelloUrl1;
                            Live_Streams_Setting_Model.PasswordHello =fb_live_stream_settings_data.PasswordHello;
                            Live_Streams_Setting_Model.LiveTvUrl = fb_live_stream_settings_data.LiveTvUrl;
                            Live_Streams_Setting_Model.LiveTvLogin = fb_live_stream_settings_data.LiveTvLogin;
                            Live_Streams_Setting_Model.PasswordLiveTv = fb_live_stream_settings_data.PasswordLiveTv;
                            Live_Streams_Setting_Model.nexgtvUrl =fb_live_stream_settings_data.nexgtvUrl;
                            Live_Streams_Setting_Model.nexgtvToken = fb_live_stream_settings_data.nexgtvToken;
                            Live_Streams_Setting_Model.nexgtvPass = fb_live_stream_settings_data.nexgtvPass;
                            Live_Streams_Setting_Model.dhamaka_main_url = fb_live_stream_settings_data.dhamaka_main_url;
                            Live_Streams_Setting_Model.dhamaka_main_password = fb_live_stream_settings_data.dhamaka_main_password;
                            Live_Streams_Setting_Model.dhamaka_encode_url = fb_live_stream_settings_data.dhamaka_encode_url;
                            Live_Streams_Setting_Model.dhamaka_encode_password = fb_live_stream_settings_data.dhamaka_encode_password;
                            // A fresh list replaces the old one on each snapshot, so URLs from an
                            // earlier snapshot do not pile up.
                            Live_Streams_Setting_Model.dhamakatvUrl =new ArrayList<>();

                            for (DataSnapshot item:dsp.child("dhamakatvUrl").getChildren()){
                                // Each child of dhamakatvUrl is expected to hold a url child; its
                                // value is appended in the order the children are returned.
                                Live_Streams_Setting_Model.dhamakatvUrl.add(item.child("url").getValue().toString());
                            }
                        }else if (data_type.equalsIgnoreCase("Clone_URL_Updater"))

                        {
                            FB_Clone_URL_Update_Settings_Data fb_clone_url_update_settings_data=dsp.getValue(FB_Clone_URL_Update_Settings_Data.class);


                            // Only the two clone URLs are read from this node.
                            Clone_URL_Updater_Model.diltv_URL =fb_clone_url_update_settings_data.diltv_URL;
                            Clone_URL_Updater_Model.swift_URL =fb_clone_url_update_settings_data.swift_URL;



                        }else if (data_type.equalsIgnoreCase("Chromecast_Setting"))

                        {
                            // Chromecast settings include both user-facing messages and download
                            // details, such as the file name, URL and progress texts.
                            FB_Chromecast_Settings_Data fb_chromecast_settings_data=dsp.getValue(FB_Chromecast_Settings_Data.class);
                            Chromecast_Settings_Model.cast_agent = fb_chromecast_settings_data.cast_agent;
                            Chromecast_Settings_Model.cast_referer = fb_chromecast_settings_data.cast_referer;
                            Chromecast_Settings_Model.cast_package_name = fb_chromecast_settings_data.cast_package_name;
                            Chromecast_Settings_Model.progress_download_message=fb_chromecast_settings_data.progress_download_message;
                            Chromecast_Settings_Model.progress_install_message=fb_chromecast_settings_data.progress_install_message;
                            Chromecast_Settings_Model.filename=fb_chromecast_settings_data.filename;
                            Chromecast_Settings_Model.initial_cast_message = fb_chromecast_settings_data.initial_cast_message;
                            Chromecast_Settings_Model.success_cast_message = fb_chromecast_settings_data.success_cast_message;
                            Chromecast_Settings_Model.cast_guide_image_url = fb_chromecast_settings_data.cast_guide_image_url;
                            Chromecast_Settings_Model.download_url=fb_chromecast_settings_data.download_url;



                        } else if (data_type.equalsIgnoreCase("App_Download_Setting"))

                        {
                            // Shared download popup texts and file name for app downloads.
                            FB_Download_Settings_Data fb_download_settings_data=dsp.getValue(FB_Download_Settings_Data.class);

                            Download_Setting_Model.filename = fb_download_settings_data.filename;
                            Download_Setting_Model.progress_download_message = fb_download_settings_data.progress_download_message;
                            Download_Setting_Model.progress_install_message = fb_download_settings_data.progress_install_message;
                            Download_Setting_Model.popup_title = fb_download_settings_data.popup_title;
                            Download_Setting_Model.popup_description = fb_download_settings_data.popup_description;



                        } else if (data_type.equalsIgnoreCase("App_Information_Popup"))

                        {

                            // Fields for the information popup, including the remind id and a
                            // guide image URL.
                            FB_App_Information_Data fb_app_information_data=dsp.getValue(FB_App_Information_Data.class);

                            App_Information_Popup_Model.info_remind_id=fb_app_information_data.info_remind_id;
                            App_Information_Popup_Model.info_initial_description=fb_app_information_data.info_initial_description;
                            App_Information_Popup_Model.info_title=fb_app_information_data.info_title;
                            App_Information_Popup_Model.info_guide_image_url=fb_app_information_data.info_guide_image_url;


                        } else if (data_type.equalsIgnoreCase("Affiliate_Popup"))

                        {
                            // Affiliate popup values; getMenu reads the same five affiliate fields
                            // per album, separately from these.
                            FB_Affiliate_Data fb_affiliate_data=dsp.getValue(FB_Affiliate_Data.class);


                            Affiliate_Popup_Model.affiliate_btn_name=fb_affiliate_data.affiliate_btn_name;
                            Affiliate_Popup_Model.affiliate_dialog_title=fb_affiliate_data.affiliate_dialog_title;
                            Affiliate_Popup_Model.affiliate_product_image_url=fb_affiliate_data.affiliate_product_image_url;
                            Affiliate_Popup_Model.affiliate_product_title=fb_affiliate_data.affiliate_product_title;
                            Affiliate_Popup_Model.affiliate_remind_id=fb_affiliate_data.affiliate_remind_id;
                            Affiliate_Popup_Model.affiliate_product_url=fb_affiliate_data.affiliate_product_url;
                            Affiliate_Popup_Model.is_system_browser=fb_affiliate_data.is_system_browser;



                        } else if (data_type.equalsIgnoreCase("Remove_Ads_Setting"))

                        {
                            FB_Remove_Ads_Setting_Data fb_remove_ads_setting_data=dsp.getValue(FB_Remove_Ads_Setting_Data.class);

                            // The in-app purchase flag is set to true whenever this node exists,
                            // whatever the node holds; the remaining fields come from the data.
                            Remove_Ads_Setting_Model.is_Inapp_Purchase = true;
                            Remove_Ads_Setting_Model.is_Share = fb_remove_ads_setting_data.is_Share;
                            Remove_Ads_Setting_Model.is_Rate = fb_remove_ads_setting_data.is_Rate;
                            Remove_Ads_Setting_Model.inapp_base64EncodedPublicKey = fb_remove_ads_setting_data.inapp_base64EncodedPublicKey;
                            Remove_Ads_Setting_Model.inapp_remove_ads_sku = fb_remove_ads_setting_data.inapp_remove_ads_sku;
                            Remove_Ads_Setting_Model.initial_remove_ads_message = fb_remove_ads_setting_data.initial_remove_ads_message;
                            Remove_Ads_Setting_Model.success_remove_ads_message = fb_remove_ads_setting_data.success_remove_ads_message;
                            Remove_Ads_Setting_Model.success_remove_ads_Permanent_message =fb_remove_ads_setting_data.success_remove_ads_Permanent_message;
                            Remove_Ads_Setting_Model.delay_Activation_Milisecond = fb_remove_ads_setting_data.delay_Activation_Milisecond;



                        }else if (data_type.equalsIgnoreCase("Other_Player_Unlock"))

                        {
                            FB_Other_Player_Unlock_Data fb_other_player_unlock_data=dsp.getValue(FB_Other_Player_Unlock_Data.class);

                            // As with Remove_Ads_Setting, the purchase flag is forced to true when
                            // the node is present.
                            Other_Player_Unlock_Model.is_Inapp_Purchase = true;
                            Other_Player_Unlock_Model.inapp_base64EncodedPublicKey = fb_other_player_unlock_data.inapp_base64EncodedPublicKey;
                            Other_Player_Unlock_Model.inapp_other_player_sku = fb_other_player_unlock_data.inapp_other_player_sku;
                            Other_Player_Unlock_Model.initial_other_player_message = fb_other_player_unlock_data.initial_other_player_message;
                            Other_Player_Unlock_Model.success_other_player_Permanent_message = fb_other_player_unlock_data.success_other_player_Permanent_message;
                            Other_Player_Unlock_Model.other_player_image_url = fb_other_player_unlock_data.other_player_image_url;


                        }else if (data_type.equalsIgnoreCase("Disclaimer_Setting"))

                        {

                            FB_Disclaimer_Setting_Data fb_disclaimer_setting_data=dsp.getValue(FB_Disclaimer_Setting_Data.class);

                            // Only the initial disclaimer message is read.
                            Disclaimer_Setting_Model.initial_disclaimer_message = fb_disclaimer_setting_data.initial_disclaimer_message;


                        } else if (data_type.equalsIgnoreCase("Channel_List"))
                        {
                            // The list is cleared before it is rebuilt so a changed snapshot
                            // replaces the albums instead of appending to them; getMenu fills and
                            // returns the same list object.
                            Project_Settings.album_List.clear();
                            Project_Settings.album_List = getMenu(dsp, Project_Settings.album_List);
                        }
                    }
                    // Dummy mode only applies when the dummy version is unset or matches this app's version
                    if (Settings_Model.isDummy)
                    {

                        // Example: with dummy_version "2.0" and an installed version "1.5",
                        // isDummy is switched off. With "" or "1.5", banner ads are turned off,
                        // the delays become 200 and 100, and the page id is replaced. isDummy is
                        // only read from the Settings node, so a snapshot without that node reuses
                        // the previous value.
                        if (!Settings_Model.dummy_version.equalsIgnoreCase("") && !Settings_Model.dummy_version.equalsIgnoreCase(getVersionInfo()))
                        {
                            Settings_Model.isDummy = false;
                        } else
                        {
                            Admob_Settings.is_Banner_Ads = false;

                            Admob_Settings.ads_Delay = 200;
                            Admob_Settings.ads_On_Cancel_Delay = 100;
                            Settings_Model.facebook_page_id = "000000000";
                        }

                    }

                    // Runs after every successful snapshot, including one without Channel_List,
                    // and then works on whatever album list is currently held.
                    retryDynamicImage(Project_Settings.album_List);
                } catch (Error | RuntimeException e)
                {
                    // Any Error or RuntimeException thrown during parsing, such as a null from a
                    // missing node, stops the loop at that point. Models assigned before the
                    // failure keep their new values and the rest keep the old ones, and the
                    // callback is still invoked so the receiver gets its signal.
                    if (monDatasetChangedCallBack != null)
                    {
                        monDatasetChangedCallBack.call_DataSetChanged();
                    }
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError)
            {
                // When the read is cancelled, for example when it is refused by database rules, no
                // model is changed, but the callback still fires.
                if (monDatasetChangedCallBack != null)
                {
                    monDatasetChangedCallBack.call_DataSetChanged();
                }
            }
        });
        // Logged right after registration, before any snapshot arrives, because the listener is
        // called asynchronously.
        Log.d("Jump : ", "True");
    }



    /**
     * Returns this package's versionName, or an empty string if the package lookup throws
     * NameNotFoundException. With an empty result and a non-empty dummy_version, the dummy check
     * switches dummy mode off.
     */
    private String getVersionInfo()
    {
        String version = "";

        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Sorts the list in place by ascending album id, comparing by subtraction: ids 3 and 7 give
     * -4, so the album with id 3 comes first.
     */
    private void sortToAscending(List<Album> arr)
    {
        Collections.sort(arr, new Comparator<Album>()
        {
            @Override
            public int compare(Album lhs, Album rhs)
            {
                Integer id1 = lhs.getId();
                Integer id2 = rhs.getId();
                return id1 - id2;
            }
        });
    }



    /**
     * Walks the top-level albums and, for each one whose auto thumbnail or auto banner flag is
     * set, picks an image source in order: search keyword, playlist id, single video id, custom
     * playlist, and otherwise the defaults. The first two start async lookups counted in
     * loadingCounter; the others set URLs straight away. Albums with neither flag are left
     * unchanged, and nested sub-albums are not visited here.
     */
    private void retryDynamicImage(final List<Album> albumList)
    {
        for (int i = 0; i < albumList.size(); i++)
        {
            final Album final_Album = albumList.get(i);

            // The fallback URLs are the album's own URL when non-empty and otherwise the display
            // setting default. For example, a thumbnail_url of "" becomes default_Thumbnail_Url.
            String def_thumb_url = final_Album.getThumbnail_url().equalsIgnoreCase("") ? Display_Settings_Model.default_Thumbnail_Url : final_Album.getThumbnail_url();
            String def_banner_url = final_Album.getBanner_url().equalsIgnoreCase("") ? Display_Settings_Model.default_Banner_Url : final_Album.getBanner_url();

            if (final_Album.getAuto_thumbnail() || final_Album.getAuto_Banner())
            {
                // The fallback is set before any lookup starts, so the album has an image URL
                // while the result is pending.
                if (final_Album.getAuto_thumbnail())
                {
                    final_Album.setThumbnail_url(def_thumb_url);
                }
                if (final_Album.getAuto_Banner())
                {
                    final_Album.setBanner_url(def_banner_url);
                }

                if (!final_Album.getSearch_Keyword().equalsIgnoreCase(""))
                {
                    // Keyword branch: the task gets the keyword in its constructor and the
                    // playlist id as its execute argument, and its result goes to
                    // handleGetDynamicImageResult for this album.
                    loadingCounter += 1;
                    GetPlaylistAsyncTask getPlaylistAsyncTask = new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, final_Album.getSearch_Keyword())
                    {
                        @Override
                        public void onPostExecute(Pair<String, List<Video>> videos)
                        {
                            handleGetDynamicImageResult(final_Album, videos);
                        }
                    };
                    getPlaylistAsyncTask.execute(final_Album.getPlaylistID());


                } else if (!final_Album.getPlaylistID().equalsIgnoreCase(""))
                {
                    // Playlist branch: the same task type with an empty keyword and the album's
                    // playlist id.
                    loadingCounter += 1;
                    GetPlaylistAsyncTask getPlaylistAsyncTask = new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, "")
                    {
                        @Override
                        public void onPostExecute(Pair<String, List<Video>> videos)
                        {
                            handleGetDynamicImageResult(final_Album, videos);
                        }
                    };
                    getPlaylistAsyncTask.execute(final_Album.getPlaylistID());


                } else if (!final_Album.getYoutube_video_id().equalsIgnoreCase(""))
                {
                    // Video branch: builds a YouTube still-image URL from the video id, using
                    // sddefault when the HD flag is on and mqdefault otherwise. It only does so
                    // for the image whose auto flag is set. Example: with HD thumbnails on and
                    // auto_thumbnail true, the thumbnail becomes the sddefault image of that
                    // video, while a banner with auto_banner false keeps its fallback.
                    if (Display_Settings_Model.is_Hd_Thumbnail)
                    {
                        if (final_Album.getAuto_thumbnail())
                            def_thumb_url = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/sddefault.jpg";
                    } else
                    {
                        if (final_Album.getAuto_thumbnail())
                            def_thumb_url = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/mqdefault.jpg";
                    }

                    if (Display_Settings_Model.is_Hd_Banner)
                    {
                        if (final_Album.getAuto_Banner())
                            def_banner_url = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/sddefault.jpg";
                    } else
                    {
                        if (final_Album.getAuto_Banner())
                            def_banner_url = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/mqdefault.jpg";
                    }

                    final_Album.setThumbnail_url(def_thumb_url);
                    final_Album.setBanner_url(def_banner_url);
                } else if (!final_Album.getCustom_id().equalsIgnoreCase(""))
                {
                    // Custom playlist branch: takes the first entry's video id, which after
                    // getCustomList's sort is the entry ordered first by its comparator. An empty
                    // or null list leaves the fallbacks in place.
                    if (final_Album.getCustom_Playlist() != null && final_Album.getCustom_Playlist().size() > 0)
                    {
                        CustomPlaylistModel customPlaylistModel = final_Album.getCustom_Playlist().get(0);
                        if (Display_Settings_Model.is_Hd_Thumbnail)
                        {
                            if (final_Album.getAuto_thumbnail())
                                def_thumb_url = "https://img.youtube.com/vi/" + customPlaylistModel.getVideoID() + "/sddefault.jpg";
                        } else
                        {
                            if (final_Album.getAuto_thumbnail())
                                def_thumb_url = "https://img.youtube.com/vi/" + customPlaylistModel.getVideoID() + "/mqdefault.jpg";
                        }

                        if (Display_Settings_Model.is_Hd_Banner)
                        {
                            if (final_Album.getAuto_Banner())
                                def_banner_url =
                                        "https://img.youtube.com/vi/" + customPlaylistModel.getVideoID() + "/sddefault.jpg";
                        } else
                        {
                            if (final_Album.getAuto_Banner())
                                def_banner_url =
                                        "https://img.youtube.com/vi/" + customPlaylistModel.getVideoID() + "/mqdefault.jpg";
                        }
                    }
                    final_Album.setThumbnail_url(def_thumb_url);
                    final_Album.setBanner_url(def_banner_url);

                } else
                {
                    final_Album.setThumbnail_url(def_thumb_url);
                    final_Album.setBanner_url(def_banner_url);
                }
            }

        }

        // If no lookup is pending after the walk, the callback fires now; otherwise it fires when
        // handleGetDynamicImageResult brings the counter back to zero.
        if (loadingCounter == 0 && monDatasetChangedCallBack != null)
        {
            monDatasetChangedCallBack.call_DataSetChanged();
        }
    }

    /**
     * Runs from onPostExecute for one album. It uses the id of the first returned video to build
     * the thumbnail and banner URLs, with the same HD and auto-flag rules as retryDynamicImage. A
     * null pair, a null list or an empty list keeps the URLs set before the lookup.
     */
    private void handleGetDynamicImageResult(Album final_Album, Pair<String, List<Video>> videos)
    {
        String def_thumb_url = final_Album.getThumbnail_url();
        String def_banner_url = final_Album.getBanner_url();


        if (videos != null && (videos.second != null) && videos.second.size() > 0)
        {
            Video video = videos.second.get(0);


            if (Display_Settings_Model.is_Hd_Thumbnail)
            {
                if (final_Album.getAuto_thumbnail())
                    def_thumb_url = "https://img.youtube.com/vi/" + video.getId() + "/sddefault.jpg";
            } else
            {
                if (final_Album.getAuto_thumbnail())
                    def_thumb_url = "https://img.youtube.com/vi/" + video.getId() + "/mqdefault.jpg";
            }

            if (Display_Settings_Model.is_Hd_Banner)
            {
                if (final_Album.getAuto_Banner())
                    def_banner_url = "https://img.youtube.com/vi/" + video.getId() + "/sddefault.jpg";
            } else
            {
                if (final_Album.getAuto_Banner())
                    def_banner_url = "https://img.youtube.com/vi/" + video.getId() + "/mqdefault.jpg";
            }

        }

        // Clearing both auto flags means a later retryDynamicImage pass over this same Album
        // object does not start another lookup for it.
        final_Album.setAuto_thumbnail(false);

        final_Album.setAuto_banner(false);

        final_Album.setThumbnail_url(def_thumb_url);
        final_Album.setBanner_url(def_banner_url);

        // Each finished lookup lowers the pending count; the one that reaches zero triggers the
        // callback.
        loadingCounter -= 1;

        if (loadingCounter == 0 && monDatasetChangedCallBack != null)
        {
            monDatasetChangedCallBack.call_DataSetChanged();
        }
    }

    /**
     * Builds the custom playlist of one album. Each child of the node is one entry, and its id,
     * video_id and custom_id children are read while other keys are ignored. An entry is kept only
     * if it has an id and a non-empty video id, and the list is re-sorted with
     * CustomPlaylistModel.custom_list_id after each addition.
     */
    private List<CustomPlaylistModel> getCustomList(DataSnapshot dataSnapshot)
    {
        List<CustomPlaylistModel> custom_List = new ArrayList<CustomPlaylistModel>();

        Log.d("|||||||||||||||||||", "|||||||||||||||||||");
        for (DataSnapshot full_snapshot : dataSnapshot.getChildren())
        {
            // The model is created on the first child, so an entry with no children stays null and
            // is skipped by the check below.
            CustomPlaylistModel customPlaylistModel = null;

            for (DataSnapshot data_snapshot : full_snapshot.getChildren())
            {
                if (customPlaylistModel == null)
                {
                    customPlaylistModel = new CustomPlaylistModel();
                }

                Log.d("key = ", data_snapshot.getKey());
                Log.d("video ID = ", full_snapshot.child(data_snapshot.getKey()).getValue().toString());
                switch (data_snapshot.getKey())
                {
                    case "id":
                        // Firebase converts the stored number to Integer here, while the string
                        // fields are read through toString on the raw value.
                        customPlaylistModel.setId(full_snapshot.child(data_snapshot.getKey()).getValue(Integer.class));
                        break;
                    case "video_id":
                        customPlaylistModel.setVideoID(full_snapshot.child(data_snapshot.getKey()).getValue().toString());
                        break;
                    case "custom_id":
                        customPlaylistModel.setCustom_Id(full_snapshot.child(data_snapshot.getKey()).getValue().toString());
                        break;
                    default:
                        break;

                }
            }
            if (customPlaylistModel != null && customPlaylistModel.getId() != null && !customPlaylistModel.getVideoID().equalsIgnoreCase(""))
            {
                custom_List.add(customPlaylistModel);
                Collections.sort(custom_List, CustomPlaylistModel.custom_list_id);
            }
        }
        Log.d("|||||||||||||||||||", "|||||||||||||||||||");
        return custom_List;
    }

    /**
     * Parses one node as an album, with each child key setting one field. When called on
     * Channel_List, the children have keys that match no case, so each one falls to the default
     * branch and is parsed as its own album into mMenu. For example, children a1 {id 1} and a2 {id
     * 2} are each added, while the outer album, which has no id, is not. Returns the list it was
     * given.
     */
    private List<Album> getMenu(DataSnapshot dataSnapshot, List<Album> mMenu)
    {
        Album album = null;
        if (dataSnapshot != null && dataSnapshot.hasChildren())
        {
            for (DataSnapshot full_snapshot : dataSnapshot.getChildren())
            {
                if (album == null)
                {
                    album = new Album();
                }
                switch (full_snapshot.getKey())
                {
                    case "id":
                        // Integer values arrive from Firebase as Long and are narrowed to int; a
                        // value stored as a decimal would fail this Long cast.
                        album.setId((int) ((Long) dataSnapshot.child(full_snapshot.getKey()).getValue()).longValue());
                        break;
                    case "name":
                        album.setName(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "swift_id":
                        album.setSwift_id((int) ((Long) dataSnapshot.child(full_snapshot.getKey()).getValue()).longValue());
                        break;
                    case "diltv_id":
                        album.setDiltv_id((int) ((Long) dataSnapshot.child(full_snapshot.getKey()).getValue()).longValue());
                        break;
                    case "banner_url":
                        album.setBanner_url(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "auto_banner":
                        // Boolean children are cast directly, so they must be stored as booleans
                        // rather than strings.
                        album.setAuto_banner((Boolean) dataSnapshot.child(full_snapshot.getKey()).getValue());
                        break;
                    case "auto_thumbnail":
                        album.setAuto_thumbnail((Boolean) dataSnapshot.child(full_snapshot.getKey()).getValue());
                        break;
                    case "thumbnail_url":
                        album.setThumbnail_url(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "playlist_id":
                        album.setPlaylistID(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "custom_playlist":
                        // Passes the custom_playlist node itself, whose children are the playlist
                        // entries getCustomList reads.
                        album.setCustom_Playlist(getCustomList(full_snapshot));
                        break;
                    case "search_keyword":
                        album.setSearch_Keyword(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "stream_url":
                        album.setStream_url(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "custom_id":
                        album.setCustom_id(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        // custom_id is stored both as the custom id and as the album's unique id.
                        album.setUnique_id(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "website_url":
                        album.setWebsite_url(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "android_app_id":
                        album.setAndroid_app_id(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "android_app_download_url":
                        album.setAndroid_app_download_url(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "is_system_browser":
                        album.setIs_system_browser((Boolean) dataSnapshot.child(full_snapshot.getKey()).getValue());
                        break;
                    case "youtube_video_id":
                        album.setYoutube_video_id(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "sub_name":
                        album.setSub_name(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_product_url":
                        album.setAffiliate_product_url(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_product_image_url":
                        album.setAffiliate_product_image_url(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_product_title":
                        album.setAffiliate_product_title(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_dialog_title":
                        album.setAffiliate_dialog_title(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_btn_name":
                        album.setAffiliate_btn_name(dataSnapshot.child(full_snapshot.getKey()).getValue().toString());
                        break;
                    case "sub":
                        // sub holds nested albums; they are parsed into a new list, which is
                        // sorted with the same comparator, and attached to this album.
                        album.setAlbumList(getMenu(full_snapshot, new ArrayList<Album>()));
                        break;
                    default:
                        // Unknown keys are treated as album containers, and any albums found
                        // inside are added to the caller's list rather than attached to this
                        // album.
                        getMenu(full_snapshot, mMenu);
                        break;

                }
            }
            // Only keep albums that have an id and some playable or openable content
            if (album != null && album.getId() != null && (!album.getWebsite_url().equalsIgnoreCase("")
                                                           || !album.getStream_url().equalsIgnoreCase("")
                                                           || !album.getYoutube_video_id().equalsIgnoreCase("")
                                                           || !album.getAndroid_app_id().equalsIgnoreCase("")
                                                           || !album.getAndroid_app_id().equalsIgnoreCase("") && !album.getAndroid_app_download_url().equalsIgnoreCase("")
                                                           || (!album.getAffiliate_btn_name().equalsIgnoreCase("") && !album.getAffiliate_dialog_title().equalsIgnoreCase("")
                                                               && !album.getAffiliate_product_image_url().equalsIgnoreCase("")
                                                               && !album.getAffiliate_product_title().equalsIgnoreCase("") && !album.getAffiliate_product_url().equalsIgnoreCase(""))
                                                           || !album.getPlaylistID().equalsIgnoreCase("")
                                                           || !album.getSearch_Keyword().equalsIgnoreCase("")
                                                           || (album.getAlbumList() != null && album.getAlbumList().size() > 0)
                                                           || (album.getCustom_Playlist() != null && album.getCustom_Playlist().size() > 0)))
            {
                // The list is re-sorted with Album.album_id after every addition, so it stays
                // ordered as albums are added at any depth of the default-branch recursion.
                mMenu.add(album);
                Collections.sort(mMenu, Album.album_id);
            }
        }
        return mMenu;
    }

    /**
     * Implemented by the context passed to setContext. Called when config and album images are
     * ready, and also when a read is cancelled or reading a snapshot fails.
     */
    public interface OnDatasetChangedCallBack
    {

        /**
         * Takes no arguments; the receiver reads the refreshed static models and
         * Project_Settings.album_List itself.
         */
        void call_DataSetChanged();

    }
}
