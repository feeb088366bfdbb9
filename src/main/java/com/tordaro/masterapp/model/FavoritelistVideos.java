package com.tordaro.masterapp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite videos of one album, keyed by the album's unique id (Project_Settings.uniq_Id).
 * FirebaseDataService keeps the list of all of them as JSON in the preferences.
 */
public class FavoritelistVideos {

    private String uniq_Id;
    private List<String> video_Ids = new ArrayList<String>();

    public FavoritelistVideos(String uniq_Id) {
        this.uniq_Id = uniq_Id;
    }

    public String getUniq_Id() {
        return uniq_Id;
    }

    public List<String> getVideo_Ids() {
        return video_Ids;
    }
}
