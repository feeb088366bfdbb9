package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;

import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;

/**
 * Gets a token from the URL it is executed with (dhamaka_encode_url, with
 * dhamaka_encode_password) and plays the stream with it.
 */
public class DiltvTask extends StreamAsyncTask {

    public DiltvTask(Context context, String streamUrl, String title, ProgressDialog progressDialog) {
        super(context, streamUrl, title, progressDialog);
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchToken(params[0], Live_Streams_Setting_Model.dhamaka_encode_password);
    }

    @Override
    protected void onPostExecute(String token) {
        play(token == null ? "" : withToken(mStreamUrl, token));
    }
}
