/*
 * Builds a list of YouTube videos in two requests. The first collects up to 50 video ids, from a
 * keyword search or from the given playlist's items; the second fetches their snippet, content
 * details and statistics in one videos call. The keyword given to the constructor decides which
 * path runs. The playlist id comes from execute's first argument and is returned paired with the
 * videos. Each request carries the API key from resources when the key is non-empty, and any IO or
 * runtime error yields null.
 */
package com.tordaro.masterapp.async;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.tordaro.masterapp.MyApplication;
import com.tordaro.masterapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the videos of a YouTube playlist, or of a search when a keyword is given, through the
 * YouTube Data API. onPostExecute gets the playlist id with the videos, or null when a call fails.
 */
public class GetPlaylistAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {

    private static final String TAG = "GetPlaylistAsyncTask";
    /**
     * 50 is the largest page the YouTube Data API returns per request; only this first page is
     * read.
     */
    private static final Long MAX_RESULTS = 50L;

    private final YouTube mYouTubeDataApi;
    private final String mSearchKeyword;

    public GetPlaylistAsyncTask(YouTube api, String searchKeyword) {
        mYouTubeDataApi = api;
        // Null becomes empty, which selects the playlist path.
        mSearchKeyword = searchKeyword == null ? "" : searchKeyword;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        // Without an argument the playlist id is empty, and the playlist request is sent with that
        // empty id.
        String playlistId = params.length > 0 ? params[0] : "";
        try {
            List<String> videoIds = new ArrayList<String>();
            if (!mSearchKeyword.equalsIgnoreCase("")) {
                YouTube.Search.List search = mYouTubeDataApi.search().list("id")
                        .setQ(mSearchKeyword).setType("video").setMaxResults(MAX_RESULTS);
                setKey(search);
                for (SearchResult result : search.execute().getItems()) {
                    videoIds.add(result.getId().getVideoId());
                }
            } else {
                YouTube.PlaylistItems.List items = mYouTubeDataApi.playlistItems().list("contentDetails")
                        .setPlaylistId(playlistId).setMaxResults(MAX_RESULTS);
                setKey(items);
                for (PlaylistItem item : items.execute().getItems()) {
                    videoIds.add(item.getContentDetails().getVideoId());
                }
            }
            // Ids are joined as "id1,id2,..." for the single videos call; the pair still carries
            // the playlist id on the search path, where it plays no part in finding the videos.
            return new Pair<String, List<Video>>(playlistId, getVideos(mYouTubeDataApi, TextUtils.join(",", videoIds)));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "YouTube call failed: " + e);
            return null;
        }
    }

    /**
     * The videos of the comma-joined ids, in that order.
     */
    public static List<Video> getVideos(YouTube api, String videoIds) throws IOException {
        // An empty id string skips the network call and returns an empty list.
        if (videoIds.equalsIgnoreCase("")) {
            return new ArrayList<Video>();
        }
        YouTube.Videos.List videos = api.videos().list("snippet,contentDetails,statistics")
                .setId(videoIds).setMaxResults(MAX_RESULTS);
        setKey(videos);
        return videos.execute().getItems();
    }

    private static void setKey(com.google.api.services.youtube.YouTubeRequest<?> request) {
        // Reads through the Application singleton, so MyApplication.onCreate must have run first.
        String key = MyApplication.getInstance().getString(R.string.youtube_api_key);
        if (!key.equalsIgnoreCase("")) {
            request.setKey(key);
        }
    }
}
