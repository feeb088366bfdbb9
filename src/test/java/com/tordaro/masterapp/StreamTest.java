/*
 * Drives the main activity under Robolectric to check how tapping the live stream album is turned
 * into a started player. Each test calls tapLiveStream first. It starts the app, edits the sample
 * data for album 3 and the stream settings through a Change, writes the data, and taps the album.
 * The test then reads the intent that was started, or the toast that was shown. The shared
 * activity and data fields are only valid after that call.
 */
package com.tordaro.masterapp;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.firebase.database.FirebaseDatabase;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.MainActivity;
import com.tordaro.masterapp.dialogs.ReportChannelDialog;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.player.StreamPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.tordaro.masterapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live stream albums: the plain stream, swift and diltv channels, the token exchange and the
 * stream player with its channel report.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamTest {

    /**
     * Every expected URL starts with this base, followed by a file name and, where a token
     * applies, a "?token=" query.
     */
    private static final String LIVE = "http://127.0.0.1:8765/files/live/";

    private MainActivity activity;
    /**
     * Set by tapLiveStream, and read by album3 and by the Change lambdas through node(data, ...).
     */
    private Map<String, Object> data;

    /**
     * Starts the app, lets the change edit the sample data (album 3 "Live Stream" and the
     * settings), then taps the album.
     */
    private void tapLiveStream(Change change) throws Exception {
        activity = startMain().get();
        // This is assigned before change.apply runs, so album3() and node(data, ...) edit the map
        // that is written next.
        data = sampleData();
        // The change runs after the activity exists and before the write. The player menu test
        // depends on this to reach the live toolbar.
        change.apply(album3());
        FirebaseDatabase.getInstance().getReference().setValue(data);
        idle();
        // The tap that follows clicks the grid child at index 2, the third cell, which is expected
        // to hold album 3.
        gridTitles(activity);
        ((RecyclerView) activity.findViewById(R.id.recycler_view_album)).getChildAt(2)
                .findViewById(R.id.thumbnail_album).performClick();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> album3() {
        // Walks the map path MasterApp, then Channel_List, a list of album maps.
        for (Map<String, Object> album : (List<Map<String, Object>>) ((Map<String, Object>) data.get("MasterApp")).get("Channel_List")) {
            // The id must be stored as the Double 3.0, because an Integer or Long 3 is not equal
            // to it and the search ends in the AssertionError below. A missing id throws
            // NullPointerException.
            if (album.get("id").equals(3.0)) {
                return album;
            }
        }
        throw new AssertionError("no album 3");
    }

    /**
     * An edit applied to album 3's map. Lambdas may also change other nodes of data, since they
     * capture the field.
     */
    private interface Change {
        void apply(Map<String, Object> album);
    }

    /**
     * The URL that the stream player was started on, once a task has handed it over.
     */
    private String playedUrl() throws Exception {
        // A one-element array lets the lambda keep the intent, because a lambda cannot assign a
        // local variable.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the condition stores the same
        // intent that ended the wait.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(StreamPlayerActivity.class.getName(), started[0].getComponent().getClassName());
        // The player receives its URL in the "stream_url" extra.
        return started[0].getStringExtra("stream_url");
    }

    @Test
    public void plainStreamAlbumOpensStreamPlayerOnItsUrl() throws Exception {
        // An empty change keeps the album as it is in the sample data, which plays plain.m3u8.
        tapLiveStream(album -> { });
        assertEquals(LIVE + "plain.m3u8", playedUrl());
    }

    @Test
    public void swiftAlbumFetchesChannelListAndPlaysItsChannel() throws Exception {
        tapLiveStream(album -> album.put("swift_id", 2));
        assertEquals(LIVE + "swift2.m3u8", playedUrl());
    }

    @Test
    public void diltvAlbumPlaysProgramUrlWithEncodeToken() throws Exception {
        tapLiveStream(album -> album.put("diltv_id", 7));
        // The diltv id 7 selects diltv7.m3u8, and the encode token is appended as a query.
        assertEquals(LIVE + "diltv7.m3u8?token=tok-encode-456", playedUrl());
    }

    @Test
    public void dhamakaUrlGoesThroughDiltvTaskWithEncodeToken() throws Exception {
        tapLiveStream(album -> node(data, "Live_Streams_Setting").put("dhamakatvUrl",
                Collections.singletonList(Collections.singletonMap("url", "plain.m3u8"))));
        assertEquals(LIVE + "plain.m3u8?token=tok-encode-456", playedUrl());
    }

    @Test
    public void autoTokenPlaysSwiftChannelWithTokenFromMainUrl() throws Exception {
        tapLiveStream(album -> {
            album.put("swift_id", 1);
            // With the auto token flag set, swift channel 1 takes the main token instead of the
            // encode token.
            node(data, "Live_Streams_Setting").put("isAutoTokenUrlFromMainUrl", true);
        });
        assertEquals(LIVE + "swift1.m3u8?token=tok-main-123", playedUrl());
    }

    @Test
    public void streamPlayerPlaysUrlAndReportButtonOpensReportDialogNamingTheChannel() throws Exception {
        tapLiveStream(album -> { });
        // Unlike playedUrl, this does not wait, so the intent must already be queued when
        // tapLiveStream returns.
        StreamPlayerActivity player = Robolectric.buildActivity(StreamPlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_View));
        assertEquals(LIVE + "plain.m3u8", video.getVideoURIString());
        // START means the player called start() on the video view after setting its URI.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.findViewById(R.id.btn_Report).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReportChannelDialog && dialog.isShowing());
        // The feedback text must contain the album title in double quotes.
        assertTrue(((TextView) dialog.findViewById(R.id.txt_Feedback)).getText().toString().contains("\"Live Stream\""));
    }

    @Test
    public void unreachableChannelListShowsErrorMessage() throws Exception {
        tapLiveStream(album -> {
            album.put("swift_id", 1);
            // Points the channel list at a file that does not exist, so fetching it fails.
            node(data, "Clone_URL_Updater").put("swift_URL", "http://127.0.0.1:8765/files/missing.json");
        });
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This channel can not be played now.", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started after the toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void webAndOtherPlayerChoicesGetTheStream() throws Exception {
        List<Intent> started = new ArrayList<Intent>();
        // Each pass restarts the app through tapLiveStream, so started[0] holds the web choice and
        // started[1] the other player choice.
        for (int player : new int[]{R.id.web_player, R.id.other_player}) {
            tapLiveStream(album -> {
                // A static flag, cleared before the menu action so that the other player choice is
                // allowed.
                Project_Settings.is_Other_Player_Lock = false; // bought, as only a test may set
                ((Toolbar) activity.findViewById(R.id.toolbar_Album)).getMenu().performIdentifierAction(player, 0);
            });
            started.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        assertEquals(Browser_managerActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(LIVE + "plain.m3u8", started.get(0).getStringExtra("web_url"));
        assertEquals(Intent.ACTION_VIEW, started.get(1).getAction());
        assertEquals("video/*", started.get(1).getType());
        assertEquals(LIVE + "plain.m3u8", started.get(1).getDataString());
    }
}
