/*
 * Robolectric tests for albums that open TabActivity with a video list: YouTube playlist, keyword
 * search and custom playlist albums. The tests change album fields in the sample data, push them
 * through FirebaseDatabase or through a JSON file named by a system property, and read the results
 * from Project_Settings.album_List. openAlbum taps a home card and builds the TabActivity that the
 * tap started. videoTitles waits for loaded videos and forces a layout, so favourite and play taps
 * that follow find the list items.
 */
package com.tordaro.masterapp;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.MainActivity;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.tab.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.tordaro.masterapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * YouTube playlist, search and custom playlist albums: auto thumbnails, the video list of
 * TabActivity, favourites and the player choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    @Test
    public void autoThumbnailPlaylistAlbumGetsFirstVideoImage() throws Exception {
        startMain();
        Map<String, Object> data = sampleData();
        // Auto thumbnail is switched on for album id 4 only; the wait below passes once its
        // thumbnail becomes the sddefault image of video vid001.
        channel(data, 4).put("auto_thumbnail", true);
        FirebaseDatabase.getInstance().getReference().setValue(data);

        waitFor(() -> album(4).getThumbnail_url().equals("https://img.youtube.com/vi/vid001/sddefault.jpg"));
    }

    @Test
    public void failingApiCallKeepsDefaultImageAndGridStillLoads() throws Exception {
        freshApp();
        Map<String, Object> data = sampleData();
        channel(data, 4).put("auto_thumbnail", true);
        // Removing thumbnail_url leaves the album with no image of its own, so the default image
        // URL is the only one it can end up with.
        channel(data, 4).remove("thumbnail_url");
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Writer writer = new FileWriter(file);
        // The edited data is written as JSON and the writer is closed before the path is
        // published, so the file is complete when the activity reads it.
        new Gson().toJson(data, writer);
        writer.close();
        System.setProperty(FirebaseDatabase.DATABASE_PROPERTY, file.getPath());
        // The YouTube root URL points at local port 1, where the API call is expected to fail.
        System.setProperty("masterapp.youtube.root.url", "http://127.0.0.1:1/");

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.recycler_view_album) != null);
        // All 9 albums still show despite the failed call, and album 4 falls back to the default
        // thumbnail.
        assertEquals(9, gridTitles(activity).size());
        assertEquals("http://127.0.0.1:8765/files/img/default-thumbnail.png", album(4).getThumbnail_url());
    }

    @Test
    public void playlistKeywordAndCustomAlbumsOpenTabActivityListingTheirVideos() throws Exception {
        MainActivity activity = startMain().get();

        assertEquals(Arrays.asList("Mountain Sunrise Timelapse", "River Kayak Journey", "Forest Birdsong"),
                videoTitles(openAlbum(activity, "Nature Playlist")));
        assertEquals(Arrays.asList("Cooking Lentil Soup", "Baking Rye Bread"),
                videoTitles(openAlbum(activity, "Kitchen Search")));
        // The custom playlist lists vid006 (id 2) and vid004 (id 1): shown in the order of the ids.
        assertEquals(Arrays.asList("Cooking Lentil Soup", "Guitar Chord Lesson"),
                videoTitles(openAlbum(activity, "Custom Mix")));
    }

    @Test
    public void favouriteShowsOnFavouritesTabAndSurvivesNewStart() throws Exception {
        TabActivity tab = openAlbum(startMain().get(), "Nature Playlist");
        // The result is discarded; the call is there to wait for the videos and lay out the list
        // so item 1 exists.
        videoTitles(tab);
        videoItem(tab, 1).findViewById(R.id.btn_Favorite).performClick();
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.tab_Layout);
        // Tab 1 is the favourites tab; after selecting it the list shows only the video just
        // marked.
        tabs.getTabAt(1).select();
        assertEquals(Collections.singletonList("River Kayak Journey"), videoTitles(tab));

        // A second start reloads settings, and the favourite then comes back as the first entry,
        // keyed by playlist id PLsample1 with vid002 as its only video.
        startMain();
        FavoritelistVideos saved = Project_Settings.favorite_List_All.get(0);
        assertEquals("PLsample1", saved.getUniq_Id());
        assertEquals(Collections.singletonList("vid002"), saved.getVideo_Ids());
    }

    @Test
    public void tappedVideoPlaysWithChosenPlayer() throws Exception {
        TabActivity tab = openAlbum(startMain().get(), "Nature Playlist");
        // The list is loaded and laid out first so that play() can click item 0.
        videoTitles(tab);
        String watchUrl = "https://www.youtube.com/watch?v=vid001";

        // current_Player chooses how the tapped video opens. 1 gives YTPlayer with the video id, 2
        // gives the in-app browser with the watch URL, and 3 gives an ACTION_VIEW intent with that
        // URL.
        Project_Settings.current_Player = 1;
        Intent intent = play(tab);
        assertEquals(YTPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("vid001", intent.getStringExtra("video_id"));

        Project_Settings.current_Player = 2;
        intent = play(tab);
        assertEquals(Browser_managerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(watchUrl, intent.getStringExtra("web_url"));

        Project_Settings.current_Player = 3;
        intent = play(tab);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(watchUrl, intent.getDataString());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> channel(Map<String, Object> data, int id) {
        for (Map<String, Object> album : (List<Map<String, Object>>) ((Map<String, Object>) data.get("MasterApp")).get("Channel_List")) {
            // Ids are read through Number because the parsed map may hold them as Integer or
            // Double. A missing id throws an AssertionError instead of returning null.
            if (((Number) album.get("id")).intValue() == id) {
                return album;
            }
        }
        throw new AssertionError("no album " + id);
    }

    private static Album album(int id) {
        // This searches the albums the app loaded into Project_Settings rather than the raw data
        // map, so it reflects the app's own changes such as thumbnails.
        for (Album album : Project_Settings.album_List) {
            if (album.getId() == id) {
                return album;
            }
        }
        throw new AssertionError("no album " + id);
    }

    /**
     * Taps the card of that album on the home grid and starts the TabActivity that it opened.
     */
    private static TabActivity openAlbum(MainActivity activity, String name) {
        int position = gridTitles(activity).indexOf(name);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view_album);
        grid.getChildAt(position).findViewById(R.id.thumbnail_album).performClick();
        // The intent is read straight from the activity's shadow with no idle, so the click has to
        // start TabActivity synchronously.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TabActivity.class, intent).setup().get();
    }

    /**
     * The titles that the video list shows, once the videos are loaded.
     */
    private static List<String> videoTitles(final TabActivity tab) throws Exception {
        final RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view_videos);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list is laid out 20000 pixels tall so that the RecyclerView creates a child for
        // every loaded video; only laid-out children are read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_Video_Title)).getText().toString());
        }
        return titles;
    }

    private static View videoItem(Activity tab, int position) {
        // A child exists only after videoTitles has laid out the list; otherwise this returns
        // null.
        return ((RecyclerView) tab.findViewById(R.id.recycler_view_videos)).getChildAt(position);
    }

    private static Intent play(TabActivity tab) {
        // Item 0 is always clicked, so every call plays the first video, vid001 in Nature
        // Playlist.
        videoItem(tab, 0).performClick();
        return shadowOf(tab).getNextStartedActivity();
    }
}
