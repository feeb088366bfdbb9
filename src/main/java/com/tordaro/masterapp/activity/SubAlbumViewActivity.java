/*
 * Shows one level of a nested album menu as a grid plus a banner slider, taking its albums from
 * the shared static list Project_Settings.menu_List. Once onCreate finds a connection, initApp
 * shows a progress dialog and retryDynamicImage fills in thumbnail and banner URLs, starting a
 * GetPlaylistAsyncTask for each album that needs a video lookup. handleGetDynamicImageResult
 * counts those tasks down, and when none are left initViews builds the grid (loadPlaylist) and the
 * slider (createSlider); with no lookups it builds them at once. Tapping a banner either opens
 * another instance of this activity for the album's child list or copies the album's fields into
 * Project_Settings and opens a browser, stream player, YouTube player, app launch or install flow,
 * affiliate popup or TabActivity. Orientation stays locked to portrait until the views exist, and
 * later configuration changes re-run recycleGridStyle to swap among four prebuilt grid layouts.
 */
package com.tordaro.masterapp.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.api.services.youtube.model.Video;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.adapter.albumlist.AlbumsAdapter;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.async.GetPlaylistAsyncTask;
import com.tordaro.masterapp.async.streamasync.DiltvTask;
import com.tordaro.masterapp.async.streamasync.MySwiftMainTask;
import com.tordaro.masterapp.async.streamasync.MyTaskDiltvURLUpdate;
import com.tordaro.masterapp.async.streamasync.MyTaskSwiftURLUpdate;
import com.tordaro.masterapp.dialogs.Affiliate_Popup_Dialog;
import com.tordaro.masterapp.dialogs.ChromecastDialog;
import com.tordaro.masterapp.dialogs.DisclaimerDialog;
import com.tordaro.masterapp.dialogs.DonateUsDialog;
import com.tordaro.masterapp.dialogs.FeedbackDialog;
import com.tordaro.masterapp.dialogs.OtherPlayersDialog;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.CustomPlaylistModel;
import com.tordaro.masterapp.model.Display_Settings_Model;
import com.tordaro.masterapp.model.Download_Setting_Model;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.popup.Donation_Settings;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.recycler.GridSpacingItemDecoration;
import com.tordaro.masterapp.tab.TabActivity;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.AnimatedColor;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.tordaro.masterapp.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements SearchView.OnQueryTextListener so the toolbar search box can filter the album adapter
 * as the user types; the listener is attached only when the search action item is selected.
 */
public class SubAlbumViewActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Offline dialog; its dismiss listener re-runs checkConnectivity, so while the device stays
     * offline the dialog is shown again.
     */
    private NoInternetConnection noInternetConnection;

    private DisclaimerDialog disclaimerDialog;
    private FeedbackDialog feedbackDialog;
    private ChromecastDialog chromecastDialog;

    /**
     * Intent key for the page title; onCreate reads it, and the slider click sets it when this
     * activity opens itself for a child album list.
     */
    public static final String EXTRA_TITLE = "extra_title";
    private String page_Title;

    /**
     * One decoration and one layout manager per pairing of landscape/portrait (L/P) with
     * phone/tablet (Mob/Tab), all created in initViews; recycleGridStyle attaches exactly one pair
     * to the RecyclerView at a time.
     */
    GridSpacingItemDecoration decor_L_Mob, decor_P_Mob, decor_L_Tab, decor_P_Tab;
    GridLayoutManager mLayoutManager_L_Mob, mLayoutManager_P_Mob, mLayoutManager_L_Tab, mLayoutManager_P_Tab;

    /**
     * totalloadingCounter counts every playlist lookup started and is the divisor for progress
     * steps; it is never decremented, unlike loadingCounter below.
     */
    private int totalloadingCounter = 0;
    /**
     * Number of playlist lookups still running; when it reaches zero the views are built.
     */
    private int loadingCounter = 0;

    private RecyclerView recyclerView;

    /**
     * This screen's album list, captured in initApp; slider clicks index into it with the stored
     * slide position, and it keeps pointing at this level even after a click replaces
     * Project_Settings.menu_List with a child list.
     */
    List<Album> menuList;

    private AlbumsAdapter mAlbumAdapter;

    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    FloatingActionButton fab_Up;
    Window window;
    /**
     * Colour interpolator from the status bar's current colour to a target colour; replaced before
     * each status bar animation and read on every animation frame.
     */
    AnimatedColor oneToTwo;

    /**
     * Progress dialog shown by initApp, advanced by each finished lookup and dismissed by
     * loadPlaylist.
     */
    ProgressDialog pd;
    Toolbar toolbar;

    /**
     * Set on the first initApp call so that later reconnect events do not reload and rebuild the
     * screen.
     */
    Boolean isLoaded = false;

    private SliderLayout mDemoSlider;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The banner ad is renewed for the new configuration and the grid is switched to the
        // layout matching the new orientation; recycleGridStyle needs the layout managers created
        // in initViews.
        AdsUtility.renewAd(this,Admob_Settings.is_Banner_Ads);

        recycleGridStyle();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Orientation is held in portrait while data loads; initViews sets it back to unspecified
        // once the grid exists.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sub_album_view_activity);

        // Publishes this activity through the static field so code reading
        // Project_Settings.current_context works against this screen.
        Project_Settings.current_context = this;

        //Toolbar
        toolbar = findViewById(R.id.toolbar_Album);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        // Up navigation arrives as android.R.id.home in onOptionsItemSelected, which calls
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Intent intent = getIntent();
        // Null if the starting intent lacks the extra; the title feeds the analytics event here
        // and the collapsed toolbar title later.
        page_Title = intent.getStringExtra(EXTRA_TITLE);

        //Log Firebase Analytic Event
        FB_Utils.analytic_Channel_Category_Log_Event(page_Title);

        // An interstitial is requested on every entry into this screen, before any data is loaded.
        AdsUtility.showInterstitialAds();
        AdsUtility.renewAd(this,Admob_Settings.is_Banner_Ads);

        collapsingToolbar = findViewById(R.id.collapsing_album_toolbar);

        appBarLayout = findViewById(R.id.appbar_album);
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.slider_Bg_Color));

        // Status bar colour calls exist only from Lollipop; drawing system bar backgrounds and
        // clearing the translucent flag lets setStatusBarColor take effect.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Animates from whatever colour the status bar has now to generalThird_Status over 250
            // ms.
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(this, R.color.generalThird_Status));

            animateStatusBar();
        }

        // Dialog window background is made transparent so only the dialog's own layout is visible.
        noInternetConnection = new NoInternetConnection(this);
        noInternetConnection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Dismissing the offline dialog re-checks the network: if still offline showAlert shows it
        // again, if online the screen loads.
        noInternetConnection.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                checkConnectivity();
            }
        });

        // First check: when already connected this calls initApp straight away and loading begins
        // inside onCreate.
        checkConnectivity();

        // listener class
        ConnectivityReceiver.connectivityReceiverListener = new ConnectivityReceiver.ConnectivityReceiverListener() {
            @Override
            public void onNetworkConnectionChanged(boolean isConnected) {
                if (!isFinishing()) {
                    showAlert(isConnected);//pass connection status here
                }
            }
        };


    }


    /**
     * Converts density-independent pixels to pixels, rounded; for example 8 dp at density 2.0
     * gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Runs at most once per activity because showAlert checks isLoaded; sets the flag first, then
     * shows progress and resolves album images.
     */
    private void initApp() {

        isLoaded = true;

        menuList = Project_Settings.menu_List;

        SpannableString title = new SpannableString("Fetching Data...");
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.generalColorPrimaryDark)), 0, title.length(), 0);

        pd = new ProgressDialog(SubAlbumViewActivity.this, R.style.MyAlertDialogStyle);
        pd.setMessage("Fetching Data...");
        pd.setCancelable(false);
        // Horizontal style with the default maximum of 100 lets each finished lookup move the bar
        // forward by a share of 100.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.show();

        // Either starts the lookups, whose results later call initViews, or calls initViews
        // directly if no lookup is needed.
        retryDynamicImage(menuList);

    }

    /**
     * For each album whose auto thumbnail or auto banner flag is set, chooses image URLs in this
     * priority: search keyword lookup, playlist ID lookup, direct video ID, first entry of a
     * custom playlist, else the stored or default URLs. Albums with neither flag are left
     * untouched.
     */
    private void retryDynamicImage(List<Album> albums) {

        // A null list means this level has nothing to show; the app's launch activity is started
        // with CLEAR_TOP and the process is ended.
        if (albums == null) {
            // No list to show: restart the app from its launch activity
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            // System.exit does not return normally, so the return below only satisfies control
            // flow.
            System.exit(0);
            return;
        }

        for (int i = 0; i < albums.size(); i++) {

            // Captured as final so the anonymous task below can hand the same Album back to
            // handleGetDynamicImageResult.
            final Album final_Album = albums.get(i);
            String src = "";
            String bnr = "";

            // Empty stored URLs fall back to the configured defaults; the getters must not return
            // null since equalsIgnoreCase is called on their results.
            if (final_Album.getThumbnail_url().equalsIgnoreCase("")) {
                src = Display_Settings_Model.default_Thumbnail_Url;
            } else {
                src = final_Album.getThumbnail_url();
            }

            if (final_Album.getBanner_url().equalsIgnoreCase("")) {
                bnr = Display_Settings_Model.default_Banner_Url;
            } else {
                bnr = final_Album.getBanner_url();
            }

            // Albums with neither auto flag keep their stored URLs exactly as they are, even when
            // those are empty.
            if (final_Album.getAuto_thumbnail() || final_Album.getAuto_Banner()) {

                // Auto fields get the fallback URL first, so a lookup that returns nothing still
                // leaves a usable image; handleGetDynamicImageResult starts from these values.
                if (final_Album.getAuto_thumbnail()) {
                    final_Album.setThumbnail_url(src);
                }

                if (final_Album.getAuto_Banner()) {
                    final_Album.setBanner_url(bnr);
                }

                //Fetch Youtube Data
                if (!final_Album.getSearch_Keyword().equalsIgnoreCase("")) {
                    // Both counters rise before the task starts. Since onPostExecute runs on the
                    // main thread after this loop has finished, loadingCounter cannot reach zero
                    // while albums are still being queued.
                    totalloadingCounter++;
                    loadingCounter++;

                    new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, final_Album.getSearch_Keyword()) {

                        @Override
                        public void onPostExecute(Pair<String, List<Video>> result) {
                            handleGetDynamicImageResult(final_Album, result);
                        }

                    }.execute(final_Album.getPlaylistID());

                } else if (!final_Album.getPlaylistID().equalsIgnoreCase("")) {
                    totalloadingCounter++;
                    loadingCounter++;

                    // No keyword, so the lookup goes by the playlist ID alone, with an empty
                    // keyword.
                    new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, "") {

                        @Override
                        public void onPostExecute(Pair<String, List<Video>> result) {
                            handleGetDynamicImageResult(final_Album, result);
                        }

                    }.execute(final_Album.getPlaylistID());


                } else if (!final_Album.getYoutube_video_id().equalsIgnoreCase("")) {

                    if (Display_Settings_Model.is_Hd_Thumbnail) {
                        if (final_Album.getAuto_thumbnail()) {
                            src = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/" + "sddefault" + ".jpg";
                        }
                    } else {
                        if (final_Album.getAuto_thumbnail()) {
                            src = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/" + "mqdefault" + ".jpg";
                        }
                    }

                    if (Display_Settings_Model.is_Hd_Banner) {
                        if (final_Album.getAuto_Banner()) {
                            bnr = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/" + "sddefault" + ".jpg";
                        }
                    } else {
                        if (final_Album.getAuto_Banner()) {
                            bnr = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/" + "mqdefault" + ".jpg";
                        }
                    }

                    // Both URLs are written back here, so a side without its auto flag but with an
                    // empty stored URL is set to the default URL as a side effect.
                    final_Album.setThumbnail_url(src);
                    final_Album.setBanner_url(bnr);

                } else if (!final_Album.getCustom_id().equalsIgnoreCase("")) {

                    // Uses the first video of the custom playlist; a null or empty playlist leaves
                    // the fallback URLs computed above.
                    if (final_Album.getCustom_Playlist() != null) {
                        if (final_Album.getCustom_Playlist().size() > 0) {

                            CustomPlaylistModel custom_PlaylistModel = final_Album.getCustom_Playlist().get(0);

                            if (Display_Settings_Model.is_Hd_Thumbnail) {
                                if (final_Album.getAuto_thumbnail()) {
                                    src = "https://img.youtube.com/vi/" + custom_PlaylistModel.getVideoID() + "/" + "sddefault" + ".jpg";
                                }
                            } else {
                                if (final_Album.getAuto_thumbnail()) {
                                    src = "https://img.youtube.com/vi/" + custom_PlaylistModel.getVideoID() + "/" + "mqdefault" + ".jpg";
                                }
                            }

                            if (Display_Settings_Model.is_Hd_Banner) {
                                if (final_Album.getAuto_Banner()) {
                                    bnr = "https://img.youtube.com/vi/" + custom_PlaylistModel.getVideoID() + "/" + "sddefault" + ".jpg";
                                }
                            } else {
                                if (final_Album.getAuto_Banner()) {
                                    bnr = "https://img.youtube.com/vi/" + custom_PlaylistModel.getVideoID() + "/" + "mqdefault" + ".jpg";
                                }
                            }


                        }

                    }
                    final_Album.setThumbnail_url(src);
                    final_Album.setBanner_url(bnr);

                } else {

                    // No keyword, playlist, video or custom ID: the album gets the stored or
                    // default URLs.
                    final_Album.setThumbnail_url(src);
                    final_Album.setBanner_url(bnr);

                }

            }


        }

        // No lookup was started, so no callback will ever build the views; they are built now.
        if (loadingCounter == 0) {
            initViews();
        }
    }

    /**
     * Completes one lookup started by retryDynamicImage: takes the first returned video's image
     * for the auto fields, clears both auto flags so a later visit to the same shared Album skips
     * the lookup, and counts down toward initViews.
     */
    private void handleGetDynamicImageResult(Album oldAlbum, Pair<String, List<Video>> result) {

        String src = oldAlbum.getThumbnail_url();
        String bnr = oldAlbum.getBanner_url();

        // A null pair, null list or empty list keeps the fallback URLs already stored on the
        // album.
        if (result != null && result.second != null && result.second.size() > 0) {

            // The loop body runs once and breaks, so only the first video of the result is used.
            for (int i = 0; i < 1; i++) {
                Video item = result.second.get(0);
                if (Display_Settings_Model.is_Hd_Thumbnail) {
                    if (oldAlbum.getAuto_thumbnail()) {
                        src = "https://img.youtube.com/vi/" + item.getId() + "/" + "sddefault" + ".jpg";
                    }
                } else {
                    if (oldAlbum.getAuto_thumbnail()) {
                        src = "https://img.youtube.com/vi/" + item.getId() + "/" + "mqdefault" + ".jpg";
                    }
                }

                if (Display_Settings_Model.is_Hd_Banner) {
                    if (oldAlbum.getAuto_Banner()) {
                        bnr = "https://img.youtube.com/vi/" + item.getId() + "/" + "sddefault" + ".jpg";
                    }
                } else {
                    if (oldAlbum.getAuto_Banner()) {
                        bnr = "https://img.youtube.com/vi/" + item.getId() + "/" + "mqdefault" + ".jpg";
                    }
                }
                break;
            }
        }

        oldAlbum.setAuto_thumbnail(false);
        oldAlbum.setAuto_banner(false);
        oldAlbum.setThumbnail_url(src);
        oldAlbum.setBanner_url(bnr);

        // This result is done; the views wait until every started lookup has reported.
        loadingCounter--;
        // Each finished lookup adds an equal share of 100; with 4 lookups each adds 25, reaching
        // 100 at the last one.
        pd.incrementProgressBy(Math.round(100 / totalloadingCounter));

        // The last lookup to return builds the grid and the slider, whichever order the results
        // arrive in.
        if (loadingCounter == 0) {
            initViews();
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter is null until initViews runs, so text typed during loading filters nothing.
        if (mAlbumAdapter != null) {
            mAlbumAdapter.getFilter().filter(newText);
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra; filtering has already happened on each text change.
        return false;
    }

    /**
     * Runs a 250 ms animation from 0 to 1 and on each frame sets the status bar to oneToTwo's
     * colour at that position. The field is read per frame, so replacing oneToTwo mid-animation
     * changes the target of the running animation.
     */
    private void animateStatusBar() {

        ValueAnimator anim = ObjectAnimator.ofFloat(0f, 1f).setDuration(250);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = (float) animation.getAnimatedValue();

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // onDestroy nulls window and oneToTwo, and an animation can still be running
                    // then; these checks skip those frames.
                    if (window != null) {
                        if (oneToTwo != null) {
                            // in-between color for the current animation position
                            window.setStatusBarColor(oneToTwo.with(position));
                        }
                    }
                }
            }
        });
        anim.start();
    }

    /**
     * Collapsing Toolbar initialize and animate.
     */

    private void initCollapsingToolbar() {
        // A blank title while the toolbar is expanded and a hidden up button; the offset listener
        // below shows both when the toolbar collapses.
        collapsingToolbar.setTitle(" ");
        fab_Up.setVisibility(View.GONE);

        // Re-targets the status bar to generalThird_Status, the colour used while the toolbar is
        // expanded.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(this, R.color.generalThird_Status));
            animateStatusBar();
        }

        // Tracks the collapsing toolbar: fully collapsed shows the page title, the up button and
        // the generalFirst_Status colour; leaving that state restores the expanded look.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int scrollRange = -1;
            boolean isShow = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The scroll range is read once, at the first offset callback, with -1 meaning not
                // yet read.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is negative while scrolling up; with a range of 300, an offset of
                // -300 sums to 0 and means fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(page_Title);
                    fab_Up.setVisibility(View.VISIBLE);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(SubAlbumViewActivity.this, R.color.generalFirst_Status));

                        animateStatusBar();
                    }
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    fab_Up.setVisibility(View.GONE);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(SubAlbumViewActivity.this, R.color.generalThird_Status));
                        animateStatusBar();
                    }
                    isShow = false;
                }
            }
        });
    }

    /**
     * Builds the grid pieces, then fills the adapter (which dismisses the progress dialog) and
     * builds the slider. createSlider calls recycleGridStyle and initCollapsingToolbar, so the
     * layout managers, decorations and fab_Up must be set up before it.
     */
    private void initViews() {

        // Loading is finished, so the portrait lock from onCreate is released.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        recyclerView = findViewById(R.id.recycler_view_album);

        // Declares that item changes do not alter the RecyclerView's own size, letting it skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        // Span counts for each layout come from Display_Settings_Model; recycleGridStyle reapplies
        // them later in case the settings changed.
        mLayoutManager_L_Mob = new GridLayoutManager(this, Display_Settings_Model.sub_L_Mob);
        mLayoutManager_P_Mob = new GridLayoutManager(this, Display_Settings_Model.sub_P_Mob);
        mLayoutManager_L_Tab = new GridLayoutManager(this, Display_Settings_Model.sub_L_Tab);
        mLayoutManager_P_Tab = new GridLayoutManager(this, Display_Settings_Model.sub_P_Tab);

        // Grid spacing is given in dp in settings and converted to pixels here.
        decor_L_Mob = new GridSpacingItemDecoration(Display_Settings_Model.sub_L_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
        decor_P_Mob = new GridSpacingItemDecoration(Display_Settings_Model.sub_P_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
        decor_L_Tab = new GridSpacingItemDecoration(Display_Settings_Model.sub_L_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
        decor_P_Tab = new GridSpacingItemDecoration(Display_Settings_Model.sub_P_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);

        // Must be found before createSlider runs, which hides this button and passes it to the
        // collapsing toolbar listener.
        fab_Up = findViewById(R.id.fab_Album_Up);

        // Scrolls the grid back to the top and expands the app bar; the button hides itself, and
        // the offset listener shows it again once the toolbar collapses.
        fab_Up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recyclerView.smoothScrollToPosition(0);
                appBarLayout.setExpanded(true);
                fab_Up.setVisibility(View.GONE);

            }
        });

        loadPlaylist();
        createSlider();
    }

    /**
     * Builds one slide per album with a non-empty banner URL, then resets scroll state, applies
     * the grid layout and sets up the collapsing toolbar. Slides are built even when the banner
     * area is hidden.
     */
    private void createSlider() {

        mDemoSlider = findViewById(R.id.slider);

        if (Display_Settings_Model.is_Sub_Banner) {
            mDemoSlider.setVisibility(View.VISIBLE);
        } else {
            mDemoSlider.setVisibility(View.GONE);
        }

        // Clears any earlier slides so a rebuild does not duplicate them.
        mDemoSlider.removeAllSliders();

        //Banner Height Instance
        mDemoSlider.getLayoutParams().height = dpToPx(Display_Settings_Model.sub_Banner_Height);

        // i is the album's index in the shared list, which at this point is the same list as
        // menuList. Albums without a banner are skipped, so slide order and album index can
        // differ, which is why the index travels in each slide's bundle.
        for (Integer i = 0; i < Project_Settings.menu_List.size(); i++) {
            Album album = Project_Settings.menu_List.get(i);

            if (!album.getBanner_url().equalsIgnoreCase("")) {
                BaseSliderView done_sliderView = getSliderView(album, i);
                mDemoSlider.addSlider(done_sliderView);
            }
        }

        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        // The page indicator is hidden; only the captions and transitions are shown.
        mDemoSlider.getPagerIndicator().setVisibility(View.GONE);

        mDemoSlider.setCustomAnimation(new DescriptionAnimation());

        mDemoSlider.setDuration(Display_Settings_Model.sub_Banner_Duration);

        // Starts from the top with the app bar expanded and the up button hidden, matching the
        // expanded look set in initCollapsingToolbar.
        recyclerView.smoothScrollToPosition(0);
        appBarLayout.setExpanded(true);
        fab_Up.setVisibility(View.GONE);

        // Attaches the layout manager and spacing for the current orientation and device type.
        recycleGridStyle();

        initCollapsingToolbar();

    }

    private void handleGetPlaylistResult(BaseSliderView sliderView, Pair<String, List<Video>> result, Album oldAlbum) {

        String src = oldAlbum.getBanner_url();
        String title = oldAlbum.getName();

        if (result != null && result.second != null && result.second.size() > 0) {

            for (int i = 0; i < 1; i++) {
                Video item = result.second.get(0);

                if (Display_Settings_Model.is_Hd_Banner) {
                    src = "https://img.youtube.com/vi/" + item.getId() + "/" + "sddefault" + ".jpg";
                } else {
                    src = "https://img.youtube.com/vi/" + item.getId() + "/" + "mqdefault" + ".jpg";
                }

                break;

            }
        }

        sliderView
                .description(title.trim())
                .image(src)
                .error(R.mipmap.ic_launcher)
                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);

    }

    /**
     * Creates a slide for one album: a TextSliderView with caption or a DefaultSliderView without,
     * depending on is_Sub_Banner_Text. src first holds the banner URL and is then reused for the
     * caption; camfind holds the image URL. The click listener routes the album to the screen
     * matching the first non-empty field it has.
     */
    private BaseSliderView getSliderView(Album album, Integer ct) {

        BaseSliderView sliderView;

        if (Display_Settings_Model.is_Sub_Banner_Text) {
            sliderView = new TextSliderView(SubAlbumViewActivity.this);
        } else {
            sliderView = new DefaultSliderView(SubAlbumViewActivity.this);
        }

        String src = album.getBanner_url();
        String bnr = album.getName();
        String camfind;

        // With Settings_Model.isDummy set, every slide shows the default thumbnail image and the
        // app name as caption instead of the album's own banner and name.
        if (Settings_Model.isDummy) {
            camfind = Display_Settings_Model.default_Thumbnail_Url;
        } else {
            camfind = src;
        }

        if (Settings_Model.isDummy) {
            src = getResources().getString(R.string.app_name);
        } else {
            src = bnr.trim();
        }

        sliderView
                .description(src)
                .image(camfind)
                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);

        //add your extra information
        sliderView.bundle(new Bundle());
        // The album index is stored in the slide's bundle and read back in the click listener.
        sliderView.getBundle()
                .putInt("position", ct);

        sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {

                // In dummy mode a tap opens Browser_managerActivity at Settings_Model.dummyURL
                // instead of any album action.
                if (Settings_Model.isDummy) {
                    Intent intent_Browser = new Intent(SubAlbumViewActivity.this, com.tordaro.masterapp.activity.Browser_managerActivity.class);
                    intent_Browser.putExtra("web_url", Settings_Model.dummyURL);
                    intent_Browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_Browser);
                } else {
                    // position stored in the slider's bundle
                    int position = slider.getBundle()
                            .getInt("position");
                    if (position != -1) {
                        // Indexes menuList, this screen's own list, with the position saved by
                        // createSlider.
                        Album album = menuList.get(position);

                        // The shared list is replaced before starting the new screen, because the
                        // new instance reads Project_Settings.menu_List in initApp. For a leaf
                        // album this leaves the shared list null.
                        Project_Settings.menu_List = album.getAlbumList();
                        if (Project_Settings.menu_List != null) {

                            // Opens another instance of this activity on top for the child list;
                            // back returns to this level, which still holds its own menuList.
                            Intent intent_Album = new Intent(SubAlbumViewActivity.this, SubAlbumViewActivity.class);
                            intent_Album.putExtra(SubAlbumViewActivity.EXTRA_TITLE, album.getName());
                            startActivity(intent_Album);

                        } else {

                            //Assign Value
                            Project_Settings.playlist_Id = album.getPlaylistID();
                            Project_Settings.search_keyword = album.getSearch_Keyword();
                            Project_Settings.website_Url = album.getWebsite_url();
                            Project_Settings.stream_Url = album.getStream_url();
                            Project_Settings.title_Name = album.getName();
                            Project_Settings.android_app_id = album.getAndroid_app_id();
                            Project_Settings.android_app_download_url = album.getAndroid_app_download_url();
                            Project_Settings.youtube_video_id = album.getYoutube_video_id();
                            Project_Settings.custom_playlist_Id = album.getCustom_PlaylistIDsJoint();
                            Project_Settings.affiliate_product_url = album.getAffiliate_product_url();

                            // Albums with a custom playlist are identified by their unique ID; all
                            // others by their playlist ID.
                            if (!Project_Settings.custom_playlist_Id.equalsIgnoreCase("")) {
                                Project_Settings.uniq_Id = album.getUnique_id();
                            } else {
                                Project_Settings.uniq_Id = Project_Settings.playlist_Id;
                            }

                            // Actions are tried in this order: website, stream, YouTube video,
                            // Android app, affiliate product, and finally TabActivity.
                            if (!Project_Settings.website_Url.equalsIgnoreCase("")) {

                                //Log Firebase Analytic Event
                                FB_Utils.analytic_Channel_Log_Event("Browser : " + Project_Settings.title_Name);

                                if (!Project_Settings.website_Url.startsWith("http://") && !Project_Settings.website_Url.startsWith("https://"))
                                    Project_Settings.website_Url = "http://" + Project_Settings.website_Url;

                                // The album chooses between an external browser via ACTION_VIEW
                                // and the in-app Browser_managerActivity.
                                if (album.getIs_system_browser()) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Project_Settings.website_Url));
                                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(browserIntent);
                                } else {
                                    Intent intent_Browser = new Intent(SubAlbumViewActivity.this, Browser_managerActivity.class);
                                    intent_Browser.putExtra("web_url", Project_Settings.website_Url);
                                    intent_Browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent_Browser);
                                }

                            } else if (!Project_Settings.stream_Url.equalsIgnoreCase("")
                                    || album.getSwift_id() != null
                                    || album.getDiltv_id() != null) {

                                // Set when the stream URL contains any entry of
                                // Live_Streams_Setting_Model.dhamakatvUrl; such streams go through
                                // DiltvTask instead of the Swift path.
                                boolean isDhamakaLoad = false;

                                // Both branches treat Dhamaka and DILTV streams alike; they differ
                                // for the remaining streams, which here are all resolved by
                                // MySwiftMainTask from Live_Streams_Setting_Model.mainUrl, while
                                // the other branch uses cached Swift data or the direct stream
                                // URL.
                                if (Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl) {

                                    // The URL match is checked only for albums without a DILTV ID;
                                    // an album with one goes the DILTV way regardless of its URL.
                                    if (album.getDiltv_id() == null) {
                                        for (int j = 0; j < Live_Streams_Setting_Model.dhamakatvUrl.size(); j++) {
                                            String dhkatvUrl = Live_Streams_Setting_Model.dhamakatvUrl.get(j);
                                            if (Project_Settings.stream_Url.contains(dhkatvUrl)) {
                                                isDhamakaLoad = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (isDhamakaLoad || album.getDiltv_id() != null) {

                                        if (album.getDiltv_id() == null) {
                                            //Dhamaka Play
                                            new DiltvTask(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                        } else {
                                            //DILTV Play

                                            if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {

                                                // Cached DILTV XML: the first items element whose
                                                // programID equals the album's DILTV ID supplies the
                                                // stream URL. When none matches, the album's own
                                                // stream URL is kept.
                                                Element root = Utils.getDomElement(Project_Settings.diltv_Data);
                                                NodeList nl = root.getElementsByTagName("items");
                                                Element e;


                                                HashMap<String, String> map;
                                                Integer id = 0;

                                                for (int i = 0; i < nl.getLength(); i++) {
                                                    map = new HashMap<String, String>();
                                                    e = (Element) nl.item(i);
                                                    id = Integer.parseInt(Utils.getValue(e, "programID"));

                                                    if (id.equals(album.getDiltv_id())) {
                                                        Project_Settings.stream_Url = Utils.getValue(e, "programURL");
                                                        break;
                                                    }
                                                }

                                                new DiltvTask(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                            } else {

                                                // Without cached DILTV data, MyTaskDiltvURLUpdate is
                                                // given the DILTV ID and fetches from
                                                // Clone_URL_Updater_Model.diltv_URL.
                                                new MyTaskDiltvURLUpdate(SubAlbumViewActivity.this, album.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Clone_URL_Updater_Model.diltv_URL);

                                            }

                                        }

                                    } else {

                                        //Swift Play using Main Stream URL
                                        new MySwiftMainTask(SubAlbumViewActivity.this, album.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name).execute(Live_Streams_Setting_Model.mainUrl);

                                    }

                                } else {

                                    // Same Dhamaka URL detection as in the branch above, for when
                                    // isAutoTokenUrlFromMainUrl is off.
                                    if (album.getDiltv_id() == null) {
                                        for (int j = 0; j < Live_Streams_Setting_Model.dhamakatvUrl.size(); j++) {
                                            String dhkatvUrl = Live_Streams_Setting_Model.dhamakatvUrl.get(j);
                                            if (Project_Settings.stream_Url.contains(dhkatvUrl)) {
                                                isDhamakaLoad = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (isDhamakaLoad || album.getDiltv_id() != null) {

                                        if (album.getDiltv_id() == null) {
                                            //Dhamaka Play

                                            new DiltvTask(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                        } else {
                                            //DILTV Play

                                            if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {

                                                // Same lookup as above: the matching programID's
                                                // programURL replaces the stream URL before
                                                // DiltvTask starts.
                                                Element root = Utils.getDomElement(Project_Settings.diltv_Data);
                                                NodeList nl = root.getElementsByTagName("items");
                                                Element e;

                                                HashMap<String, String> map;
                                                Integer id = 0;

                                                for (int i = 0; i < nl.getLength(); i++) {
                                                    map = new HashMap<String, String>();
                                                    e = (Element) nl.item(i);
                                                    id = Integer.parseInt(Utils.getValue(e, "programID"));

                                                    if (id.equals(album.getDiltv_id())) {
                                                        Project_Settings.stream_Url = Utils.getValue(e, "programURL");
                                                        break;
                                                    }
                                                }

                                                new DiltvTask(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                            } else {

                                                // No cached DILTV data, so the update task fetches
                                                // it from the clone updater URL.
                                                new MyTaskDiltvURLUpdate(SubAlbumViewActivity.this, album.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Clone_URL_Updater_Model.diltv_URL);

                                            }

                                        }

                                    } else {

                                        //Swift Play

                                        if (album.getSwift_id() == null) {

                                            //Swift Play with the stream URL only

                                            Utils.loadToSwiftPlayer(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name,null);

                                        } else {

                                            // An album without a Swift ID plays its stream URL
                                            // directly. With a Swift ID and cached data, the
                                            // JSON's LIVETV array is searched for the entry whose
                                            // id equals the Swift ID, and its channel_url becomes
                                            // the stream URL.
                                            if (!Project_Settings.swift_Data.equalsIgnoreCase("")) {

                                                try {
                                                    JSONObject jsonObj = new JSONObject(Project_Settings.swift_Data);
                                                    // Getting JSON Array node
                                                    JSONArray contacts = jsonObj.getJSONArray("LIVETV");

                                                    // looping through all channels
                                                    for (int i = 0; i < contacts.length(); i++) {
                                                        JSONObject c = contacts.getJSONObject(i);
                                                        Integer id = c.getInt("id");
                                                        // The album's Swift ID is unboxed to int so the
                                                        // comparison is by value.
                                                        if (id == album.getSwift_id().intValue()) {
                                                            String name = c.getString("channel_url").toString();
                                                            Project_Settings.stream_Url = name;
                                                            break;
                                                        }

                                                    }
                                                } catch (final Throwable tr) {
                                                    // A parse failure is logged and playback continues
                                                    // with the stream URL as it stood before the
                                                    // failure.
                                                    Log.e("Error", tr.getMessage());
                                                }

                                                Utils.loadToSwiftPlayer(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name,null);

                                            } else {

                                                // No cached Swift JSON, so MyTaskSwiftURLUpdate is
                                                // given the Swift ID and fetches from
                                                // Clone_URL_Updater_Model.swift_URL.
                                                new MyTaskSwiftURLUpdate(SubAlbumViewActivity.this, album.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Clone_URL_Updater_Model.swift_URL);

                                            }

                                        }

                                    }
                                }
                            } else if (!Project_Settings.youtube_video_id.equalsIgnoreCase("")) {

                                // Starts YTPlayer with the video ID, the default player style and
                                // fade animations passed as extras.
                                YouTubePlayer.PlayerStyle style = YouTubePlayer.PlayerStyle.DEFAULT;
                                Intent intent = new Intent(SubAlbumViewActivity.this, YTPlayer.class);
                                intent.putExtra("video_id", Project_Settings.youtube_video_id);
                                intent.putExtra("player_style", style);
                                intent.putExtra("show_audio_ui", true);
                                intent.putExtra("handle_error", true);
                                intent.putExtra("anim_enter", R.anim.fade_in);
                                intent.putExtra("anim_exit", R.anim.fade_out);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            } else if (!Project_Settings.android_app_id.equalsIgnoreCase("")) {

                                // A non-empty download URL goes through the download and install
                                // flow; a null or empty one launches the app if installed,
                                // otherwise opens its store listing through the market scheme.
                                if (Project_Settings.android_app_download_url != null) {
                                    if (!Project_Settings.android_app_download_url.equalsIgnoreCase("")) {
                                        download_Install_Launch_Android_App(Project_Settings.android_app_id, Project_Settings.android_app_download_url);
                                    } else {
                                        if (Utils.isPackageInstalled(SubAlbumViewActivity.this, Project_Settings.android_app_id)) {
                                            Intent launchIntent = null;
                                            launchIntent = getPackageManager().getLaunchIntentForPackage(Project_Settings.android_app_id);
                                            if (launchIntent != null) {
                                                try {
                                                    SubAlbumViewActivity.this.startActivity(launchIntent);
                                                } catch (ActivityNotFoundException e) {
                                                    // Raised when the launch intent exists but no
                                                    // activity can handle it; the user sees the album
                                                    // title followed by Not Found.
                                                    Toast.makeText(getApplicationContext(), Project_Settings.title_Name + " Not Found." , Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } else {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Project_Settings.android_app_id)));
                                        }

                                    }
                                } else {

                                    if (Utils.isPackageInstalled(SubAlbumViewActivity.this, Project_Settings.android_app_id)) {
                                        Intent launchIntent = null;
                                        launchIntent = getPackageManager().getLaunchIntentForPackage(Project_Settings.android_app_id);
                                        if (launchIntent != null) {
                                            try {
                                                SubAlbumViewActivity.this.startActivity(launchIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(getApplicationContext(), Project_Settings.title_Name + " Not Found." , Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Project_Settings.android_app_id)));
                                    }
                                }


                            } else if (!Project_Settings.affiliate_product_url.equalsIgnoreCase("")) {
                                // Shows the affiliate popup for this album on a transparent
                                // window, since a ColorDrawable of 0 is fully transparent.
                                Affiliate_Popup_Dialog dialog = new Affiliate_Popup_Dialog(SubAlbumViewActivity.this, album);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                dialog.show();
                            } else {

                                // Fallback for albums with none of the fields above; TabActivity
                                // gets the album name, and the values just copied into
                                // Project_Settings stay available.
                                Intent intent_Tab = new Intent(SubAlbumViewActivity.this, com.tordaro.masterapp.tab.TabActivity.class);
                                intent_Tab.putExtra("extra_title", album.getName());
                                startActivity(intent_Tab);

                            }
                        }
                    }

                }
            }
        });

        return sliderView;

    }

    /**
     * Launches the package when it is installed; otherwise shows the install dialog that downloads
     * from the given URL.
     */
    private void download_Install_Launch_Android_App(final String android_app_id, final String android_app_download_url) {

        if (Utils.isPackageInstalled(SubAlbumViewActivity.this, android_app_id)) {
            Intent launchIntent = null;
            launchIntent = getPackageManager().getLaunchIntentForPackage(android_app_id);
            if (launchIntent != null) {
                try {
                    SubAlbumViewActivity.this.startActivity(launchIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), Project_Settings.title_Name + " Not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            installApp(SubAlbumViewActivity.this, android_app_download_url);
        }
    }

    /**
     * Buttons are created with null listeners and wired after show(), since getButton returns null
     * before the dialog is shown. Listeners set this way do not dismiss automatically, so the
     * dialog stays open until the code calls cancel.
     */
    public void installApp(Context context, String android_app_download_url) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(Download_Setting_Model.popup_title)
                .setMessage(Download_Setting_Model.popup_description)
                .setCancelable(false)
                .setPositiveButton("Install", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        Button buttonP = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        buttonP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the permission check fails the dialog stays open, so the user can press
                // Install again after granting access.
                if (Utils.checkPermission(SubAlbumViewActivity.this)) {

                    DownloadAsyncTaskModel model = new DownloadAsyncTaskModel();
                    model.request_From = "CHANNEL_APP";
                    // Reads the shared field set by the slider click, which holds the same URL
                    // that was passed in as android_app_download_url.
                    model.download_URL = Project_Settings.android_app_download_url;
                    model.fileName = Download_Setting_Model.filename;
                    model.progress_Downloading_Message = Project_Settings.title_Name;
                    model.progress_Install_Message = "Install Now";

                    // The download task gets the model describing where to fetch from, the file
                    // name and the progress and install messages.
                    new DownloadFileFromURLAsyncTask(SubAlbumViewActivity.this, model).execute();

                    dialog.cancel();

                }
            }
        });

        Button buttonN = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining is logged as an unsuccessful CHANNEL_APP download before the dialog
                // closes.
                FB_Utils.analytic_download_Log_Event("CHANNEL_APP", false);
                dialog.cancel();
            }
        });


    }

    /**
     * Reapplies span counts and spacing from settings to all four prepared layouts, then attaches
     * the pair matching the current orientation and the isTablet resource flag. Needs initViews to
     * have created the layout managers and decorations.
     */
    private void recycleGridStyle() {

        mLayoutManager_L_Mob.setSpanCount(Display_Settings_Model.sub_L_Mob);
        mLayoutManager_P_Mob.setSpanCount(Display_Settings_Model.sub_P_Mob);
        mLayoutManager_L_Tab.setSpanCount(Display_Settings_Model.sub_L_Tab);
        mLayoutManager_P_Tab.setSpanCount(Display_Settings_Model.sub_P_Tab);

        decor_L_Mob.setSpanAndSpacing(Display_Settings_Model.sub_L_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
        decor_P_Mob.setSpanAndSpacing(Display_Settings_Model.sub_P_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
        decor_L_Tab.setSpanAndSpacing(Display_Settings_Model.sub_L_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
        decor_P_Tab.setSpanAndSpacing(Display_Settings_Model.sub_P_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);

        // All four decorations are removed first so repeated calls, such as one per rotation,
        // never stack spacing from several layouts.
        recyclerView.removeItemDecoration(decor_P_Tab);
        recyclerView.removeItemDecoration(decor_P_Mob);
        recyclerView.removeItemDecoration(decor_L_Tab);
        recyclerView.removeItemDecoration(decor_L_Mob);

        // Portrait versus landscape picks P or L; the isTablet boolean resource then picks Tab or
        // Mob.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (this.getResources().getBoolean(R.bool.isTablet)) {
                recyclerView.setLayoutManager(mLayoutManager_P_Tab);
                recyclerView.addItemDecoration(decor_P_Tab);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
                recyclerView.setLayoutManager(mLayoutManager_P_Mob);
                recyclerView.addItemDecoration(decor_P_Mob);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        } else {
            if (this.getResources().getBoolean(R.bool.isTablet)) {
                recyclerView.setLayoutManager(mLayoutManager_L_Tab);
                recyclerView.addItemDecoration(decor_L_Tab);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
                recyclerView.setLayoutManager(mLayoutManager_L_Mob);
                recyclerView.addItemDecoration(decor_L_Mob);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }

    }

    private void loadPlaylist() {

        // The adapter reads the shared list, which equals menuList at this point since nothing has
        // replaced it yet.
        mAlbumAdapter = new AlbumsAdapter(this, Project_Settings.menu_List);
        recyclerView.setAdapter(mAlbumAdapter);
        recyclerView.smoothScrollToPosition(0);

        // Closing the progress dialog here marks the end of loading; loadPlaylist runs once per
        // initViews.
        pd.dismiss();
    }

    /**
     * Kept so the player selection item can update the checked state of its submenu later.
     */
    private Menu main_Menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        main_Menu = menu;

        getMenuInflater().inflate(com.tordaro.masterapp.R.menu.main, menu);

        MenuItem item = menu.findItem(R.id.remove_ads);
        // Remove-ads is offered only while banner or interstitial ads are enabled; donation
        // follows Donation_Settings.isDonation.
        if (Admob_Settings.is_Banner_Ads || Admob_Settings.is_Interstitial_Ads) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }

        MenuItem donate_us = menu.findItem(R.id.donate_us);
        if (Donation_Settings.isDonation) {
            donate_us.setVisible(true);
        } else {
            donate_us.setVisible(false);
        }

        return true;
    }

    /**
     * Show the current player selection in the player selection menu.
     */
    private void updatePlayerSelectionOptions(Menu menu) {

        // main_Menu stays null until onCreateOptionsMenu has run.
        if (menu == null) {
            return;
        }

        MenuItem oPlayer_lock = menu.findItem(R.id.unlock_other_player);

        // While other players are locked, the unlock entry replaces the other player entry; after
        // unlocking the two swap.
        if (Project_Settings.is_Other_Player_Lock) {
            oPlayer_lock.setVisible(true);
            MenuItem last_item = menu.findItem(R.id.other_player);
            last_item.setVisible(false);
        } else {
            oPlayer_lock.setVisible(false);
            MenuItem last_item = menu.findItem(R.id.other_player);
            last_item.setVisible(true);
        }

        // current_Player 3 checks other_player, 2 checks web_player, and any other value,
        // including 1, checks app_player.
        MenuItem itemSelected = menu.findItem(R.id.app_player);
        if (Project_Settings.current_Player == 3) {
            itemSelected = menu.findItem(R.id.other_player);
        } else if (Project_Settings.current_Player == 2) {
            itemSelected = menu.findItem(R.id.web_player);
        }
        itemSelected.setChecked(true);
    }

    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.more_app:
                Utils.moreApps();
                return true;
            case R.id.share_app:
                Utils.shareApp();
                return true;
            case R.id.rate_app:
                Utils.rateUs();
                return true;
            // Opening the player submenu refreshes which entries are visible and which one is
            // checked.
            case R.id.player_selection:
                updatePlayerSelectionOptions(main_Menu);
                return true;
            case R.id.app_player:
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                // The choice is stored in Project_Settings and persisted under current_Player;
                // apply writes it asynchronously.
                Project_Settings.current_Player = 1;

                SharedPreferences.Editor player_Editor = FirebaseDataService.getInstance().share_Preferences.edit();
                player_Editor.putInt("current_Player", Project_Settings.current_Player);
                player_Editor.apply();

                return true;
            case R.id.web_player:
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                Project_Settings.current_Player = 2;

                SharedPreferences.Editor web_Editor = FirebaseDataService.getInstance().share_Preferences.edit();
                web_Editor.putInt("current_Player", Project_Settings.current_Player);
                web_Editor.apply();

                return true;
            case R.id.other_player:
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                Project_Settings.current_Player = 3;

                SharedPreferences.Editor other_Editor = FirebaseDataService.getInstance().share_Preferences.edit();
                other_Editor.putInt("current_Player", Project_Settings.current_Player);
                other_Editor.apply();

                return true;
            case R.id.unlock_other_player:
                // OtherPlayersDialog, ChromecastDialog and DonateUsDialog are started as
                // activities, not shown as dialogs.
                Intent intent_Setting = new Intent(SubAlbumViewActivity.this, com.tordaro.masterapp.dialogs.OtherPlayersDialog.class);
                startActivity(intent_Setting);
                return true;
            case R.id.chromecast_app:
                Intent intent_Setting_Cast = new Intent(SubAlbumViewActivity.this, com.tordaro.masterapp.dialogs.ChromecastDialog.class);
                startActivity(intent_Setting_Cast);
                return true;
            case R.id.donate_us:
                Intent intent_Setting_Donate = new Intent(SubAlbumViewActivity.this, com.tordaro.masterapp.dialogs.DonateUsDialog.class);
                startActivity(intent_Setting_Donate);
                return true;
            case R.id.remove_ads:
                AdsUtility.showRemoveAdsDialog(this);
                return true;
            case R.id.disclaimer:
                disclaimerDialog = new DisclaimerDialog(this);
                disclaimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                disclaimerDialog.show();
                return true;
            case R.id.feedback:
                feedbackDialog = new FeedbackDialog(this);
                feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                feedbackDialog.show();
                return true;
            // Opens the system downloads screen, where a file fetched by the install flow would
            // appear.
            case R.id.cloud_downnload:
                Intent cloudDownloader = new Intent();
                cloudDownloader.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(cloudDownloader);
                return true;
            case R.id.action_search:
                // The query listener is attached only when the search item is selected, so
                // filtering starts after the search action is opened.
                SearchView searchView = (SearchView) item.getActionView();
                searchView.setBackgroundColor(getResources().getColor(R.color.colorSearchbar));
                searchView.setOnQueryTextListener(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkConnectivity() {
        // Reads the current state once; later changes arrive through the static listener set in
        // onCreate.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showAlert(isConnected);
    }

    /**
     * When connected, hides the offline dialog and loads the screen if it has not loaded yet; when
     * not connected, shows the dialog.
     */
    public void showAlert(boolean isConnected) {

        if (isConnected) {
            if (noInternetConnection != null) {
                if (noInternetConnection.isShowing()) {
                    // hide() does not fire the dismiss listener, so hiding here does not trigger
                    // another connectivity check.
                    noInternetConnection.hide();
                }
            }
            if (!isLoaded)
                initApp();
        } else {
            if (noInternetConnection != null) {
                // Shown on each disconnect event; dismissing it by the user starts a fresh check.
                noInternetConnection.show();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // When ads are not being shown, the banner is cleared and its container hidden each time
        // the screen resumes.
        if (!Project_Settings.isAdsShown) {
            AdsUtility.clearBanner(this);
            AdsUtility.bannerAdsShown(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only permission results carrying this request code are handled below.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Permission granted: ask the user to repeat the action
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The action that needed the permission is not resumed automatically, so the
                    // user is asked to try again.
                    Toast.makeText(getApplicationContext(), "Try Once Again.", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    /**
     * Drops references held by this screen so views, dialogs and adapters are not kept alive after
     * destruction.
     */
    @Override
    public void onDestroy() {

        // Remove reference
        menuList = null;

        collapsingToolbar = null;
        appBarLayout = null;

        fab_Up = null;
        window = null;
        oneToTwo = null;

        noInternetConnection = null;

        // Recycler View Reference
        if (recyclerView != null) {
            // Decorations are removed while the RecyclerView is still referenced, before both are
            // nulled.
            recyclerView.clearOnScrollListeners();

            recyclerView.removeItemDecoration(decor_L_Mob);
            recyclerView.removeItemDecoration(decor_P_Mob);
            recyclerView.removeItemDecoration(decor_L_Tab);
            recyclerView.removeItemDecoration(decor_P_Tab);
        }
        recyclerView = null;

        mLayoutManager_L_Tab = null;
        mLayoutManager_P_Tab = null;
        mLayoutManager_L_Mob = null;
        mLayoutManager_P_Mob = null;
        decor_L_Mob = null;
        decor_P_Mob = null;
        decor_L_Tab = null;
        decor_P_Tab = null;

        pd = null;

        if (mDemoSlider != null) {
            // Removing all slides before dropping the slider reference.
            mDemoSlider.removeAllSliders();
        }
        mDemoSlider = null;

        mAlbumAdapter = null;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Activity.releaseInstance, available from Lollipop, asks the system to release this
            // activity instance.
            releaseInstance();
        }

        // The superclass call comes last, after all references held by this class have been
        // cleared.
        super.onDestroy();
    }

}
