package com.tordaro.masterapp.model;

import java.util.Comparator;

/**
 * One video of an album's custom playlist, read from the database by FirebaseDataService.
 */
public class CustomPlaylistModel {

    private Integer id = null;
    private String videoID = "";
    private String custom_Id = "";

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getCustom_Id() {
        return custom_Id;
    }

    public void setCustom_Id(String custom_Id) {
        this.custom_Id = custom_Id;
    }

    /**
     * Sorts by id in ascending order; both ids must be set.
     */
    public static Comparator<CustomPlaylistModel> custom_list_id = new Comparator<CustomPlaylistModel>() {
        @Override
        public int compare(CustomPlaylistModel o1, CustomPlaylistModel o2) {
            return o1.getId() - o2.getId();
        }
    };
}
