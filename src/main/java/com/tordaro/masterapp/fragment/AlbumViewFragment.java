/*
 * Builds the home screen: a collapsing app bar with a slider of album banners above a grid of
 * albums, plus an options menu for choosing a player, opening dialogs, rating, sharing and
 * removing ads. onCreateView inflates the layout, installs the toolbar, tints the status bar and
 * calls initViews. initViews builds the grid adapter over the static Project_Settings.album_List,
 * then createSlider, which fills the slider, picks the grid layout and wires the collapsing
 * toolbar. A slider tap copies the chosen album's fields into static Project_Settings fields
 * before opening a sub-album list, browser, stream player, YouTube player, app install, affiliate
 * popup or tab screen, in that order of priority. Search text filters the adapter, and
 * configuration changes rebuild the grid style.
 */
package com.tordaro.masterapp.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.SubAlbumViewActivity;
import com.tordaro.masterapp.adapter.albumlist.AlbumsAdapter;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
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
import com.tordaro.masterapp.model.Album;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AlbumViewFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {
    /**
     * Screen name passed to the analytics screen event in onCreateView.
     */
    public static final String TAG = "HOME PAGE";
    Toolbar toolbar;
    View rootView;
    /**
     * Shown at the start of initViews and dismissed by loadPlaylist later in that same call, so it
     * is only up while the views are being built.
     */
    ProgressDialog pd;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    public AlbumsAdapter mAlbumAdapter;
    private RecyclerView recyclerView;
    FloatingActionButton fab_Up;
    Window window;
    /**
     * Colour interpolator read by animateStatusBar on every frame; it is replaced with a new start
     * and end colour before each animateStatusBar call.
     */
    AnimatedColor oneToTwo;
    /**
     * Host activity cast to the listener in onAttach.
     */
    onSomeEventListener someEventListener;
    /**
     * Four spacing decorations and four grid managers, one per combination of landscape or
     * portrait (L or P) and phone or tablet (Mob or Tab); recycleGridStyle attaches exactly one
     * pair at a time.
     */
    GridSpacingItemDecoration decor_L_Mob;
    GridSpacingItemDecoration decor_P_Mob;
    GridSpacingItemDecoration decor_L_Tab;
    GridSpacingItemDecoration decor_P_Tab;
    GridLayoutManager mLayoutManager_L_Mob;
    GridLayoutManager mLayoutManager_P_Mob;
    GridLayoutManager mLayoutManager_L_Tab;
    GridLayoutManager mLayoutManager_P_Tab;
    private SliderLayout mDemoSlider;
    private ChromecastDialog chromecastDialog;
    private DisclaimerDialog disclaimerDialog;
    private FeedbackDialog feedbackDialog;
    /**
     * Menu kept from onCreateOptionsMenu so the player_selection handler can later update
     * visibility and checks inside it.
     */
    private Menu main_Menu;

    /**
     * Callback contract the hosting activity must implement; onAttach enforces it.
     */
    public interface onSomeEventListener {
        void someEvent(String s);
    }

    /**
     * Casts the host to onSomeEventListener; a host that does not implement it fails here with a
     * ClassCastException whose message names the activity, instead of failing later on first use.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            someEventListener = (onSomeEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-selects the layout manager and spacing so the span count matches the new orientation;
        // returns early inside recycleGridStyle if the views have not been built yet.
        recycleGridStyle();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.youtube_album_view_activity, container, false);
        FB_Utils.analytic_Screen_Log_Event(TAG);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_album_toolbar);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_album);
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.slider_Bg_Color));
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
        // Assumes the host is an AppCompatActivity, which setSupportActionBar needs.
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_Album);
        toolbar.setVisibility(View.VISIBLE);
        activity.setSupportActionBar(toolbar);


        // Status bar colouring exists only from API 21; the system-bar-background flag must be set
        // and translucent status cleared for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Fades from whatever colour the status bar has now to the third status colour used
            // while the app bar is expanded.
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.generalThird_Status));
            animateStatusBar();
        }


        // Must run after the toolbar and window are set, because createSlider inside it calls
        // initCollapsingToolbar, which uses window and the app bar.
        initViews();
        return rootView;
    }

    /**
     * Keeps the menu for later updates, then shows the remove-ads item when either banner or
     * interstitial ads are enabled and the donate item only when donations are enabled.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        main_Menu = menu;
        inflater.inflate(R.menu.main, menu);
        MenuItem remove_ads = menu.findItem(R.id.remove_ads);
        if (Admob_Settings.is_Banner_Ads || Admob_Settings.is_Interstitial_Ads) {
            remove_ads.setVisible(true);
        } else {
            remove_ads.setVisible(false);
        }
        MenuItem donationFeat = menu.findItem(R.id.donate_us);
        if (Donation_Settings.isDonation) {
            donationFeat.setVisible(true);
        } else {
            donationFeat.setVisible(false);
        }

    }

    /**
     * Refreshes the player submenu from the static settings; returns at once if the menu has not
     * been created yet.
     */
    private void updatePlayerSelectionOptions(Menu menu) {
        if (menu == null) {
            return;
        }

        // player lock
        MenuItem otherPlayerUnlock = menu.findItem(R.id.unlock_other_player);
        // While the other player is locked, the unlock item replaces the other_player item, so
        // exactly one of the two is visible.
        if (Project_Settings.is_Other_Player_Lock) {
            otherPlayerUnlock.setVisible(true);
            menu.findItem(R.id.other_player).setVisible(false);
        } else {
            otherPlayerUnlock.setVisible(false);
            menu.findItem(R.id.other_player).setVisible(true);
        }

        // player selection
        MenuItem playerSelected;
        // Maps the stored player number to a menu item: 3 checks other_player, 2 checks
        // web_player, and any other value, such as 1 or 0, checks app_player.
        if (Project_Settings.current_Player == 3) {
            playerSelected = menu.findItem(R.id.other_player);
        } else if (Project_Settings.current_Player == 2) {
            playerSelected = menu.findItem(R.id.web_player);
        } else {
            playerSelected = menu.findItem(R.id.app_player);
        }
        playerSelected.setChecked(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // The search view is configured on tapping the search item; both listeners point back
            // to this fragment, so typed text reaches onQueryTextChange.
            case R.id.action_search:
                SearchView searchView = (SearchView) item.getActionView();
                searchView.setBackgroundColor(getResources().getColor(R.color.colorSearchbar));
                searchView.setOnSuggestionListener(this);
                searchView.setOnQueryTextListener(this);
                return true;

            // Flips the item's check mark, records player 1 in the static setting and persists it
            // under the "current_Player" key; apply writes asynchronously. The web and other
            // player cases follow the same pattern with 2 and 3.
            case R.id.app_player:
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                Project_Settings.current_Player = 1;
                SharedPreferences.Editor editpr = FirebaseDataService.getInstance().share_Preferences.edit();
                editpr.putInt("current_Player", Project_Settings.current_Player);
                editpr.apply();
                return true;

            case R.id.chromecast_app:
                Intent chromecast = new Intent(getContext(), ChromecastDialog.class);
                startActivity(chromecast);
                return true;

            case R.id.cloud_downnload:
                // Opens the system list of downloads through the DownloadManager view action.
                Intent cloudDownloader = new Intent();
                cloudDownloader.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(cloudDownloader);
                return true;

            case R.id.disclaimer:
                disclaimerDialog = new DisclaimerDialog(getActivity());
                // A ColorDrawable of 0 is fully transparent, so only the dialog's own layout is
                // drawn.
                disclaimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                disclaimerDialog.show();

                return true;

            case R.id.donate_us:
                Intent donatActv = new Intent(getContext(), DonateUsDialog.class);
                startActivity(donatActv);

                return true;

            case R.id.feedback:
                feedbackDialog = new FeedbackDialog(getActivity());
                feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                feedbackDialog.show();

                return true;

            case R.id.more_app:
                Utils.moreApps();
                return true;

            case R.id.other_player:
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                Project_Settings.current_Player = 3;
                SharedPreferences.Editor editother = FirebaseDataService.getInstance().share_Preferences.edit();
                editother.putInt("current_Player", Project_Settings.current_Player);
                editother.apply();
                return true;

            case R.id.player_selection:
                // Chosen when the player submenu is opened, so visibility and checks reflect the
                // current lock and player before the user picks one.
                updatePlayerSelectionOptions(main_Menu);
                return true;

            case R.id.rate_app:
                Utils.rateUs();
                return true;

            case R.id.remove_ads:
                AdsUtility.showRemoveAdsDialog(getContext());
                return true;

            case R.id.share_app:
                Utils.shareApp();
                return true;

            case R.id.unlock_other_player:
                // The unlock screen is started as an activity, not shown as a dialog object.
                Intent intentUniq = new Intent(getContext(), OtherPlayersDialog.class);
                startActivity(intentUniq);
                return true;

            case R.id.web_player:
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                Project_Settings.current_Player = 2;
                SharedPreferences.Editor editweb = FirebaseDataService.getInstance().share_Preferences.edit();
                editweb.putInt("current_Player", Project_Settings.current_Player);
                editweb.apply();
                return true;

            default:
                return false;
        }
    }

    /**
     * Filters on every keystroke; the null check covers text arriving before loadPlaylist has
     * created the adapter. Returning false leaves the SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        if (mAlbumAdapter != null) {
            mAlbumAdapter.getFilter().filter(query);
        }
        return false;
    }

    /**
     * Submitting does nothing extra since filtering already happened on each change; false keeps
     * the default submit behaviour.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Both suggestion callbacks return false so the SearchView applies its default suggestion
     * handling.
     */
    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }




    /**
     * Runs a 250 ms animation from 0 to 1 and on each frame sets the status bar to
     * oneToTwo.with(fraction), for example the midpoint colour at 125 ms. Because the field is
     * read per frame, reassigning oneToTwo changes the target of an animation already running.
     */
    private void animateStatusBar() {
        ValueAnimator colorAnimation = ObjectAnimator.ofFloat(0f, 1f).setDuration(250);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = (float) animation.getAnimatedValue();
                // window is only assigned on API 21 and above, so the check also guards against a
                // null window on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(oneToTwo.with(position));
                }
            }
        });
        colorAnimation.start();
    }

    /**
     * Puts the app bar in its expanded look (blank title, hidden up button, third status colour)
     * and then listens to scrolling to switch between expanded and collapsed looks.
     */
    private void initCollapsingToolbar() {
        collapsingToolbar.setTitle(" ");
        fab_Up.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.generalThird_Status));
            animateStatusBar();
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // Cached on the first offset callback; -1 marks it as not yet measured.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded down to minus the total scroll range
                // when fully collapsed. With a range of 400 px an offset of -400 sums to 0, so the
                // title, up button and first status colour appear.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    fab_Up.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.generalFirst_Status));
                        animateStatusBar();
                    }
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    fab_Up.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.generalThird_Status));
                        animateStatusBar();
                    }
                    isShow = false;
                }
            }
        });
    }

    /**
     * Converts dp to pixels with the display density and rounds; for example 8 dp at density 2.0
     * gives 16 px, and 3 dp at density 1.5 gives 4.5, which Math.round makes 5.
     */
    private int dpToPx(int i) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, r.getDisplayMetrics()));
    }

    /**
     * Order matters: the recycler and grid objects must exist before loadPlaylist sets the
     * adapter, and fab_Up must exist before createSlider hides it and calls recycleGridStyle.
     */
    private void initViews() {
        pd = new ProgressDialog(rootView.getContext());
        pd.setMessage("Fetching Albums...");
        pd.setCancelable(true);
        pd.show();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_album);
        // Item changes will not change the RecyclerView's own size, so it can skip measuring
        // itself again on adapter updates.
        recyclerView.setHasFixedSize(true);

        // With no activity the managers and decorations stay null, and recycleGridStyle then
        // returns early, leaving the recycler without a layout manager.
        if (getActivity() != null) {

            // Managers start with the sub_ span counts; recycleGridStyle later sets all four to
            // the main_ span counts before one is attached.
            mLayoutManager_L_Mob = new GridLayoutManager(getActivity(), Display_Settings_Model.sub_L_Mob);
            mLayoutManager_P_Mob = new GridLayoutManager(getActivity(), Display_Settings_Model.sub_P_Mob);
            mLayoutManager_L_Tab = new GridLayoutManager(getActivity(), Display_Settings_Model.sub_L_Tab);
            mLayoutManager_P_Tab = new GridLayoutManager(getActivity(), Display_Settings_Model.sub_P_Tab);

            // Spacing is given in dp by the settings and converted to pixels here.
            decor_L_Mob = new GridSpacingItemDecoration(Display_Settings_Model.sub_L_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
            decor_P_Mob = new GridSpacingItemDecoration(Display_Settings_Model.sub_P_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
            decor_L_Tab = new GridSpacingItemDecoration(Display_Settings_Model.sub_L_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
            decor_P_Tab = new GridSpacingItemDecoration(Display_Settings_Model.sub_P_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);

        }

        fab_Up = (FloatingActionButton) rootView.findViewById(R.id.fab_Album_Up);
        // Scrolls the grid to the top and expands the app bar; the offset listener then restores
        // the blank title and the third status colour.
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
     * The managers and decorations are assigned together in initViews, so checking one of each is
     * enough to know all eight exist.
     */
    private void recycleGridStyle() {
        if (mLayoutManager_L_Mob == null || recyclerView == null || decor_L_Mob == null)
            return;

        // Span counts come from the main_ settings, replacing the sub_ counts set at construction.
        mLayoutManager_L_Mob.setSpanCount(Display_Settings_Model.main_L_Mob);
        mLayoutManager_P_Mob.setSpanCount(Display_Settings_Model.main_P_Mob);
        mLayoutManager_L_Tab.setSpanCount(Display_Settings_Model.main_L_Tab);
        mLayoutManager_P_Tab.setSpanCount(Display_Settings_Model.main_P_Tab);

        decor_L_Mob.setSpanAndSpacing(Display_Settings_Model.main_L_Mob, dpToPx(Display_Settings_Model.main_Grid_Margin), true);
        decor_P_Mob.setSpanAndSpacing(Display_Settings_Model.main_P_Mob, dpToPx(Display_Settings_Model.main_Grid_Margin), true);
        decor_L_Tab.setSpanAndSpacing(Display_Settings_Model.main_L_Tab, dpToPx(Display_Settings_Model.main_Grid_Margin), true);
        decor_P_Tab.setSpanAndSpacing(Display_Settings_Model.main_P_Tab, dpToPx(Display_Settings_Model.main_Grid_Margin), true);

        // All four decorations are removed before one is added, so whichever was attached before a
        // rotation is dropped; without this the spacing would stack on each configuration change.
        recyclerView.removeItemDecoration(decor_P_Tab);
        recyclerView.removeItemDecoration(decor_P_Mob);
        recyclerView.removeItemDecoration(decor_L_Tab);
        recyclerView.removeItemDecoration(decor_L_Mob);
        // Picks the pair from orientation and the isTablet resource flag; for example a phone in
        // portrait gets mLayoutManager_P_Mob with main_P_Mob spans and decor_P_Mob spacing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getContext().getResources().getBoolean(R.bool.isTablet)) {
                recyclerView.setLayoutManager(mLayoutManager_P_Tab);
                recyclerView.addItemDecoration(decor_P_Tab);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

            } else {
                recyclerView.setLayoutManager(mLayoutManager_P_Mob);
                recyclerView.addItemDecoration(decor_P_Mob);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

            }
        } else {
            if (getContext().getResources().getBoolean(R.bool.isTablet)) {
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

    /**
     * Looks up the slider view once and caches it; onDestroy clears the cache. Clearing all slides
     * first means a repeated call rebuilds the slides rather than adding duplicates.
     */
    public void createSlider() {

        if (mDemoSlider == null)
            mDemoSlider = (SliderLayout) rootView.findViewById(R.id.slider);

        if (Display_Settings_Model.is_Main_Banner)
            mDemoSlider.setVisibility(View.VISIBLE);
        else
            mDemoSlider.setVisibility(View.GONE);

        mDemoSlider.removeAllSliders();
        // Banner height comes from the settings in dp and is written straight into the existing
        // layout params.
        mDemoSlider.getLayoutParams().height = dpToPx(Display_Settings_Model.main_Banner_Height);

        // No album data: restart the app
        if (Project_Settings.album_List == null) {
            // With no album list the app relaunches its own launcher activity on top of a cleared
            // stack and then ends the process, so nothing after this runs.
            Intent i = getContext().getPackageManager()
                    .getLaunchIntentForPackage(getContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            System.exit(0);
            return;
        }

        // Only albums with a non-empty banner URL get a slide, and each slide keeps the album's
        // list index, not its slide index. Example: if album 1 of albums 0 to 2 has no banner, two
        // slides are made and they store positions 0 and 2.
        for (Integer i = 0; i < Project_Settings.album_List.size(); i++) {
            Album albums = Project_Settings.album_List.get(i);
            if (!albums.getBanner_url().equalsIgnoreCase("")) {
                BaseSliderView textSliderView = getSliderView(albums, i);
                mDemoSlider.addSlider(textSliderView);
            }
        }

        // Default page transition, no page dots, description text animated in, and the
        // auto-advance interval taken from the settings.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.getPagerIndicator().setVisibility(View.GONE);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(Display_Settings_Model.main_Banner_Duration);

        // Resets the screen to the top with the bar expanded before the grid style and collapsing
        // toolbar are set up.
        recyclerView.smoothScrollToPosition(0);
        appBarLayout.setExpanded(true);
        fab_Up.setVisibility(View.GONE);

        recycleGridStyle();
        initCollapsingToolbar();

    }



    /**
     * Builds a slide from a playlist lookup result: the album's banner URL and name are the
     * defaults, and when the result holds at least one video the image becomes that first video's
     * YouTube thumbnail, the larger sddefault size when HD banners are enabled and mqdefault
     * otherwise. A failed image load shows the launcher icon.
     */
    private void handleGetPlaylistResult(BaseSliderView slider, Pair<String, List<Video>> playlistDetail, Album album) {

        String url = album.getBanner_url();
        String title = album.getName();

        if (playlistDetail != null && playlistDetail.second != null && playlistDetail.second.size() > 0) {
            Video video = playlistDetail.second.get(0);
            if (Display_Settings_Model.is_Hd_Banner) {
                url = "https://img.youtube.com/vi/" + video.getId() + "/sddefault.jpg";
            } else {
                url = "https://img.youtube.com/vi/" + video.getId() + "/mqdefault.jpg";
            }
        }

        slider.description(title.trim())
                .image(url)
                .error(R.mipmap.ic_launcher)
                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);

    }

    /**
     * Creates one slide for an album: a text slide when banner text is enabled, else an image-only
     * slide. In dummy mode every slide shows the default thumbnail and the app name, and a tap
     * opens the dummy URL in the in-app browser.
     */
    private BaseSliderView getSliderView(final Album album, Integer i) {
        BaseSliderView textSliderView;
        if (Display_Settings_Model.is_Main_Banner_Text) {
            textSliderView = new TextSliderView(rootView.getContext());
        } else {
            textSliderView = new DefaultSliderView(rootView.getContext());
        }

        String url = album.getBanner_url();
        if (Settings_Model.isDummy) {
            url = Display_Settings_Model.default_Thumbnail_Url;
        }

        String des = album.getName().trim();
        textSliderView
                .description(Settings_Model.isDummy ? getResources().getString(R.string.app_name) : des)
                .image(url)
                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
        // The album's list index is stored in the slide's bundle so the click handler can find the
        // album again.
        textSliderView.bundle(new Bundle());
        textSliderView.getBundle().putInt("position", i);
        textSliderView.setOnImageLoadListener(new BaseSliderView.ImageLoadListener() {
            @Override
            public void onStart(BaseSliderView target) {
            }

            @Override
            public void onEnd(boolean result, BaseSliderView target) {
                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                mDemoSlider.setBackgroundColor(color);
            }
        });
        // Resolves a tap by trying, in order: a sub-album list, a website, a live stream, a
        // YouTube video, an Android app, an affiliate product, and finally the tab screen. Each
        // target is chosen by the first non-empty field of the album.
        textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {

                if (Settings_Model.isDummy) {
                    Intent in = new Intent(getActivity(), Browser_managerActivity.class);
                    in.putExtra("web_url", Settings_Model.dummyURL);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(in);
                } else {
                    int getPosition = slider.getBundle().getInt("position");
                    // A stored position of -1 means the tap is ignored.
                    if (getPosition == -1) {
                        return;
                    }

                    Album mainAlbum = Project_Settings.album_List.get(getPosition);
                    // The album's child list goes into the static menu_List; when it is non-null
                    // the sub-album screen opens with the album name as its title and nothing else
                    // is done.
                    Project_Settings.menu_List = mainAlbum.getAlbumList();
                    if (Project_Settings.menu_List != null) {
                        Intent intent = new Intent(getActivity(), SubAlbumViewActivity.class);
                        intent.putExtra("extra_title", Project_Settings.album_List.get(getPosition).getName());
                        getActivity().startActivity(intent);
                        return;
                    }

                    // Copies the album's fields into static Project_Settings fields that the later
                    // screens and tasks read. Each field tested below with equalsIgnoreCase must
                    // be non-null here.
                    Project_Settings.playlist_Id = mainAlbum.getPlaylistID();
                    Project_Settings.search_keyword = mainAlbum.getSearch_Keyword();
                    Project_Settings.website_Url = mainAlbum.getWebsite_url();
                    Project_Settings.stream_Url = mainAlbum.getStream_url();
                    Project_Settings.title_Name = mainAlbum.getName();
                    Project_Settings.android_app_id = mainAlbum.getAndroid_app_id();
                    Project_Settings.android_app_download_url = mainAlbum.getAndroid_app_download_url();
                    Project_Settings.youtube_video_id = mainAlbum.getYoutube_video_id();
                    Project_Settings.custom_playlist_Id = mainAlbum.getCustom_PlaylistIDsJoint();
                    Project_Settings.affiliate_product_url = mainAlbum.getAffiliate_product_url();
                    // With custom playlist ids the album's unique id identifies it; otherwise the
                    // plain playlist id does.
                    if (!Project_Settings.custom_playlist_Id.equalsIgnoreCase(""))
                        Project_Settings.uniq_Id = mainAlbum.getUnique_id();
                    else
                        Project_Settings.uniq_Id = Project_Settings.playlist_Id;


                    if (!Project_Settings.website_Url.equalsIgnoreCase("")) {
                        FB_Utils.analytic_Channel_Log_Event("Browser : "+Project_Settings.title_Name);
                        if (!Project_Settings.website_Url.startsWith("http://") &&
                                !Project_Settings.website_Url.startsWith("https://"))
                            Project_Settings.website_Url = "http://" + Project_Settings.website_Url;
                        // The album flag chooses between the system browser and the in-app browser
                        // activity; both are started in a new task.
                        if (mainAlbum.getIs_system_browser()) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Project_Settings.website_Url));
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(i);
                        } else {
                            Intent in = new Intent(getActivity(), Browser_managerActivity.class);
                            in.putExtra("web_url", Project_Settings.website_Url);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(in);
                        }

                    } else if (!Project_Settings.stream_Url.equalsIgnoreCase("") ||
                            mainAlbum.getSwift_id() != null ||
                            mainAlbum.getDiltv_id() != null) {

                        // Set when the album has no diltv id and the stream URL contains any entry
                        // of the dhamakatvUrl list; such URLs fall through to the DiltvTask call
                        // after both branches.
                        boolean isCmgUrl = false;

                        // In auto-token mode a stream that did not match the list goes to
                        // MySwiftMainTask against the main URL, while an album with a diltv id is
                        // resolved through the diltv data.
                        if (Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl) {
                            if (mainAlbum.getDiltv_id() == null) {
                                for (int i = 0; i < Live_Streams_Setting_Model.dhamakatvUrl.size(); i++) {
                                    String urlStr = Live_Streams_Setting_Model.dhamakatvUrl.get(i);
                                    if (Project_Settings.stream_Url.contains(urlStr)) {
                                        isCmgUrl = true;
                                        break;
                                    }
                                }
                            }

                            if (!isCmgUrl || mainAlbum.getDiltv_id() != null) {
                                if (mainAlbum.getDiltv_id() == null) {
                                    new MySwiftMainTask(getActivity(), mainAlbum.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name)
                                            .execute(Live_Streams_Setting_Model.mainUrl);
                                } else {
                                    // With cached diltv XML, scans the items elements for one
                                    // whose numeric programID equals the album's diltv id and
                                    // replaces the stream URL with its programURL; with no match
                                    // the URL is left as is. A non-numeric programID throws
                                    // NumberFormatException, which is not caught here. With no
                                    // cached data, MyTaskDiltvURLUpdate is started with the diltv
                                    // updater URL instead.
                                    if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {
                                        Element docElement = Utils.getDomElement(Project_Settings.diltv_Data);
                                        NodeList nodeList = docElement.getElementsByTagName("items");

                                        Integer channelId = 0;
                                        for (int i = 0; i < nodeList.getLength(); i++) {
                                            HashMap<String, String> map = new HashMap<String, String>();
                                            Element e = (Element) nodeList.item(i);
                                            channelId = Integer.parseInt(Utils.getValue(e, "programID"));
                                            if (channelId.equals(mainAlbum.getDiltv_id())) {
                                                Project_Settings.stream_Url = Utils.getValue(e, "programURL");
                                                break;
                                            }
                                        }
                                        new DiltvTask(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null)
                                                .execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                    } else {
                                        new MyTaskDiltvURLUpdate(getActivity(), mainAlbum.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name, null)
                                                .execute(Clone_URL_Updater_Model.diltv_URL);
                                    }


                                }

                                // Returning here keeps the matched-URL DiltvTask call below from
                                // also running.
                                return;
                            }


                        } else {

                            if (mainAlbum.getDiltv_id() == null) {
                                for (int i = 0; i < Live_Streams_Setting_Model.dhamakatvUrl.size(); i++) {
                                    String urlStr = Live_Streams_Setting_Model.dhamakatvUrl.get(i);
                                    if (Project_Settings.stream_Url.contains(urlStr)) {
                                        isCmgUrl = true;
                                        break;
                                    }
                                }
                            }

                            // Without auto-token mode the same URL match decides the path, but an
                            // unmatched stream plays directly instead of going through
                            // MySwiftMainTask.
                            if (!isCmgUrl || mainAlbum.getDiltv_id() != null) {
                                if (mainAlbum.getDiltv_id() == null) {
                                    // With no swift id the stream URL goes straight to the player.
                                    if (mainAlbum.getSwift_id() == null)
                                        Utils.loadToSwiftPlayer(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null);
                                    else {
                                        // With cached swift JSON, searches its LIVETV array for
                                        // the entry whose id equals the album's swift id and takes
                                        // its channel_url. Any parse error is only logged, and
                                        // playback then starts with whatever URL is current. With
                                        // no cached data, MyTaskSwiftURLUpdate is started with the
                                        // swift updater URL.
                                        if (!Project_Settings.swift_Data.equalsIgnoreCase("")) {
                                            try {
                                                JSONObject object = new JSONObject(Project_Settings.swift_Data);
                                                JSONArray jarry = object.getJSONArray("LIVETV");
                                                for (int i = 0; i < jarry.length(); i++) {
                                                    JSONObject jsonObj = jarry.getJSONObject(i);
                                                    if (jsonObj.getInt("id") == mainAlbum.getSwift_id()) {
                                                        Project_Settings.stream_Url = jsonObj.getString("channel_url").toString();
                                                        break;
                                                    }
                                                }
                                            } catch (Throwable e) {
                                                Log.e("Error", e.getMessage());
                                            }
                                            Utils.loadToSwiftPlayer(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null);
                                        } else {
                                            new MyTaskSwiftURLUpdate(getActivity(), mainAlbum.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name, null)
                                                    .execute(Clone_URL_Updater_Model.swift_URL);
                                        }
                                    }
                                } else {
                                    if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {
                                        Element docElement = Utils.getDomElement(Project_Settings.diltv_Data);
                                        NodeList nodeList = docElement.getElementsByTagName("items");

                                        Integer channelId = 0;
                                        for (int i = 0; i < nodeList.getLength(); i++) {
                                            HashMap<String, String> map = new HashMap<String, String>();
                                            Element e = (Element) nodeList.item(i);
                                            channelId = Integer.parseInt(Utils.getValue(e, "programID"));
                                            if (channelId.equals(mainAlbum.getDiltv_id())) {
                                                Project_Settings.stream_Url = Utils.getValue(e, "programURL");
                                                break;
                                            }
                                        }
                                        new DiltvTask(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null)
                                                .execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                    } else {
                                        new MyTaskDiltvURLUpdate(getActivity(), mainAlbum.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name, null)
                                                .execute(Clone_URL_Updater_Model.diltv_URL);
                                    }
                                }
                                // Returning here keeps the matched-URL DiltvTask call below from
                                // also running.
                                return;
                            }

                        }

                        // Reached when the stream URL matched an entry of dhamakatvUrl; the URL is
                        // handed to DiltvTask with the encode URL from the live-stream settings.
                        if (mainAlbum.getDiltv_id() == null)
                            new DiltvTask(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null)
                                    .execute(Live_Streams_Setting_Model.dhamaka_encode_url);
                        else {

                            if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {
                                Element docElement = Utils.getDomElement(Project_Settings.diltv_Data);
                                NodeList nodeList = docElement.getElementsByTagName("items");

                                Integer channelId = 0;
                                for (int i = 0; i < nodeList.getLength(); i++) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    Element e = (Element) nodeList.item(i);
                                    channelId = Integer.parseInt(Utils.getValue(e, "programID"));
                                    if (channelId.equals(mainAlbum.getDiltv_id())) {
                                        Project_Settings.stream_Url = Utils.getValue(e, "programURL");
                                        break;
                                    }
                                }
                                new DiltvTask(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null)
                                        .execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                            } else
                                new MyTaskDiltvURLUpdate(getActivity(), mainAlbum.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name, null)
                                        .execute(Clone_URL_Updater_Model.diltv_URL);
                        }
                    } else if (!Project_Settings.youtube_video_id.equalsIgnoreCase("")) {
                        // Opens the YouTube player activity for the album's video with the default
                        // style, the audio UI enabled, error handling on, and fade animations for
                        // entry and exit.
                        YouTubePlayer.PlayerStyle videoCheckbox = YouTubePlayer.PlayerStyle.DEFAULT;

                        Intent mainIntent = new Intent(getActivity(), YTPlayer.class);
                        mainIntent.putExtra("video_id", Project_Settings.youtube_video_id);
                        mainIntent.putExtra("player_style", videoCheckbox);
                        mainIntent.putExtra("show_audio_ui", true);
                        mainIntent.putExtra("handle_error", true);
                        mainIntent.putExtra("anim_enter", R.anim.fade_in);
                        mainIntent.putExtra("anim_exit", R.anim.fade_out);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(mainIntent);
                    } else if (!Project_Settings.android_app_id.equalsIgnoreCase("")) {
                        // A download URL means the app may be installed from it; without one an
                        // installed app is launched, and a missing app opens its store listing
                        // through a market: URI.
                        if (Project_Settings.android_app_download_url != null && !(Project_Settings.android_app_download_url.equalsIgnoreCase("")))
                            download_Install_Launch_Android_App(Project_Settings.android_app_id, Project_Settings.android_app_download_url);
                        else {
                            boolean isAppInstalled = Utils.isPackageInstalled(getActivity(), Project_Settings.android_app_id);

                            if (isAppInstalled) {
                                Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(Project_Settings.android_app_id);
                                // A null launch intent, for a package with no launcher activity,
                                // makes the tap do nothing.
                                if (LaunchIntent != null) {
                                    try {
                                        getActivity().startActivity(LaunchIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(getActivity().getApplicationContext(), Project_Settings.title_Name + " " + "Not Found.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + Project_Settings.android_app_id)));
                            }

                        }
                    } else if (!Project_Settings.affiliate_product_url.equalsIgnoreCase("")) {
                        // Shows the affiliate popup for this album with a transparent window
                        // background.
                        Affiliate_Popup_Dialog dialog = new Affiliate_Popup_Dialog(getContext(), mainAlbum);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog.show();
                    } else {
                        // Last resort for an album with none of the above fields: the tab screen,
                        // titled with the album name.
                        Intent tabIntent = new Intent(getActivity(), TabActivity.class);
                        tabIntent.putExtra("extra_title", Project_Settings.album_List.get(getPosition).getName());
                        getActivity().startActivity(tabIntent);
                    }

                }

            }

        });

        return textSliderView;
    }

    /**
     * Launches the package if it is installed; otherwise asks to download and install it from the
     * given URL. A failed launch shows a short toast with the album title.
     */
    private void download_Install_Launch_Android_App(final String apk_pkg_name, String url) {
        boolean isInt = Utils.isPackageInstalled(getActivity(), apk_pkg_name);

        if (isInt) {
            Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(apk_pkg_name);
            if (LaunchIntent != null) {
                try {
                    getActivity().startActivity(LaunchIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity().getApplicationContext(), Project_Settings.title_Name + " " + "Not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        } else
            installApp(getActivity(), url);


    }

    /**
     * The Install button is given a null listener in the builder and then replaced after show(),
     * because buttons exist only after show() and a listener set this way does not dismiss the
     * dialog on tap. Since the dialog is not cancelable, only Cancel or a started download closes
     * it.
     */
    public void installApp(Context context, final String downloadURL) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(Download_Setting_Model.popup_title)
                .setMessage(Download_Setting_Model.popup_description)
                .setCancelable(false)
                .setPositiveButton("Install", null)      //Set to null. We override the onclick
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();

        Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the permission check fails the dialog stays open, so the user can tap
                // Install again after granting access.
                if (Utils.checkPermission(getActivity())) {
                    DownloadAsyncTaskModel downloadAsyncTaskModel = new DownloadAsyncTaskModel();
                    downloadAsyncTaskModel.request_From = "CHANNEL_APP";
                    // The download reads Project_Settings.android_app_download_url; the caller in
                    // this class passes that same field as downloadURL, so both agree on this
                    // path.
                    downloadAsyncTaskModel.download_URL = Project_Settings.android_app_download_url;
                    downloadAsyncTaskModel.fileName = Download_Setting_Model.filename;
                    downloadAsyncTaskModel.progress_Downloading_Message = Project_Settings.title_Name;
                    downloadAsyncTaskModel.progress_Install_Message = "Install Now";

                    new DownloadFileFromURLAsyncTask(getContext(), downloadAsyncTaskModel).execute();
                    dialog.cancel();

                }
            }
        });

        Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records a declined channel-app download in analytics before closing the dialog.
                FB_Utils.analytic_download_Log_Event("CHANNEL_APP", false);
                dialog.cancel();
            }
        });
    }

    /**
     * Binds the grid to the shared album list, scrolls to the top and dismisses the progress
     * dialog shown by initViews; all of this runs synchronously.
     */
    private void loadPlaylist() {
        mAlbumAdapter = new AlbumsAdapter(rootView.getContext(), Project_Settings.album_List);
        recyclerView.setAdapter(mAlbumAdapter);
        recyclerView.smoothScrollToPosition(0);
        pd.dismiss();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When ads are not to be shown, any banner is cleared from the activity and the banner
        // area hidden.
        if (!Project_Settings.isAdsShown) {

            AdsUtility.clearBanner(getActivity());
            AdsUtility.bannerAdsShown(View.GONE);
        }
        // Each resume advances the slider by one slide.
        if (mDemoSlider != null) {
            mDemoSlider.moveNextPosition();
        }
    }

    @Override
    public void onDestroy() {
        // Slides are removed and the cached slider dropped so a later createSlider looks the view
        // up again.
        if (mDemoSlider != null)
            mDemoSlider.removeAllSliders();

        mDemoSlider = null;
        super.onDestroy();
    }
}
