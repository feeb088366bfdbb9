/*
 * Downloads the model's download_URL on a background thread into the app-specific external
 * Downloads folder under the model's fileName, while a horizontal progress dialog that cannot be
 * cancelled is shown. Progress is published as a percentage when the server reports a length. When
 * the download ends, the dialog closes, the outcome is logged to analytics, and either a failure
 * toast or an install prompt appears. Installing goes through a FileProvider URI, with read
 * permission granted to the installer.
 */
package com.tordaro.masterapp.async;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.utils.FB_Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an app's APK with a progress dialog into the app's download folder, then offers to
 * install it.
 */
public class DownloadFileFromURLAsyncTask extends AsyncTask<String, Integer, File> {

    private final Context mContext;
    private final DownloadAsyncTaskModel mModel;
    private ProgressDialog pDialog;

    public DownloadFileFromURLAsyncTask(Context context, DownloadAsyncTaskModel model) {
        mContext = context;
        mModel = model;
    }

    @Override
    protected void onPreExecute() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(mModel.progress_Downloading_Message);
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected File doInBackground(String... params) {
        // The execute parameters are ignored; the URL and the file name come from the model.
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mModel.fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mModel.download_URL).openConnection();
            // Any status other than 200 counts as failure, and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            int length = connection.getContentLength();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            byte[] data = new byte[8192];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // The content length is -1 when the server sends none, and progress then stays at
                // 0. Otherwise 2,500,000 of 10,000,000 bytes gives 25; total is a long, so total *
                // 100 does not overflow.
                if (length > 0) {
                    publishProgress((int) (total * 100 / length));
                }
                output.write(data, 0, count);
            }
            output.close();
            input.close();
            return file;
        } catch (IOException e) {
            Log.e("Download Error: ", e.toString());
            // Removes a partly written file so a failed download leaves nothing behind.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        pDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(final File file) {
        // Null means failure, from either the non-200 branch or an IOException; the analytics
        // event records success as file != null.
        pDialog.dismiss();
        FB_Utils.analytic_download_Log_Event(mModel.request_From, file != null);
        if (file == null) {
            Toast.makeText(mContext, "Download failed.", Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(mContext)
                .setMessage(mModel.progress_Install_Message)
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installApk(file);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void installApk(File file) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider"; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI, and NEW_TASK allows starting
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "No installer found.", Toast.LENGTH_LONG).show();
        }
    }
}
