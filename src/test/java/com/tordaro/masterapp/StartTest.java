/*
 * Robolectric tests for the home screen after start: grid order, slider contents, toolbar search,
 * dummy mode, a missing ad node, a card without a sub name, banner slots and an offline start.
 * Most tests call startMain, some edit the sample data and push it through FirebaseDatabase, and
 * then read card and slide titles through gridTitles and slideTitles. ALBUMS_BY_ID is the expected
 * grid after a normal load, and several tests compare against it.
 */
package com.tordaro.masterapp;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.tordaro.masterapp.activity.MainActivity;
import com.tordaro.masterapp.adapter.albumlist.AlbumsAdapter;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.Project_Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.tordaro.masterapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app: the home grid, its search, dummy mode, ads and an offline start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The nine top-level albums in ascending id order, as the grid must show them.
     */
    private static final List<String> ALBUMS_BY_ID = Arrays.asList("Nature Folder", "Single Video", "Live Stream",
            "Nature Playlist", "Sample Website", "Kitchen Search", "Custom Mix", "Sample App", "Affiliate Product");

    @Test
    public void homeGridShowsTopLevelAlbumsInIdOrderAndSliderThoseWithBanners() throws Exception {
        MainActivity activity = startMain().get();

        assertEquals(ALBUMS_BY_ID, gridTitles(activity));
        // The slider lists eight albums. Sample App is left out, matching the test's claim that
        // only albums with banners get a slide.
        assertEquals(Arrays.asList("Nature Folder", "Single Video", "Live Stream", "Nature Playlist",
                "Sample Website", "Kitchen Search", "Custom Mix", "Affiliate Product"), slideTitles(activity));
    }

    @Test
    public void searchFiltersGridByAlbumName() throws Exception {
        final MainActivity activity = startMain().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_Album);
        // The search menu item is expanded first so that its SearchView exists and can take a
        // query.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Passing false sets the query without submitting it, so the grid is filtered by the typed
        // text alone. "nature" matches two names regardless of case.
        searchView.setQuery("nature", false);
        waitFor(() -> gridTitles(activity).size() == 2);
        assertEquals(Arrays.asList("Nature Folder", "Nature Playlist"), gridTitles(activity));

        searchView.setQuery("", false);
        // An empty query brings back all nine albums.
        waitFor(() -> gridTitles(activity).size() == 9);
    }

    @Test
    public void dummyModeShowsAppNameOnCardsAndSlides() throws Exception {
        MainActivity activity = startMain().get();
        Map<String, Object> data = sampleData();
        node(data, "Settings").put("isDummy", true);
        node(data, "Settings").put("dummy_version", "1.0"); // the app's own version keeps dummy mode
        FirebaseDatabase.getInstance().getReference().setValue(data);
        idle();

        String appName = activity.getString(R.string.app_name);
        // In dummy mode every card and slide shows the app name instead of the album name, 9 cards
        // and 8 slides.
        assertEquals(Collections.nCopies(9, appName), gridTitles(activity));
        assertEquals(Collections.nCopies(8, appName), slideTitles(activity));
    }

    @Test
    public void configNodeWithoutAnAdNodeStillShowsTheGrid() throws Exception {
        MainActivity activity = startMain().get();
        Map<String, Object> data = sampleData();
        // Only the appnext_ads entry is removed; the grid must still load in full.
        node(data, "Admob_Settings").remove("appnext_ads");
        FirebaseDatabase.getInstance().getReference().setValue(data);
        idle();
        assertEquals(ALBUMS_BY_ID, gridTitles(activity));
    }

    @Test
    public void cardWithoutSubNameShowsItsTitle() throws Exception {
        MainActivity activity = startMain().get();
        Album album = new Album();
        album.setName("No Sub");
        album.setSub_name(null);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view_album);
        // A new adapter with one album whose sub name is null replaces the grid's adapter, so the
        // card must fall back to showing the name.
        grid.setAdapter(new AlbumsAdapter(activity, new ArrayList<Album>(Collections.singletonList(album))));
        assertEquals(Collections.singletonList("No Sub"), gridTitles(activity));
    }

    @Test
    public void bannerShowsInOneAdSlotAndNoneWhenAdsAreOff() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        assertEquals(1, shownBanners(controller.get()));

        Project_Settings.isAdsShown = false;
        // Pausing and resuming makes the activity read isAdsShown again, and with it false no
        // banner is visible.
        controller.pause().resume();
        idle();
        assertEquals(0, shownBanners(controller.get()));
    }

    private static int shownBanners(MainActivity activity) {
        int shown = 0;
        // The four ad slots are checked together, and the caller expects exactly one visible
        // banner in total.
        for (int id : new int[]{R.id.rl_Google, R.id.rl_Startapp, R.id.rl_Appnext, R.id.rl_Facebook}) {
            ViewGroup slot = (ViewGroup) activity.findViewById(id);
            for (int i = 0; i < slot.getChildCount(); i++) {
                if (slot.getChildAt(i).getVisibility() == View.VISIBLE) {
                    // Each visible child must be a TextView whose text starts with "Ad: ". Any
                    // other kind of visible view fails with a ClassCastException.
                    assertTrue(((TextView) slot.getChildAt(i)).getText().toString().startsWith("Ad: "));
                    shown++;
                }
            }
        }
        return shown;
    }

    @Test
    public void offlineStartShowsNoInternetDialogThenLoadsWhenOnlineAgain() throws Exception {
        freshApp();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the start stops at the no-internet dialog, and the album grid is
        // never added.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertTrue(noInternet.isShowing());
        assertTrue(activity.findViewById(R.id.recycler_view_album) == null);

        // A connected Wi-Fi network is set before Retry is pressed, so the retry finds a
        // connection, closes the dialog and loads the full grid.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        noInternet.findViewById(R.id.btn_Retry).performClick();
        idle();

        assertFalse(noInternet.isShowing());
        assertEquals(ALBUMS_BY_ID, gridTitles(activity));
    }

}
