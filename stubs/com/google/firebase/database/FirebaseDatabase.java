// Stand-in for com.google.firebase.database.FirebaseDatabase of the Firebase Realtime Database
// client, which is not served here. It holds the whole database as JSON read from the file that
// the system property "masterapp.database" names (the sample is stubs/data/database.json), with
// only the members the app calls.
package com.google.firebase.database;

/**
 * Entry point to the database. getInstance keeps one instance per database file: when the
 * system property names another file, the next call starts afresh with that file.
 */
public class FirebaseDatabase
{
    /** System property naming the JSON file that holds the database. */
    public static final String DATABASE_PROPERTY = "masterapp.database";

    private static FirebaseDatabase instance;

    private final String path;
    private final DatabaseReference root;

    private FirebaseDatabase(String path)
    {
        this.path = path;
        root = new DatabaseReference(path);
    }

    public static synchronized FirebaseDatabase getInstance()
    {
        String path = System.getProperty(DATABASE_PROPERTY);
        if (instance == null || (path == null ? instance.path != null : !path.equals(instance.path)))
        {
            instance = new FirebaseDatabase(path);
        }
        return instance;
    }

    /**
     * Drops the shared instance with its data and listeners, so that the next getInstance reads
     * the file again.
     */
    public static synchronized void reset()
    {
        instance = null;
    }

    /** The root of the database. */
    public DatabaseReference getReference()
    {
        return root;
    }
}
