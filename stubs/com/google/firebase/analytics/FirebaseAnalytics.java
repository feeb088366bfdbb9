// Stand-in for Firebase Analytics (not the real SDK): nothing is sent; each event is kept in
// loggedEvents, as "name {key=value, ...}", and written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {

    public static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet())
                values.put(key, params.get(key));
        }
        String event = name + " " + values;
        loggedEvents.add(event);
        Log.i("FirebaseAnalytics", event);
    }
}
