package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;

import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;

/**
 * Fetches the diltv program list (XML) from the URL it is executed with into
 * Project_Settings.diltv_Data, then plays the programURL of its diltv id through DiltvTask.
 */
public class MyTaskDiltvURLUpdate extends StreamAsyncTask {

    private final Integer mDiltvId;

    public MyTaskDiltvURLUpdate(Context context, Integer diltvId, String streamUrl, String title, ProgressDialog progressDialog) {
        super(context, streamUrl, title, progressDialog);
        mDiltvId = diltvId;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetch(params[0]);
    }

    @Override
    protected void onPostExecute(String programs) {
        if (programs == null) {
            play("");
            return;
        }
        Project_Settings.diltv_Data = programs;
        Project_Settings.stream_Url = diltvProgramUrl(mDiltvId, mStreamUrl);
        new DiltvTask(mContext, Project_Settings.stream_Url, mTitle, mProgressDialog)
                .execute(Live_Streams_Setting_Model.dhamaka_encode_url);
    }
}
