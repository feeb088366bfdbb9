package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;

import com.tordaro.masterapp.model.Project_Settings;

/**
 * Fetches the swift channel list from the URL it is executed with into
 * Project_Settings.swift_Data, then plays the channel_url of its swift id.
 */
public class MyTaskSwiftURLUpdate extends StreamAsyncTask {

    private final Integer mSwiftId;

    public MyTaskSwiftURLUpdate(Context context, Integer swiftId, String streamUrl, String title, ProgressDialog progressDialog) {
        super(context, streamUrl, title, progressDialog);
        mSwiftId = swiftId;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetch(params[0]);
    }

    @Override
    protected void onPostExecute(String channels) {
        if (channels == null) {
            play("");
            return;
        }
        Project_Settings.swift_Data = channels;
        Project_Settings.stream_Url = swiftChannelUrl(mSwiftId, mStreamUrl);
        play(Project_Settings.stream_Url);
    }
}
