// Stand-in for com.google.firebase.database.DatabaseError of the Firebase Realtime Database
// client, which is not served here. See FirebaseDatabase.
package com.google.firebase.database;

/**
 * Why a read was cancelled, here always that the database file could not be read.
 */
public class DatabaseError
{
    private final String message;

    DatabaseError(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
