/*
 * The URL and title come from the starting intent; the title is logged and shown, and the URL
 * plays at once in a VideoView with a standard media controller. The same two values feed the
 * report dialog, so a report names the stream being played. Last, the banner ad is refreshed
 * according to the stream-player ad flag.
 */
package com.tordaro.masterapp.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.dialogs.ReportChannelDialog;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.FB_Utils;

/**
 * The app's live stream player: plays extra stream_url in a VideoView; Report opens the channel
 * report for it.
 */
public class StreamPlayerActivity extends AppCompatActivity {

    public static final String EXTRA_STREAM_URL = "stream_url";
    public static final String EXTRA_STREAM_TITLE = "stream_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stream_player_activity);

        // Stores this screen in the shared static field, replacing whichever screen set it before.
        Project_Settings.current_context = this;
        final String streamUrl = getIntent().getStringExtra(EXTRA_STREAM_URL);
        final String streamTitle = getIntent().getStringExtra(EXTRA_STREAM_TITLE);
        // A missing title extra is null, which string concatenation logs as the text "null".
        FB_Utils.analytic_Channel_Log_Event("Stream : " + streamTitle);

        ((TextView) findViewById(R.id.txt_Stream_Title)).setText(streamTitle);

        VideoView videoView = (VideoView) findViewById(R.id.video_View);
        videoView.setMediaController(new MediaController(this));
        // Uri.parse needs a non-null string, so the stream_url extra must be supplied.
        videoView.setVideoURI(Uri.parse(streamUrl));
        // start() may be called before the stream is prepared; VideoView begins playback once it
        // is.
        videoView.start();

        Button btn_Report = (Button) findViewById(R.id.btn_Report);
        btn_Report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportChannelDialog reportChannelDialog = new ReportChannelDialog(StreamPlayerActivity.this, streamTitle, streamUrl);
                // The transparent window background lets the dialog layout's own shape show
                // instead of the default frame.
                reportChannelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                reportChannelDialog.show();
            }
        });

        AdsUtility.renewAd(this, Admob_Settings.is_StreamPlayer_Banner_Ads);
    }
}
