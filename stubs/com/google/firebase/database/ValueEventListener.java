// Stand-in for com.google.firebase.database.ValueEventListener of the Firebase Realtime Database
// client, which is not served here. See FirebaseDatabase.
package com.google.firebase.database;

/**
 * Receives the whole data under a reference once when added and again after every change, or
 * onCancelled when the data cannot be read.
 */
public interface ValueEventListener
{
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
