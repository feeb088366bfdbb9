package com.tordaro.masterapp.async.streamasync;

import android.content.Context;

import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;

/**
 * Gets the token from the main URL it is executed with (with mainPass), keeps it in
 * Project_Settings.swift_TokenData, resolves a swift channel id to its URL (fetching the channel
 * list when it is not there yet) and plays that stream with the token.
 */
public class MySwiftMainTask extends StreamAsyncTask {

    private final Integer mSwiftId;

    public MySwiftMainTask(Context context, Integer swiftId, String streamUrl, String title) {
        super(context, streamUrl, title, null);
        mSwiftId = swiftId;
    }

    @Override
    protected String doInBackground(String... params) {
        String token = fetchToken(params[0], Live_Streams_Setting_Model.mainPass);
        if (token != null && mSwiftId != null && Project_Settings.swift_Data.equalsIgnoreCase("")) {
            String channels = fetch(Clone_URL_Updater_Model.swift_URL);
            if (channels == null) {
                return null;
            }
            Project_Settings.swift_Data = channels;
        }
        return token;
    }

    @Override
    protected void onPostExecute(String token) {
        if (token == null) {
            play("");
            return;
        }
        Project_Settings.swift_TokenData = token;
        if (mSwiftId != null) {
            mStreamUrl = swiftChannelUrl(mSwiftId, mStreamUrl);
            Project_Settings.stream_Url = mStreamUrl;
        }
        play(mStreamUrl.equalsIgnoreCase("") ? "" : withToken(mStreamUrl, token));
    }
}
