package com.tordaro.masterapp.player;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.tordaro.masterapp.R;

/**
 * Plays the video of extra video_id in the YouTube player, in extra player_style. With handle_error
 * a player that cannot start is reported in a Toast and the screen closes. anim_enter and anim_exit
 * animate both the opening and the closing of the screen.
 */
public class YTPlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private String videoId;
    private YouTubePlayer.PlayerStyle playerStyle;
    private boolean handleError;
    private int animEnter;
    private int animExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        videoId = intent.getStringExtra("video_id");
        playerStyle = (YouTubePlayer.PlayerStyle) intent.getSerializableExtra("player_style");
        if (playerStyle == null)
            playerStyle = YouTubePlayer.PlayerStyle.DEFAULT;
        handleError = intent.getBooleanExtra("handle_error", false);
        animEnter = intent.getIntExtra("anim_enter", 0);
        animExit = intent.getIntExtra("anim_exit", 0);
        overridePendingTransition(animEnter, animExit);
        // The volume keys set the video's volume and show the system volume bar.
        if (intent.getBooleanExtra("show_audio_ui", false))
            setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.yt_player_activity);
        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        playerView.initialize(getString(R.string.youtube_api_key), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setPlayerStyle(playerStyle);
        player.loadVideo(videoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (handleError) {
            Toast.makeText(this, "YouTube player error: " + result, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(animEnter, animExit);
    }
}
