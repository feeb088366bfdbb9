/*
 * Robolectric tests that tap one album on the home screen or a folder screen and check what
 * follows: which activity is started, which dialog shows, or which download and install flow runs.
 * Each test starts the main activity, often edits the sample data map and pushes it through
 * FirebaseDatabase setValue, then taps a grid card with tapCard or a slider slide with tapSlide.
 * nextStarted removes the next recorded start intent, and open builds that intent's activity so
 * its screen can be checked. install and broadcast fake a package appearing or disappearing
 * through the shadow package manager.
 */
package com.tordaro.masterapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.firebase.database.FirebaseDatabase;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.MainActivity;
import com.tordaro.masterapp.activity.SubAlbumViewActivity;
import com.tordaro.masterapp.dialogs.Affiliate_Popup_Dialog;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.player.YTPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.tordaro.masterapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tapping an album: folder, website, single video, Android app and affiliate product.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAlbumTest {

    /**
     * The exact URL that website and affiliate albums must pass to the browser and web view; it is
     * compared as a whole string, so scheme, host, port and path must all match.
     */
    private static final String SITE = "http://127.0.0.1:8765/files/site.html";
    /**
     * The package that install() registers and that broadcast() puts into its package: URI; launch
     * intents are checked against it.
     */
    private static final String APP = "com.example.sampleapp";

    @Test
    public void folderOpensSubScreenWithItsAlbumsTitledWithTheTappedName() throws Exception {
        // Each tap is followed by nextStarted(), which takes the intent off the queue, so a later
        // nextStarted() in the same test sees only what the next tap started.
        tapCard(startMain().get(), "Nature Folder");
        Intent sub = nextStarted();
        assertEquals(SubAlbumViewActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("Nature Folder", sub.getStringExtra("extra_title"));
        // The folder screen is built from the recorded intent, so its album list can only come
        // from that intent's extras and the shared data.
        Activity folder = open(sub);
        assertEquals(Arrays.asList("Folder Website", "Folder Video", "Inner Folder"), gridTitles(folder));

        // The inner folder is reached through the folder screen's slider, not its grid, which
        // checks that slides open folders the same way cards do.
        tapSlide(folder, "Inner Folder");
        Intent inner = nextStarted();
        assertEquals("Inner Folder", inner.getStringExtra("extra_title"));
        assertEquals(Arrays.asList("Inner Video"), gridTitles(open(inner)));
    }

    @Test
    public void turningAFolderScreenKeepsItsOwnAlbums() throws Exception {
        tapCard(startMain().get(), "Nature Folder");
        ActivityController<SubAlbumViewActivity> folder = Robolectric.buildActivity(SubAlbumViewActivity.class,
                nextStarted()).setup();
        // This tap starts the inner folder's screen but that intent is never opened. The check
        // below therefore tests that the folder screen keeps its own three albums after the turn,
        // rather than the ones last tapped.
        tapCard(folder.get(), "Inner Folder");
        // The configuration is copied from the current one, and then width and height are swapped,
        // so the change looks like a real rotation to landscape.
        Configuration turned = new Configuration(folder.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = turned.screenHeightDp;
        turned.screenHeightDp = folder.get().getResources().getConfiguration().screenWidthDp;
        // folder.get() is read again after this call, so the assertion sees whichever activity
        // instance the controller holds once the change has been handled.
        folder.configurationChange(turned);
        idle();
        assertEquals(Arrays.asList("Folder Website", "Folder Video", "Inner Folder"), gridTitles(folder.get()));
    }

    @Test
    public void lostNetworkOnHomeAfterAFolderShowsNoInternetDialog() throws Exception {
        ActivityController<MainActivity> home = startMain();
        tapCard(home.get(), "Nature Folder");
        // The lifecycle calls follow a real round trip. Home pauses, the folder screen goes
        // through its full life and is destroyed, and then home resumes, so only home's state is
        // left when the network drops.
        home.pause();
        ActivityController<SubAlbumViewActivity> folder = Robolectric.buildActivity(SubAlbumViewActivity.class,
                nextStarted()).setup();
        folder.get().finish();
        folder.pause().stop().destroy();
        home.resume();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the app finds no connection. The CONNECTIVITY_ACTION
        // broadcast that follows is what makes any registered receiver check again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be the NoInternetConnection type and still showing; an older dismissed
        // dialog would fail the check.
        assertTrue(dialog instanceof NoInternetConnection && dialog.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void productSlideInAFolderOpensTheAffiliateDialog() throws Exception {
        MainActivity activity = startMain().get();
        Map<String, Object> data = sampleData();
        Map<String, Object> folder = null, product = null;
        // The ternaries keep the previous match when the name differs, so each variable ends up
        // holding the last album with that name. If either name is missing, the add below throws a
        // NullPointerException.
        for (Map<String, Object> album : albums(data)) {
            folder = "Nature Folder".equals(album.get("name")) ? album : folder;
            product = "Affiliate Product".equals(album.get("name")) ? album : product;
        }
        ((List<Object>) folder.get("sub")).add(product);
        FirebaseDatabase.getInstance().getReference().setValue(data);
        idle();

        tapCard(activity, "Nature Folder");
        tapSlide(open(nextStarted()), "Affiliate Product");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Affiliate_Popup_Dialog && dialog.isShowing());
        // Null means the product slide started no activity; the affiliate dialog is the only
        // response.
        assertNull(nextStarted());
    }

    @Test
    public void websiteOpensInAppBrowserWithSchemeAddedAndBackGoesBackInPageHistory() throws Exception {
        tapSlide(startMain().get(), "Sample Website");
        Intent intent = nextStarted();
        assertEquals(Browser_managerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SITE, intent.getStringExtra("web_url"));

        Activity browser = open(intent);
        WebView webView = (WebView) browser.findViewById(R.id.web_View);
        assertEquals(SITE, shadowOf(webView).getLastLoadedUrl());
        // Two history entries are needed so that canGoBack is true after the first back press. The
        // first press returns to SITE and leaves the activity running; the second has no earlier
        // entry, so the activity finishes.
        shadowOf(webView).pushEntryToHistory(SITE);
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8765/files/dummy.html");
        browser.onBackPressed();
        assertEquals(SITE, webView.getOriginalUrl());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void systemBrowserAlbumsOpenInTheSystemBrowser() throws Exception {
        MainActivity activity = startMain().get();
        Map<String, Object> data = sampleData();
        for (Map<String, Object> album : albums(data)) {
            // Every album gets the flag, so both the website card and the affiliate button must
            // leave the app with an ACTION_VIEW intent whose data is SITE.
            album.put("is_system_browser", true);
        }
        FirebaseDatabase.getInstance().getReference().setValue(data);
        idle();

        tapCard(activity, "Sample Website");
        assertView(SITE, nextStarted());
        tapCard(activity, "Affiliate Product");
        // For the affiliate album the tap only shows the dialog; the view intent comes from its
        // buy button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Affiliate).performClick();
        assertView(SITE, nextStarted());
    }

    @Test
    public void singleVideoPlaysInYouTubePlayer() throws Exception {
        tapCard(startMain().get(), "Single Video");
        Intent intent = nextStarted();
        assertEquals(YTPlayer.class.getName(), intent.getComponent().getClassName());
        // The player intent must carry the default player style, error handling switched on and
        // the fade_in enter animation as extras.
        assertEquals(YouTubePlayer.PlayerStyle.DEFAULT, intent.getSerializableExtra("player_style"));
        assertTrue(intent.getBooleanExtra("handle_error", false));
        assertEquals(R.anim.fade_in, intent.getIntExtra("anim_enter", 0));

        Activity player = open(intent);
        // The player view is read as a TextView, and its text has to name the video id vid001
        // taken from the album.
        assertEquals("YouTube video: vid001",
                ((TextView) player.findViewById(R.id.youtube_player_view)).getText().toString());
    }

    @Test
    public void installedAppAlbumLaunchesTheApp() throws Exception {
        MainActivity activity = startMain().get();
        // Installing before the tap lets the app find both the package and its launcher activity,
        // so it launches the app instead of offering a download.
        install();
        tapCard(activity, "Sample App");
        Intent launch = nextStarted();
        assertEquals(APP, launch.getComponent().getPackageName());
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
    }

    @Test
    public void missingAppIsDownloadedWithProgressThenOfferedForInstall() throws Exception {
        MainActivity activity = startMain().get();
        // Granting storage permission first lets the positive button go straight to the download
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapCard(activity, "Sample App");
        final AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install the channel app", shadowOf(ask).getTitle().toString());
        assertEquals("This channel opens in its own app. Download it now?", shadowOf(ask).getMessage().toString());

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must be a different dialog from the question and must be showing
        // right after the click.
        assertTrue(progress.isShowing() && progress != ask);
        // The download finishes once a new alert dialog, the install offer, has replaced the
        // question and the progress dialog is gone.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask && !progress.isShowing());
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "channel-app.apk");
        // trim() drops any trailing line break in the downloaded file before its text is compared.
        assertEquals("placeholder apk for download tests", new String(Files.readAllBytes(file.toPath()), "UTF-8").trim());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent installer = nextStarted();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content URI from the app's file provider authority rather than a
        // file path, with the APK MIME type.
        assertEquals("com.tordaro.masterapp.fileprovider", installer.getData().getAuthority());
    }

    @Test
    public void missingStoragePermissionIsAskedForAndNothingIsDownloaded() throws Exception {
        MainActivity activity = startMain().get();
        tapCard(activity, "Sample App");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Without the permission granted, the positive button requests it with request code 100.
        // The question dialog stays the latest dialog and keeps showing, and no APK is written.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(ShadowDialog.getLatestDialog() == ask && ask.isShowing());
        assertFalse(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "channel-app.apk").exists());
    }

    @Test
    public void affiliateDialogShowsProductAndOpensItsPageOrCloses() throws Exception {
        MainActivity activity = startMain().get();
        tapCard(activity, "Affiliate Product");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog fills its heading, product title and button label from the affiliate album's
        // data.
        assertEquals("Our pick", text(dialog, R.id.txt_Affiliate_Dialog_Title));
        assertEquals("Sample Headphones", text(dialog, R.id.txt_Affiliate_Product_Title));
        assertEquals("Buy now", text(dialog, R.id.btn_Affiliate));
        dialog.findViewById(R.id.btn_Close).performClick();
        assertFalse(dialog.isShowing());
        // Closing starts nothing; only the buy button leads anywhere.
        assertNull(nextStarted());

        tapCard(activity, "Affiliate Product");
        // A second tap makes a fresh dialog, so it is read again instead of reusing the dismissed
        // one.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_Affiliate).performClick();
        Intent intent = nextStarted();
        assertEquals(Browser_managerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SITE, intent.getStringExtra("web_url"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void installBeforeAnyTapWithAppAlbumFirstIsIgnored() throws Exception {
        MainActivity activity = startMain().get();
        Map<String, Object> data = sampleData();
        for (Map<String, Object> album : albums(data)) {
            if ("Sample App".equals(album.get("name"))) {
                // Id 0 moves Sample App to the first grid position, as the next assertion
                // confirms, since the grid is ordered by id.
                album.put("id", 0);
            }
        }
        FirebaseDatabase.getInstance().getReference().setValue(data);
        idle();
        assertEquals("Sample App", gridTitles(activity).get(0));

        install();
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        // No tap came before the broadcast, so the package-added event neither launches anything
        // nor shows a toast. Compare addedAndRemovedAppUpdatesTheAppAlbumIcon, where a tap comes
        // first.
        assertNull(nextStarted());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void addedAndRemovedAppUpdatesTheAppAlbumIcon() throws Exception {
        MainActivity activity = startMain().get();
        tapCard(activity, "Sample App");
        // The negative button closes the download question without downloading, leaving the card
        // showing the not-installed icon.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        View icon = card(activity, "Sample App").findViewById(R.id.playlist_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());

        install();
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        // After the package-added broadcast the icon is hidden and the activation toast names the
        // album.
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals("Sample App is Activated..!", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(APP);
        // After deletePackage and the removed broadcast, the icon shows again and the deactivation
        // toast appears.
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals("Sample App is Deactivated..!", ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> albums(Map<String, Object> data) {
        // This returns the live list inside the data map, so edits to its albums change what
        // setValue later pushes. A different map shape throws a cast or null error.
        return (List<Map<String, Object>>) ((Map<?, ?>) data.get("MasterApp")).get("Channel_List");
    }

    private static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = APP;
        // The package is registered, and a ResolveInfo is added for the MAIN/LAUNCHER intent
        // limited to APP, so a launcher lookup for the package finds the activity APP + ".Main".
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = APP;
        resolve.activityInfo.name = APP + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(APP), resolve);
    }

    private static void broadcast(String action) {
        // The package: URI carries APP, so a receiver can read which package changed; idle()
        // follows so the receiver's work runs before the test checks.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + APP)));
        idle();
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static Intent nextStarted() {
        // idle() runs first so that work posted by a tap can start its activity.
        // getNextStartedActivity removes the intent it returns and gives null when none is queued.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity open(Intent intent) throws Exception {
        // The activity class comes from the intent's component name, so the intent must name an
        // explicit component that extends Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views exist when
        // open returns.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static View card(Activity activity, String name) {
        // The card is found by its position in gridTitles, which assumes RecyclerView children
        // line up with item positions. A missing name gives index -1, a null child and a
        // NullPointerException in the caller.
        int index = gridTitles(activity).indexOf(name);
        return ((RecyclerView) activity.findViewById(R.id.recycler_view_album)).getChildAt(index);
    }

    private static void tapCard(Activity activity, String name) {
        // The click goes to the card's thumbnail view, where the tap is handled.
        card(activity, name).findViewById(R.id.thumbnail_album).performClick();
        idle();
    }

    private static void tapSlide(Activity activity, String name) throws Exception {
        // SliderLayout keeps its adapter in the private field mSliderAdapter, so reflection is
        // used to reach the slide views.
        Field field = SliderLayout.class.getDeclaredField("mSliderAdapter");
        field.setAccessible(true);
        SliderAdapter adapter = (SliderAdapter) field.get(activity.findViewById(R.id.slider));
        // The slide is picked by its index in slideTitles, and its view is clicked directly.
        adapter.getSliderView(slideTitles(activity).indexOf(name)).getView().performClick();
        idle();
    }
}
