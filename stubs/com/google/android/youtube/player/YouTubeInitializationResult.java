// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (not the real API): the
// reason a player could not start; the stand-in player always starts.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    API_KEY_MISSING
}
