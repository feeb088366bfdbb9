package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * What the live stream tasks share: fetching a text from a URL, the token exchange (GET the token
 * URL with ?password=, the answer is the token, which the stream URL then carries as its token
 * parameter), finding a channel in the fetched channel lists, and handing the stream to the
 * player. A failed fetch plays nothing and shows the channel error message.
 */
abstract class StreamAsyncTask extends AsyncTask<String, Void, String> {

    protected final Context mContext;
    protected String mStreamUrl;
    protected final String mTitle;
    protected final ProgressDialog mProgressDialog;

    StreamAsyncTask(Context context, String streamUrl, String title, ProgressDialog progressDialog) {
        mContext = context;
        mStreamUrl = streamUrl;
        mTitle = title;
        mProgressDialog = progressDialog;
    }

    /**
     * The body of a GET, or null when the server can't be reached or does not answer 200.
     */
    static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            input.close();
            return body.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            Log.e("Stream fetch", url + ": " + e);
            return null;
        }
    }

    static String fetchToken(String tokenUrl, String password) {
        String token = fetch(Uri.parse(tokenUrl).buildUpon().appendQueryParameter("password", password).build().toString());
        return token == null ? null : token.trim();
    }

    static String withToken(String streamUrl, String token) {
        return Uri.parse(streamUrl).buildUpon().appendQueryParameter("token", token).build().toString();
    }

    /**
     * The channel_url of that id in Project_Settings.swift_Data, or fallback when it is not there.
     */
    static String swiftChannelUrl(Integer swiftId, String fallback) {
        try {
            JSONArray channels = new JSONObject(Project_Settings.swift_Data).getJSONArray("LIVETV");
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                if (channel.getInt("id") == swiftId) {
                    return channel.getString("channel_url");
                }
            }
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()));
        }
        return fallback;
    }

    /**
     * The programURL of that programID in Project_Settings.diltv_Data, or fallback when it is not
     * there.
     */
    static String diltvProgramUrl(Integer diltvId, String fallback) {
        Element root = Utils.getDomElement(Project_Settings.diltv_Data);
        if (root == null) {
            return fallback;
        }
        NodeList items = root.getElementsByTagName("items");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            if (Integer.valueOf(Integer.parseInt(Utils.getValue(item, "programID"))).equals(diltvId)) {
                return Utils.getValue(item, "programURL");
            }
        }
        return fallback;
    }

    void play(String url) {
        Utils.loadToSwiftPlayer(mContext, url, mTitle, mProgressDialog);
    }
}
