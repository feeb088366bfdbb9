// Stand-in for the YouTube Android Player API's YouTubePlayerView (not the real API): nothing is
// streamed; the view shows the loaded video's id as text, "YouTube video: <id>".
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void setPlayerStyle(PlayerStyle style) {
            // The stand-in draws no controls, so every style looks the same.
        }

        @Override
        public void loadVideo(String videoId) {
            setText("YouTube video: " + videoId);
        }
    };

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("YouTube player");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(final String apiKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }
}
