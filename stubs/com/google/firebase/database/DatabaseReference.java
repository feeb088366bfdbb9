// Stand-in for com.google.firebase.database.DatabaseReference of the Firebase Realtime Database
// client, which is not served here. See FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The root reference. The file is read when the first listener is added; listeners are called
 * on the main looper.
 */
public class DatabaseReference
{
    private final String path;
    private final List<ValueEventListener> listeners = new ArrayList<ValueEventListener>();
    private boolean loaded = false;
    private Object data;

    DatabaseReference(String path)
    {
        this.path = path;
    }

    /** Nothing to keep in sync: the data is local. */
    public void keepSynced(boolean keepSynced)
    {
    }

    /**
     * Calls the listener with the current data, and again after each setValue. When the file
     * cannot be read the listener gets onCancelled instead and is dropped.
     */
    public synchronized ValueEventListener addValueEventListener(final ValueEventListener listener)
    {
        if (!loaded)
        {
            try
            {
                data = load();
                loaded = true;
            } catch (Exception e)
            {
                final DatabaseError error = new DatabaseError("Cannot read the database: " + e.getMessage());
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onCancelled(error);
                    }
                });
                return listener;
            }
        }
        listeners.add(listener);
        notify(listener);
        return listener;
    }

    /**
     * Replaces the whole data (maps, lists, numbers, booleans and strings; null clears it) and
     * calls every listener with it.
     */
    public synchronized void setValue(Object value)
    {
        data = DataSnapshot.normalize(value);
        loaded = true;
        for (ValueEventListener listener : listeners)
        {
            notify(listener);
        }
    }

    private void notify(final ValueEventListener listener)
    {
        final DataSnapshot snapshot = new DataSnapshot(null, data);
        post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static void post(Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private Object load() throws IOException
    {
        if (path == null)
        {
            throw new IOException("the system property " + FirebaseDatabase.DATABASE_PROPERTY + " is not set");
        }
        Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
        try
        {
            return DataSnapshot.normalize(new Gson().fromJson(reader, Object.class));
        } finally
        {
            reader.close();
        }
    }
}
