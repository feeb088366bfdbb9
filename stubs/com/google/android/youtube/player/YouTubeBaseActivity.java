// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (not the real API): a plain
// Activity to host YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
