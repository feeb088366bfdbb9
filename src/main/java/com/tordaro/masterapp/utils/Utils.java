/*
 * Static helpers for the screens: checking installed packages and the storage permission, opening
 * store, page and share targets, reading values out of XML text, and launching a stream in the
 * selected player. The store helpers all go through openStore, which tries an app link and falls
 * back to a web link. Those helpers and shareApp start activities through
 * Project_Settings.current_context, so that field must be set before they run.
 */
package com.tordaro.masterapp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;
import com.tordaro.masterapp.player.StreamPlayerActivity;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

public class Utils {

    /**
     * Asks the package manager for the package's info with no flags; a NameNotFoundException from
     * that lookup is the not-installed answer.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the app may write the downloads to storage; otherwise asks for the permission with
     * request code 100, which the calling screen answers, and returns false.
     */
    public static boolean checkPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer comes back later and asynchronously, so a false return means the permission
        // is not granted yet, not that it was refused.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                Project_Settings.EXTERNAL_STORAGE_PERMISSION_CONSTANT);
        return false;
    }

    public static void moreApps() {
        openStore("market://dev?id=" + Settings_Model.developer_Id,
                "https://play.google.com/store/apps/developer?id=" + Settings_Model.developer_Id);
    }

    public static void rateUs() {
        openStore("market://details?id=" + Settings_Model.package_Id,
                "https://play.google.com/store/apps/details?id=" + Settings_Model.package_Id);
    }

    /**
     * The fallback opens whatever facebook_url holds; it is not built from facebook_page_id, so
     * the two settings must point at the same page.
     */
    public static void likeUs() {
        openStore("fb://page/" + Settings_Model.facebook_page_id, Settings_Model.facebook_url);
    }

    public static void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, Settings_Model.share_message + "\n"
                + "https://play.google.com/store/apps/details?id=" + Settings_Model.package_Id);
        // The chooser makes the system list every app that accepts plain text instead of going
        // straight to a default app.
        Project_Settings.current_context.startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Opens the app link, or the web link when no app can open it.
     */
    private static void openStore(String appUrl, String webUrl) {
        Activity context = Project_Settings.current_context;
        try {
            // ActivityNotFoundException means no installed app handles the market or fb scheme,
            // and only then is the web link started.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /**
     * The root element of an XML text, or null when it does not parse.
     */
    public static Element getDomElement(String xml) {
        try {
            // The text is parsed in memory through a StringReader, and any parser or I/O failure
            // is caught below.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            Log.e("Error: ", e.getMessage());
            return null;
        }
    }

    /**
     * The text of the first tag of that name inside the element, or "" when there is none.
     */
    public static String getValue(Element item, String tag) {
        // getElementsByTagName searches all descendants, not just direct children, so the first
        // match in document order can sit deeper in the tree.
        NodeList nodes = item.getElementsByTagName(tag);
        if (nodes.getLength() == 0) {
            return "";
        }
        // Surrounding whitespace is dropped: a tag holding "  News " yields "News".
        return nodes.item(0).getTextContent().trim();
    }

    /**
     * Plays a live stream with the player chosen in the menu: 1 the app's stream player, 2 the web
     * player, 3 another installed player app. An empty URL shows the channel error message.
     */
    public static void loadToSwiftPlayer(Context context, String url, String title, ProgressDialog progressDialog) {
        // Closes any loading dialog first, so it does not stay over the error toast or the next
        // screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (url == null || url.equalsIgnoreCase("")) {
            Toast.makeText(context, Live_Streams_Setting_Model.channel_not_play_error_message, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent;
        // Any player value other than 2 or 3, including 1, falls through to the app's own stream
        // player.
        if (Project_Settings.current_Player == 2) {
            intent = new Intent(context, Browser_managerActivity.class);
            intent.putExtra("web_url", url);
        } else if (Project_Settings.current_Player == 3) {
            intent = new Intent(Intent.ACTION_VIEW);
            // An implicit view intent with a video MIME type lets any installed player app that
            // accepts it open the stream.
            intent.setDataAndType(Uri.parse(url), "video/*");
        } else {
            intent = new Intent(context, StreamPlayerActivity.class);
            intent.putExtra(StreamPlayerActivity.EXTRA_STREAM_URL, url);
            intent.putExtra(StreamPlayerActivity.EXTRA_STREAM_TITLE, title);
        }
        // NEW_TASK lets the start succeed when context is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, Live_Streams_Setting_Model.channel_not_play_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
