/*
 * A Gson-mapped record for one album entry. Each field is tied to a JSON key through
 * @SerializedName and @Expose. Because the class keeps the implicit no-argument constructor, the
 * field initializers supply defaults for any key missing from the payload. An album can hold
 * nested albums in albumList and a list of CustomPlaylistModel entries, and
 * getCustom_PlaylistIDsJoint flattens the video IDs of those entries into one comma-separated
 * string. The static album_id comparator orders albums by id.
 */
package com.tordaro.masterapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

public class Album {


    /**
     * The three Integer ids are boxed and start as null, so an id whose key is absent stays
     * distinguishable from an explicit 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id = null;
    @SerializedName("swift_id")
    @Expose
    private Integer swift_id = null;
    @SerializedName("diltv_id")
    @Expose
    private Integer diltv_id = null;
    @SerializedName("auto_banner")
    @Expose
    private Boolean auto_banner = false;
    /**
     * This is a primitive boolean, unlike the boxed auto_banner and auto_thumbnail, so it can
     * never hold null and reads false when the key is absent.
     */
    @SerializedName("is_system_browser")
    @Expose
    private boolean is_system_browser = false;
    @SerializedName("auto_thumbnail")
    @Expose
    private Boolean auto_thumbnail = false;
    @SerializedName("name")
    @Expose
    private String name = "";
    /**
     * The count of videos is kept as a String and nothing here parses it, so callers must convert
     * it themselves if they need a number.
     */
    @SerializedName("numOfVideos")
    @Expose
    private String numOfVideos ="";
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnail_url = "";
    @SerializedName("banner_url")
    @Expose
    private String banner_url = "";
    @SerializedName("playlistID")
    @Expose
    private String playlistID = "";
    /**
     * Holds nested albums of the same type, so one payload can describe a tree. It is null when
     * the key is absent, so callers must check it before iterating.
     */
    @SerializedName("albumList")
    @Expose
    private List<Album> albumList = null;
    /**
     * There is no initializer, so this stays null when the key is absent, and
     * getCustom_PlaylistIDsJoint guards against that.
     */
    @SerializedName("customPlayList")
    @Expose
    private List<CustomPlaylistModel> customPlayList;
    /**
     * The JSON key is ads_website_url while the field and its accessors use website_url, so
     * renaming either one does not change the other.
     */
    @SerializedName("ads_website_url")
    @Expose
    private String website_url = "";

    @SerializedName("unique_id")
    @Expose
    private String unique_id = "";
    @SerializedName("android_app_id")
    @Expose
    private String android_app_id = "";
    @SerializedName("youtube_video_id")
    @Expose
    private String youtube_video_id = "";
    @SerializedName("sub_name")
    @Expose
    private String sub_name = "";
    @SerializedName("custom_Id")
    @Expose
    private String custom_Id = "";
    @SerializedName("search_Keyword")
    @Expose
    private String search_Keyword ="";
    @SerializedName("stream_url")
    @Expose
    private String stream_url = "";
    /**
     * This is the only String field without an initializer, so it is null rather than empty when
     * the key is absent.
     */
    @SerializedName("android_app_download_url")
    @Expose
    private String android_app_download_url;

    @SerializedName("affiliate_product_url")
    @Expose
    private String affiliate_product_url ="";
    @SerializedName("affiliate_product_image_url")
    @Expose
    private String affiliate_product_image_url ="";
    @SerializedName("affiliate_product_title")
    @Expose
    private String affiliate_product_title ="";
    @SerializedName("affiliate_dialog_title")
    @Expose
    private String affiliate_dialog_title ="";
    @SerializedName("affiliate_btn_name")
    @Expose
    private String affiliate_btn_name ="";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * The getter is spelled getAuto_Banner while the setter is setAuto_banner, and callers must
     * use these exact casings.
     */
    public Boolean getAuto_Banner() {
        return auto_banner;
    }

    public void setAuto_banner(Boolean auto_banner) {
        this.auto_banner = auto_banner;
    }

    public String getNumOfVideos() {
        return numOfVideos;
    }

    public void setNumOfVideos(String numOfVideos) {
        this.numOfVideos = numOfVideos;
    }

    public String getPlaylistID() {
        return playlistID;
    }

    public void setPlaylistID(String playlistID) {
        this.playlistID = playlistID;
    }

    public List<Album> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<Album> albumList) {
        this.albumList = albumList;
    }

    /**
     * Returns the list reference held by this record itself, so changes a caller makes to it are
     * seen through this album.
     */
    public List<CustomPlaylistModel> getCustom_Playlist() {
        return customPlayList;
    }


    /**
     * Builds one comma-separated string from the getVideoID value of each custom playlist entry,
     * in list order.
     */
    public String getCustom_PlaylistIDsJoint() {
        String PlaylistIDs = "";
        // A null or empty list skips the loop and returns the empty string.
        if (customPlayList != null && customPlayList.size() > 0) {
            for (Integer i = 0; i < customPlayList.size(); i++) {
                CustomPlaylistModel model = customPlayList.get(i);
                // A comma follows every element except the last, so there is no trailing
                // separator. For example, IDs x1, x2 and x3 give "x1,x2,x3", and a single entry x1
                // gives just "x1".
                if (i < customPlayList.size() - 1) {
                    PlaylistIDs = PlaylistIDs + model.getVideoID() + ",";
                } else {
                    PlaylistIDs = PlaylistIDs + model.getVideoID();
                }
            }
        }

        return PlaylistIDs;
    }

    public void setCustom_Playlist(List<CustomPlaylistModel> customPlayList) {
        this.customPlayList = customPlayList;
    }


    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    public boolean getIs_system_browser(){
        return is_system_browser;
    }

    public void setIs_system_browser(boolean is_system_browser){
        this.is_system_browser = is_system_browser;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }
    public Integer getId()
    {
        return id;
    }

    public void setAndroid_app_id(String android_app_id){
        this.android_app_id = android_app_id;
    }

    public String getAndroid_app_id() {
        return android_app_id;
    }

    public void setYoutube_video_id(String youtube_video_id){
        this.youtube_video_id = youtube_video_id;
    }

    public String getYoutube_video_id() {
        return youtube_video_id;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getSub_name() {
        return sub_name;
    }

    /**
     * The accessors use custom_id in lower case while the field and its JSON key use custom_Id.
     */
    public void setCustom_id(String custom_Id) {
        this.custom_Id = custom_Id;
    }

    public String getCustom_id() {
       return custom_Id;
    }

    public void setAuto_thumbnail(Boolean auto_thumbnail) {
        this.auto_thumbnail = auto_thumbnail;
    }

    public Boolean getAuto_thumbnail() {
        return auto_thumbnail;
    }

    public void setSearch_Keyword(String search_Keyword) {
        this.search_Keyword = search_Keyword;
    }

    public String getSearch_Keyword() {
        return search_Keyword;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setAndroid_app_download_url(String android_app_download_url) {
        this.android_app_download_url = android_app_download_url;
    }

    public String getAndroid_app_download_url() {
        return android_app_download_url;
    }

    public void setAffiliate_product_url(String affiliate_product_url) {
        this.affiliate_product_url = affiliate_product_url;
    }

    public String getAffiliate_product_url() {
        return affiliate_product_url;
    }

    public void setAffiliate_product_image_url(String affiliate_product_image_url) {
        this.affiliate_product_image_url = affiliate_product_image_url;
    }

    public String getAffiliate_product_image_url() {
        return affiliate_product_image_url;
    }

    public void setAffiliate_product_title(String affiliate_product_title) {
        this.affiliate_product_title = affiliate_product_title;
    }

    public String getAffiliate_product_title() {
        return affiliate_product_title;
    }

    public void setAffiliate_dialog_title(String affiliate_dialog_title) {
        this.affiliate_dialog_title = affiliate_dialog_title;
    }

    public String getAffiliate_dialog_title() {
        return affiliate_dialog_title;
    }

    public void setAffiliate_btn_name(String affiliate_btn_name) {
        this.affiliate_btn_name = affiliate_btn_name;
    }

    public String getAffiliate_btn_name() {
        return affiliate_btn_name;
    }

    /**
     * A shared static comparator for sorting albums by ascending id, for example with
     * Collections.sort(list, Album.album_id).
     */
    public static Comparator<Album> album_id = new Comparator<Album>() {
        @Override
        public int compare(Album o1, Album o2 ) {
            // Both ids are unboxed and the sign of their difference gives the order. For example,
            // ids 3 and 7 give -4, so the album with id 3 sorts first.
            Integer id1 = o1.getId();
            Integer id2 = o2.getId();
            /*For ascending order*/
            return id1 - id2;
        }
    };

    public void setSwift_id(Integer swift_id){
        this.swift_id = swift_id;
    }

    public Integer getSwift_id() {
        return swift_id;
    }

    public void setDiltv_id(Integer diltv_id){
        this.diltv_id = diltv_id;
    }

    public Integer getDiltv_id() {
        return diltv_id;
    }
}
