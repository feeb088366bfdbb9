/*
 * The album's favourites entry is resolved first, then one background load of the album's videos
 * starts. Its result fills videos, and showTab copies from videos into shownVideos, the list the
 * adapter binds, filtering by the selected tab. The favourites entry is shared static state:
 * toggling a heart edits its id list in place and stores all entries locally, and both the tab
 * filter and the heart icons read it. Playing a video only builds an intent for the player number
 * in Project_Settings.current_Player.
 */
package com.tordaro.masterapp.tab;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.api.services.youtube.model.Video;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.async.GetPlaylistAsyncTask;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos of the album that the caller put in Project_Settings (playlist id, search keyword or
 * custom playlist ids), with a Favourites tab of the ones marked in this album (uniq_Id). A tapped
 * video plays with the player chosen in the menu.
 */
public class TabActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = "extra_title";

    /**
     * Every video of the album as last loaded; only handleVideos fills it.
     */
    private final List<Video> videos = new ArrayList<Video>();
    /**
     * The subset the adapter binds. showTab rebuilds it from videos whenever the tab, the videos
     * or a favourite changes.
     */
    private final List<Video> shownVideos = new ArrayList<Video>();
    private TabLayout tabLayout;
    private VideoAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity);

        Project_Settings.current_context = this;
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        FB_Utils.analytic_Channel_Log_Event("Playlist : " + title);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_Tab);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);

        // Cleared first so that an entry left from a previously opened album is not reused when
        // this album has none yet.
        Project_Settings.favorite_List = null;
        for (FavoritelistVideos favoritelistVideos : Project_Settings.favorite_List_All) {
            // equals is called on each stored id, so every entry needs a non-null uniq_Id. If ids
            // are duplicated, the loop keeps the last match.
            if (favoritelistVideos.getUniq_Id().equals(Project_Settings.uniq_Id)) {
                Project_Settings.favorite_List = favoritelistVideos;
            }
        }
        // When this album has no entry yet, a new empty one is added to the full list, so the next
        // storeDataLocally saves it too.
        if (Project_Settings.favorite_List == null) {
            Project_Settings.favorite_List = new FavoritelistVideos(Project_Settings.uniq_Id);
            Project_Settings.favorite_List_All.add(Project_Settings.favorite_List);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoAdapter();
        recyclerView.setAdapter(videoAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tab_Layout);
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Favourites"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        loadVideos();
    }

    private void loadVideos() {
        // A non-empty custom playlist id takes priority over playlist_Id and search_keyword.
        if (!Project_Settings.custom_playlist_Id.equalsIgnoreCase("")) {
            // An empty keyword is passed here. doInBackground is overridden so the id goes through
            // getVideos, and any IOException or RuntimeException becomes a null result.
            new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, "") {
                @Override
                protected Pair<String, List<Video>> doInBackground(String... ids) {
                    try {
                        return new Pair<String, List<Video>>(ids[0], getVideos(Project_Settings.yt_DataApi, ids[0]));
                    } catch (IOException | RuntimeException e) {
                        // handleVideos reports a null result as a load failure instead of the task
                        // crashing.
                        return null;
                    }
                }

                @Override
                public void onPostExecute(Pair<String, List<Video>> result) {
                    handleVideos(result);
                }
            }.execute(Project_Settings.custom_playlist_Id);
        } else {
            // Here the task's own doInBackground runs with playlist_Id and the search keyword;
            // only the result handling is overridden.
            new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, Project_Settings.search_keyword) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> result) {
                    handleVideos(result);
                }
            }.execute(Project_Settings.playlist_Id);
        }
    }

    private void handleVideos(Pair<String, List<Video>> result) {
        // The task can finish after the user has left the screen. A finishing screen ignores the
        // result, so no Toast or list update follows.
        if (isFinishing()) {
            return;
        }
        // A failed load and a missing list both keep whatever was shown before.
        if (result == null || result.second == null) {
            Toast.makeText(this, "Videos could not be loaded.", Toast.LENGTH_LONG).show();
            return;
        }
        // The list is replaced rather than appended to, so a second result cannot duplicate
        // entries.
        videos.clear();
        videos.addAll(result.second);
        showTab();
    }

    /**
     * Lists all the videos on the first tab, the favourite ones on the second.
     */
    private void showTab() {
        shownVideos.clear();
        for (Video video : videos) {
            // Example: with the Favourites tab selected (position 1), a video is kept only if its
            // id is in this album's favourite list. Position 0 keeps all videos, in load order.
            if (tabLayout.getSelectedTabPosition() == 0 || Project_Settings.favorite_List.getVideo_Ids().contains(video.getId())) {
                shownVideos.add(video);
            }
        }
        videoAdapter.notifyDataSetChanged();
    }

    private void toggleFavorite(Video video) {
        // This is the shared entry's own list, so changes show in favorite_List_All without
        // copying.
        List<String> favorites = Project_Settings.favorite_List.getVideo_Ids();
        // An id appears at most once, because it is only added when absent. remove(Object) then
        // takes it out by value.
        if (favorites.contains(video.getId())) {
            favorites.remove(video.getId());
        } else {
            favorites.add(video.getId());
        }
        // Saved after every tap, before the list is redrawn.
        FirebaseDataService.getInstance().storeDataLocally();
        // On the Favourites tab, unmarking a video removes it from the list right away.
        showTab();
    }

    /**
     * 1 the app player, 2 the web player, 3 another installed player app.
     */
    private void playVideo(Video video) {
        // All three players get a watch URL or id built from the same video id.
        String watchUrl = "https://www.youtube.com/watch?v=" + video.getId();
        Intent intent;
        // Any value other than 2 or 3, such as 0, falls through to the in-app player.
        if (Project_Settings.current_Player == 2) {
            intent = new Intent(this, Browser_managerActivity.class);
            intent.putExtra("web_url", watchUrl);
        } else if (Project_Settings.current_Player == 3) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(watchUrl));
        } else {
            intent = new Intent(this, YTPlayer.class);
            intent.putExtra("video_id", video.getId());
            // PlayerStyle is an enum, so it travels as a Serializable extra, which YTPlayer reads
            // back with getSerializableExtra.
            intent.putExtra("player_style", YouTubePlayer.PlayerStyle.DEFAULT);
            intent.putExtra("show_audio_ui", true);
            intent.putExtra("handle_error", true);
            intent.putExtra("anim_enter", R.anim.fade_in);
            intent.putExtra("anim_exit", R.anim.fade_out);
        }
        // An implicit ACTION_VIEW with no app to handle it throws ActivityNotFoundException; the
        // Toast is shown instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No player found.", Toast.LENGTH_LONG).show();
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            // The click listeners capture this bound video, so a recycled holder acts on its new
            // item after rebinding.
            final Video video = shownVideos.get(position);
            // Falls back to the video id when the snippet part was not loaded.
            holder.title.setText(video.getSnippet() == null ? video.getId() : video.getSnippet().getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(video);
                }
            });
            // The heart is recomputed on each bind, which notifyDataSetChanged in showTab triggers
            // after every toggle.
            holder.btn_Favorite.setImageResource(Project_Settings.favorite_List.getVideo_Ids().contains(video.getId())
                    ? R.drawable.ic_red_favorite : R.drawable.ic_favorite_border_black_24dp);
            holder.btn_Favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFavorite(video);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownVideos.size();
        }
    }

    /**
     * Static, so holders keep no reference to the activity; each holder looks up its views once.
     */
    private static class VideoHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageButton btn_Favorite;

        VideoHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txt_Video_Title);
            btn_Favorite = (ImageButton) view.findViewById(R.id.btn_Favorite);
        }
    }
}
