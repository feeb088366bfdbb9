/*
 * Shows a crash stack trace that arrives in the "stackTrace" intent extra and offers two ways out.
 * Reset deletes the app's data directory apart from "lib", relaunches the launcher activity and
 * kills the process. Send builds a mailto URI whose recipient and cc come from shared preferences,
 * falling back to the Feedback_Settings_Model statics, and puts the trace in the body. The status
 * bar is tinted red while the report is shown.
 */
package com.tordaro.masterapp.crushhandler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.popup.Feedback_Settings_Model;

import java.io.File;

public class CrashReportActivity extends AppCompatActivity {

   private Button btnReset;
   private Button btnSendReport;
   private TextView text_Title;
   private TextView _report;

    /**
     * Kept as a field so the send listener can reuse the trace after onCreate returns;
     * getStringExtra gives null when the extra is absent.
     */
    String str_Error = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash_report_activity);

        Window window = CrashReportActivity.this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, hence the check for an SDK level above 20.
        if(Build.VERSION.SDK_INT>20) {
            window.setStatusBarColor(getResources().getColor(R.color.red));
        }

        Intent intent = getIntent();

        text_Title = (TextView) findViewById(R.id.text_Title);
        _report = (TextView) findViewById(R.id.report);

        str_Error = intent.getStringExtra("stackTrace");

        _report.setText(str_Error);

        btnReset = (Button) findViewById(R.id.btnReset);
        btnSendReport = (Button) findViewById(R.id.btnSendReport);

        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Data is cleared first, then the launch activity is started with CLEAR_TOP, and
                // System.exit(0) ends the old process so the relaunch starts without the deleted
                // state.
                clearApplicationData();
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage(getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                System.exit(0);
            }
        });

        btnSendReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reportError(str_Error);
            }
        });
    }

    /**
     * The parent of the cache directory is the app's own data directory, so for a cache at
     * .../pkg/cache every entry in .../pkg, such as cache, shared_prefs or databases, is removed
     * recursively; only the entry named "lib" is skipped.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Log.i("TAG", "File /data/data/APP_PACKAGE/" + s + " DELETED");
                }
            }
        }
    }

    /**
     * Deletes depth first. For a plain file the loop is skipped and the file itself is deleted.
     * For a directory it returns false at the first child that fails, leaving the remaining
     * siblings and the directory in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    
    private void reportError(String ex) {

        String _feedback_CC_Email = Feedback_Settings_Model.feedback_CC_Email;
        String _feedback_Email = Feedback_Settings_Model.feedback_Email;

        // Stored values override the static defaults, which are only used when a key is missing.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        if (prefs != null) {
            _feedback_CC_Email = prefs.getString("feedback_CC_Email", Feedback_Settings_Model.feedback_CC_Email);
            _feedback_Email = prefs.getString("feedback_Email", Feedback_Settings_Model.feedback_Email);
        }

        // Only the subject and body go through Uri.encode; the addresses are inserted as they are.
        // The body holds the SDK level and then the trace.
        final String mailto = "mailto:" + _feedback_Email + "?cc=" + _feedback_CC_Email + "&subject="
                + Uri.encode("ERROR Report : " + getPackageName())
                + "&body=" + Uri.encode(" Error Reporting :" + "\n" + "\n" + "Android Version : "+android.os.Build.VERSION.SDK_INT+"\n" + "\n" + ex
                + "\n" + "\n"+" Write Us : ");

        // ACTION_SENDTO with mailto data limits the choice to apps that handle email; if none
        // exists the exception is swallowed and nothing happens.
        Intent intent = new Intent(Intent.ACTION_SENDTO);

        intent.setData(Uri.parse(mailto));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no mail app available, nothing to do
        }
    }
}
