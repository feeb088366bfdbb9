/*
 * Robolectric tests that drive MainActivity's toolbar menu and the dialogs and activities it
 * opens. They also cover the start-up popups, the exit confirmation and the crash report screen.
 * Each test begins with freshApp, either through startMain or through start, which also writes
 * changed sample data into the database before the activity is built. The menu helper performs an
 * item and returns the intent it started. The open helper checks that intent's target class and
 * builds that screen from it, so a test walks from screen to screen by chaining the two.
 */
package com.tordaro.masterapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.MainActivity;
import com.tordaro.masterapp.crushhandler.CrashReportActivity;
import com.tordaro.masterapp.dialogs.Ads_Popup_Dialog;
import com.tordaro.masterapp.dialogs.ChromecastDialog;
import com.tordaro.masterapp.dialogs.ConfirmDialog;
import com.tordaro.masterapp.dialogs.DisclaimerDialog;
import com.tordaro.masterapp.dialogs.DonateUsDialog;
import com.tordaro.masterapp.dialogs.FeedbackDialog;
import com.tordaro.masterapp.dialogs.OtherPlayersDialog;
import com.tordaro.masterapp.dialogs.RemoveAdsDialog;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.popup.Donation_Settings;
import com.tordaro.masterapp.utils.FirebaseDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import static com.tordaro.masterapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu, the dialogs it opens, the start-up popups, the exit dialog and the crash report.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuDialogsTest {

    @Test
    public void shareRateMoreAndLikeOpenTheAppsPages() throws Exception {
        MainActivity activity = startMain().get();
        // The share item wraps its intent in a chooser, so the ACTION_SEND intent with the message
        // and store link is read from the chooser's EXTRA_INTENT.
        Intent share = menu(activity, R.id.share_app);
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Watch your favourite channels with this app:\nhttps://play.google.com/store/apps/details?id=com.tordaro.masterapp",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Activity checks are off by default in Robolectric, so the market link is recorded as
        // started even though no store app exists here.
        assertEquals("market://details?id=com.tordaro.masterapp", menu(activity, R.id.rate_app).getDataString());
        assertEquals("market://dev?id=Sample Developer", menu(activity, R.id.more_app).getDataString());
        // On the home screen, back opens the exit dialog, which carries the like button; it is
        // read as the latest shown dialog.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_LikeUs).performClick();
        assertEquals("fb://page/100000000000001", shadowOf(activity).getNextStartedActivity().getDataString());

        // without a store app the web page opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=com.tordaro.masterapp";
        // With activity checks on, a start throws unless its intent resolves. Only the web page is
        // registered, so the market link fails and the fallback web page is what gets started.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)),
                new ResolveInfo());
        assertEquals(page, menu(activity, R.id.rate_app).getDataString());
    }

    @Test
    public void playerChoiceIsCheckedAndKeptWhileOtherPlayerStaysLocked() throws Exception {
        MainActivity activity = startMain().get();
        Menu menu = toolbarMenu(activity);
        // The player selection submenu is opened first, and the checked and visible states are
        // read after that.
        menu.performIdentifierAction(R.id.player_selection, 0);
        assertTrue(menu.findItem(R.id.app_player).isChecked());
        // While the other player is locked, its item is hidden and the unlock item is shown in its
        // place.
        assertFalse(menu.findItem(R.id.other_player).isVisible());
        assertTrue(menu.findItem(R.id.unlock_other_player).isVisible());
        menu.performIdentifierAction(R.id.web_player, 0);

        // A fresh start with the sample data must still show web_player checked, so the choice
        // made just before survives the restart.
        activity = start(sampleData());
        menu = toolbarMenu(activity);
        menu.performIdentifierAction(R.id.player_selection, 0);
        assertTrue(menu.findItem(R.id.web_player).isChecked());

        OtherPlayersDialog unlock = open(menu(activity, R.id.unlock_other_player), OtherPlayersDialog.class);
        // The payment button alone does not unlock: the lock flag stays set and the other player
        // item is still hidden after the submenu is reopened.
        unlock.findViewById(R.id.btn_Payment).performClick();
        idle();
        assertTrue(Project_Settings.is_Other_Player_Lock);
        assertEquals("Unlock playing in other player apps.", text(unlock, R.id.txt_other_player_Message));
        menu.performIdentifierAction(R.id.player_selection, 0);
        assertFalse(menu.findItem(R.id.other_player).isVisible());
    }

    @Test
    public void rateInRemoveAdsDialogTurnsAdsOffAfterTheDelay() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        RemoveAdsDialog dialog = open(menu(controller.get(), R.id.remove_ads), RemoveAdsDialog.class);
        // Rating opens the store page at once, while turning the ads off is delayed.
        dialog.findViewById(R.id.btn_Ads_Rate).performClick();
        assertEquals("market://details?id=com.tordaro.masterapp",
                shadowOf(controller.get()).getNextStartedActivity().getDataString());

        // Idling 2999 ms and then 1 ms pins the delay at exactly 3000 ms: the ads are still on one
        // millisecond before the mark and off at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertTrue(Project_Settings.isAdsShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(Project_Settings.isAdsShown);
        assertEquals("Ads are removed for a while.", text(dialog, R.id.txt_Ads));

        // After a pause and resume with ads off, no child of the four ad slots may be visible; the
        // check accepts INVISIBLE as well as GONE.
        controller.pause().resume();
        idle();
        for (int id : new int[]{R.id.rl_Google, R.id.rl_Startapp, R.id.rl_Appnext, R.id.rl_Facebook}) {
            ViewGroup slot = (ViewGroup) controller.get().findViewById(id);
            for (int i = 0; i < slot.getChildCount(); i++) {
                assertNotEquals(View.VISIBLE, slot.getChildAt(i).getVisibility());
            }
        }
    }

    @Test
    public void removeAdsReopenedAfterRateSaysRemovedForAWhileWhenNothingWasBought() throws Exception {
        MainActivity activity = startMain().get();
        open(menu(activity, R.id.remove_ads), RemoveAdsDialog.class).findViewById(R.id.btn_Ads_Rate).performClick();
        // Idles the full three seconds so that the delayed switch-off has already run when the
        // dialog is reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(activity).getNextStartedActivity(); // the store page of the rating

        // The dialog is opened afresh with nothing bought, and it must report the temporary
        // removal that the rating caused.
        RemoveAdsDialog dialog = open(menu(activity, R.id.remove_ads), RemoveAdsDialog.class);
        assertEquals("Ads are removed for a while.", text(dialog, R.id.txt_Ads));
    }

    @Test
    public void chromecastMessageFollowsInstallAndSetupDownloadsOrOpensStore() throws Exception {
        MainActivity activity = startMain().get();
        // The intent is kept so the same dialog can be opened again after the install state
        // changes.
        Intent intent = menu(activity, R.id.chromecast_app);
        ChromecastDialog cast = open(intent, ChromecastDialog.class);
        assertEquals("Install the cast app to send streams to your TV.", text(cast, R.id.txt_Cast_Message));

        // The storage permission is granted first, so pressing install goes on to the download
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cast.findViewById(R.id.btn_Cast_Install).performClick();
        // The download finishes in the background, so the test polls and idles the looper until
        // the progress alert shows the installing message, failing after ten seconds.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Installing the cast app...".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The positive button must start a view intent with the package-archive MIME type, the
        // request that hands the downloaded file to the system installer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("application/vnd.android.package-archive", shadowOf(cast).getNextStartedActivity().getType());

        // With an empty download URL, the same button opens the cast app's store page instead.
        Chromecast_Settings_Model.download_url = "";
        cast.findViewById(R.id.btn_Cast_Install).performClick();
        assertEquals("market://details?id=com.example.castapp", shadowOf(cast).getNextStartedActivity().getDataString());

        // another app removed while the cast app is still missing: the button reads INSTALL and works
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.other")));
        // The package-removed broadcast reaches the dialog's receiver only once the looper is
        // idled. Because a different package was removed, the button keeps its install role.
        idle();
        assertEquals("INSTALL", ((TextView) cast.findViewById(R.id.btn_Cast_Install)).getText().toString());
        cast.findViewById(R.id.btn_Cast_Install).performClick();
        assertEquals("market://details?id=com.example.castapp", shadowOf(cast).getNextStartedActivity().getDataString());

        // Registering the cast package as installed and reopening the dialog must switch it to the
        // installed message and hide the button.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.castapp";
        shadowOf(activity.getPackageManager()).installPackage(info);
        cast = open(intent, ChromecastDialog.class);
        assertEquals("The cast app is installed.", text(cast, R.id.txt_Cast_Message));
        assertEquals(View.GONE, cast.findViewById(R.id.btn_Cast_Install).getVisibility());
    }

    @Test
    public void donateOpensDonationPageAndIsInMenuOnlyWhenDonationIsOn() throws Exception {
        MainActivity activity = startMain().get();
        Intent intent = menu(activity, R.id.donate_us);
        DonateUsDialog donate = open(intent, DonateUsDialog.class);
        assertEquals("Support us", text(donate, R.id.txt_Donation_Title));
        assertEquals("If you enjoy the app, a small donation helps.", text(donate, R.id.txt_Donation_Message));
        // By default the donation page opens in the app's browser screen, with the URL passed as
        // web_url, and the dialog finishes itself.
        donate.findViewById(R.id.btn_Donate).performClick();
        Intent page = shadowOf(donate).getNextStartedActivity();
        assertEquals(Browser_managerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/files/donate.html", page.getStringExtra("web_url"));
        assertTrue(donate.isFinishing());

        // Setting the static flag directly makes the same button start a plain view intent for the
        // system browser.
        Donation_Settings.is_system_browser = true;
        donate = open(intent, DonateUsDialog.class);
        donate.findViewById(R.id.btn_Donate).performClick();
        assertEquals("http://127.0.0.1:8765/files/donate.html", shadowOf(donate).getNextStartedActivity().getDataString());
        donate = open(intent, DonateUsDialog.class);
        donate.findViewById(R.id.btn_Close).performClick();
        assertTrue(donate.isFinishing());

        // Writing data with isDonation set to false and idling delivers the change to the running
        // activity, whose menu must then hide the donate item.
        Map<String, Object> data = sampleData();
        node(data, "Donation_Settings").put("isDonation", false);
        FirebaseDatabase.getInstance().getReference().setValue(data);
        idle();
        assertFalse(toolbarMenu(activity).findItem(R.id.donate_us).isVisible());
    }

    @Test
    public void disclaimerAtStartUntilAgreedThenFromMenuWithCloseOnly() throws Exception {
        MainActivity activity = startMain().get();
        // At the first start the disclaimer shows without a close button, and disagreeing finishes
        // the activity.
        DisclaimerDialog disclaimer = (DisclaimerDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, disclaimer.findViewById(R.id.btn_Close).getVisibility());
        disclaimer.findViewById(R.id.btn_Disagree).performClick();
        assertTrue(activity.isFinishing());

        // Nothing was agreed yet, so the next start shows the disclaimer again; agreeing dismisses
        // it and stores dialogShown in the shared preferences.
        start(sampleData());
        disclaimer = (DisclaimerDialog) ShadowDialog.getLatestDialog();
        disclaimer.findViewById(R.id.btn_Agree).performClick();
        assertFalse(disclaimer.isShowing());
        assertTrue(FirebaseDataService.getInstance().share_Preferences.getBoolean("dialogShown", false));

        // ShadowDialog counts every dialog shown during the test, so a count still at two means
        // this third start showed no disclaimer.
        activity = start(sampleData());
        assertEquals(2, disclaimers());
        // Opened from the menu, the disclaimer makes a third and offers only the close button.
        menu(activity, R.id.disclaimer);
        disclaimer = (DisclaimerDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, disclaimers());
        assertEquals(View.GONE, disclaimer.findViewById(R.id.btn_Agree).getVisibility());
        assertEquals(View.GONE, disclaimer.findViewById(R.id.btn_Disagree).getVisibility());
        disclaimer.findViewById(R.id.btn_Close).performClick();
        assertFalse(disclaimer.isShowing());
    }

    @Test
    public void feedbackSendsMailAndCloudDownloadOpensDownloadsView() throws Exception {
        MainActivity activity = startMain().get();
        menu(activity, R.id.feedback);
        FeedbackDialog feedback = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // The mail button starts a SENDTO intent whose mailto data carries the recipient, copy,
        // subject and body, each percent-encoded.
        feedback.findViewById(R.id.btn_Feedback_Mail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com?cc=team@example.com&subject=App%20feedback&body=Thank%20you%20for%20your%20feedback.",
                mail.getDataString());

        // The cloud download item opens no dialog and goes straight to the system downloads list.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, menu(activity, R.id.cloud_downnload).getAction());
    }

    @Test
    public void adsPopupShowsAtStartOnceForANewRemindId() throws Exception {
        Map<String, Object> data = sampleData();
        // A remind id that has not been seen before makes the ads popup the next activity started
        // after launch.
        node(data, "Ads_Popup").put("ads_remind_id", "promo-2");
        MainActivity activity = start(data);
        Intent popup = shadowOf(activity).getNextStartedActivity();
        Ads_Popup_Dialog dialog = open(popup, Ads_Popup_Dialog.class);
        assertEquals("Promoted app", text(dialog, R.id.txt_App_Title));
        // Declining finishes the popup. The second start with the same id starts nothing, so the
        // id seen before is remembered across freshApp.
        dialog.findViewById(R.id.btn_No).performClick();
        assertTrue(dialog.isFinishing());

        activity = start(data);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOnHomeOpensExitDialog() throws Exception {
        MainActivity activity = startMain().get();
        // On the home screen, back shows the confirm dialog instead of finishing, and No only
        // dismisses it.
        activity.onBackPressed();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.btn_Yes).getVisibility());
        confirm.findViewById(R.id.btn_No).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void crashOpensReportThatMailsTraceAndClearsData() throws Exception {
        freshApp();
        ((MyApplication) RuntimeEnvironment.getApplication()).handleUncaughtException(new RuntimeException("boom"));
        // handleUncaughtException must start the report activity, with the trace text in the
        // stackTrace extra beginning with the exception's class and message.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.getStringExtra("stackTrace").startsWith("java.lang.RuntimeException: boom"));

        CrashReportActivity report = open(intent, CrashReportActivity.class);
        assertTrue(text(report, R.id.report).startsWith("java.lang.RuntimeException: boom"));
        report.findViewById(R.id.btnSendReport).performClick();
        Intent mail = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail data holds the trace in encoded form, so the expected text is encoded the same
        // way with Uri.encode.
        assertTrue(mail.getDataString().contains(Uri.encode("java.lang.RuntimeException: boom")));

        // A file created in the files folder must be gone after clearApplicationData.
        File saved = new File(report.getFilesDir(), "saved.txt");
        assertTrue(saved.createNewFile());
        report.clearApplicationData();
        assertFalse(saved.exists());
    }

    /**
     * Resets the app, then writes the given data into the database before the activity is built,
     * so the activity starts from those values rather than the plain sample.
     */
    private static MainActivity start(Map<String, Object> data) throws Exception {
        freshApp();
        FirebaseDatabase.getInstance().getReference().setValue(data);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Menu toolbarMenu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar_Album)).getMenu();
    }

    /**
     * Picks the menu item as a user would, and gives the Intent that it started.
     */
    private static Intent menu(Activity activity, int id) {
        // Performing the item goes through the activity's own menu handling, and idling lets any
        // posted work run before the started intent is read.
        toolbarMenu(activity).performIdentifierAction(id, 0);
        idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the next started intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails on a class mismatch before building, instead of setting up the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the intent, so the screen's views exist when
        // the test reads them.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts only disclaimer dialogs among all the dialogs shown so far in the test.
     */
    private static int disclaimers() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof DisclaimerDialog ? 1 : 0;
        }
        return count;
    }
}
