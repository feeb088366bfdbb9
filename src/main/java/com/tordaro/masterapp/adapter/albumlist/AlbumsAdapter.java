/*
 * Binds a list of Album entries to card views in a RecyclerView and turns a tap on a card's
 * thumbnail into an action: opening a sub-album screen, a web page, a YouTube player, an Android
 * app, an affiliate dialog, a tab screen, or one of several live-stream paths. onBindViewHolder
 * fills the texts, picks the type icon, loads the thumbnail through loadThumbnail and attaches the
 * click handler. Before it starts the next screen or task, the click handler copies the tapped
 * album's fields into static Project_Settings fields, so much of what the next step needs travels
 * through that shared state and not through the intent. The tapped position and holder are saved
 * in fields, and a static AddRemoveAppReceiver listener, reassigned on each bind, uses them to
 * update that card's icon when an app is installed or removed. When Settings_Model.isDummy is set,
 * each card shows the app name and every tap opens Settings_Model.dummyURL.
 */
package com.tordaro.masterapp.adapter.albumlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.api.services.youtube.model.Video;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.SubAlbumViewActivity;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.async.streamasync.DiltvTask;
import com.tordaro.masterapp.async.streamasync.MySwiftMainTask;
import com.tordaro.masterapp.async.streamasync.MyTaskDiltvURLUpdate;
import com.tordaro.masterapp.async.streamasync.MyTaskSwiftURLUpdate;
import com.tordaro.masterapp.dialogs.Affiliate_Popup_Dialog;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.Display_Settings_Model;
import com.tordaro.masterapp.model.Download_Setting_Model;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;
import com.tordaro.masterapp.tab.TabActivity;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Binding and getItemCount read only albumList, while the filter is built over filterList. Both
 * fields point to the same list until something reassigns one of them.
 */
public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.ViewHolder> implements Filterable {

    /**
     * Used to inflate nothing but to start activities, show toasts and dialogs and run tasks.
     * installApp casts it to Activity for the permission check, so that path needs an Activity
     * context.
     */
    private Context mContext;
    /**
     * Holds the items the cards show. It is indexed by adapter position in onBindViewHolder, in
     * the click handler and in the receiver listener.
     */
    public List<Album> albumList;
    /**
     * Starts as the same list reference passed to the constructor, not a copy, and is the list
     * handed to AlbumFilter.
     */
    public List<Album> filterList;
    /**
     * Created lazily by getFilter and then reused for the adapter's lifetime.
     */
    AlbumFilter filter;
    /**
     * Position and holder of the last tapped card, written in the thumbnail click handler before
     * any screen starts. The app add/remove listener reads them, and it does nothing while no card
     * has been tapped yet (current_Holder null).
     */
    private int current_Position_In_Array;
    private ViewHolder current_Holder;
    private BroadcastReceiver mReceiver;

    // constructor
    public AlbumsAdapter(Context mContext, List<Album> albumList) {
        // albumList and filterList get the same reference, so a change made through one list is
        // seen through the other.
        this.mContext = mContext;
        this.albumList = albumList;
        this.filterList = albumList;
    }

    @Override
    public Filter getFilter() {
        // Built on the first call only, so later calls return a filter that keeps the filterList
        // reference it was given then.
        if (filter == null) {
            filter = new AlbumFilter(filterList, this);
        }
        return filter;
    }

    /**
     * Caches the child views of one card_album layout for reuse. The favorite button and the type
     * icon start hidden, and onBindViewHolder decides whether the icon appears for each item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView sub_Title;
        public ImageView thumbnail;
        public ProgressBar img_loadingbar;
        public CardView card_view;
        public ImageView playlist_icon;
        public LinearLayout lnl_holderBG;
        public LinearLayout ll_text_Title;
        public RelativeLayout rl_Header;
        public ImageButton btn_Favorite;

        ExecutorService executor;
        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title_album);
            sub_Title = (TextView) view.findViewById(R.id.count_album);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail_album);
            playlist_icon = (ImageView) view.findViewById(R.id.playlist_icon);
            img_loadingbar = (ProgressBar) view.findViewById(R.id.img_loadingbar);
            card_view = (CardView) view.findViewById(R.id.card_view_album);
            lnl_holderBG = (LinearLayout) view.findViewById(R.id.lnl_holderBG);
            ll_text_Title = (LinearLayout) view.findViewById(R.id.ll_text_Title);
            rl_Header = (RelativeLayout) view.findViewById(R.id.rl_Header);
            btn_Favorite = (ImageButton) view.findViewById(R.id.btn_Favorite);
            // The tag stores the drawable id of the button's current image. updateFavorite reads
            // it to tell which state the button is in, because an ImageView gives no getter for
            // its image resource.
            btn_Favorite.setTag(R.drawable.ic_favorite_border_black_24dp);
            btn_Favorite.setTag(R.drawable.ic_favorite_border_black_24dp);
            btn_Favorite.setVisibility(View.GONE);
            executor = Executors.newFixedThreadPool(5);


            playlist_icon.setVisibility(View.GONE);

        }
        /**
         * Flips the button between the border heart and the red heart, and keeps the tag in step
         * with the image. For example, tag equal to the border drawable gives the red image and
         * the red tag, and the next call flips it back. The tag must hold an Integer or the cast
         * fails.
         */
        private void updateFavorite(View v) {
            ImageButton btn = ((ImageButton) v);
            if ((Integer) btn.getTag() == R.drawable.ic_favorite_border_black_24dp) {
                // Favorite it
                btn.setImageResource(R.drawable.ic_red_favorite);
                btn.setTag(R.drawable.ic_red_favorite);
            } else {
                // Unfavorite it
                btn.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                btn.setTag(R.drawable.ic_favorite_border_black_24dp);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the card to the RecyclerView, which
        // requires it. The parent is still given so the layout params of the card's root are
        // applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_album, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // In dummy mode the album's name and sub name are ignored. The title becomes the app name
        // and the subtitle becomes empty, and an empty subtitle later hides the subtitle view.
        String title = albumList.get(position).getName();
        String subTitle = albumList.get(position).getSub_name();
        if (Settings_Model.isDummy) {
            title = mContext.getResources().getString(R.string.app_name);
            subTitle = "";
        }
        // Holders are recycled across items, so each view that an earlier item may have hidden is
        // made visible again here before this item's rules hide some of them.
        holder.ll_text_Title.setVisibility(View.VISIBLE);
        holder.rl_Header.setVisibility(View.VISIBLE);
        holder.title.setVisibility(View.VISIBLE);
        holder.sub_Title.setVisibility(View.VISIBLE);

        holder.title.setText(title);

        // NO_POSITION is -1, and albumList.get(-1) would throw. The guard skips all item-specific
        // binding in that case.
        if (position != RecyclerView.NO_POSITION) {
            final Album album = (Album) albumList.get(position);
            // Writes the bound album's child list into the shared Project_Settings.menu_List only
            // to size the subtitle. The click handler writes it again for the tapped album, so
            // between taps it holds the list of whichever card was bound last.
            Project_Settings.menu_List = album.getAlbumList();
            // With a subtitle such as "Songs" and 12 child albums, the text is "12 Songs"; with no
            // child list it is just "Songs". With an empty subtitle the text names the kind
            // instead: the child count plus " Albums", then Website, Live Video, Video, App, or
            // Playlist, whichever matches first.
            if (subTitle != null && !subTitle.equalsIgnoreCase("")) {
                if (Project_Settings.menu_List != null) {
                    holder.sub_Title.setText(Project_Settings.menu_List.size() + " " + subTitle);
                } else {
                    holder.sub_Title.setText(subTitle);
                }

            } else {
                if (Project_Settings.menu_List != null) {
                    holder.sub_Title.setText(Project_Settings.menu_List.size() + " Albums");
                } else if (!album.getWebsite_url().equals("")) {
                    holder.sub_Title.setText("Website");
                } else if (!album.getStream_url().equals("")) {
                    holder.sub_Title.setText("Live Video");
                } else if (!album.getYoutube_video_id().equals("")) {
                    holder.sub_Title.setText("Video");
                } else if (!album.getAndroid_app_id().equals("")) {
                    holder.sub_Title.setText("App");
                } else {
                    holder.sub_Title.setText("Playlist");
                }
            }

            // Visibility here is decided from the raw title and subtitle strings, not from the
            // text set above. An empty subtitle hides the subtitle view. An empty title and an
            // empty subtitle together hide the whole text block.
            if (title.equalsIgnoreCase("") && TextUtils.isEmpty(subTitle)) {
                holder.ll_text_Title.setVisibility(View.GONE);
            } else {
                if (title.equalsIgnoreCase("")) {
                    holder.title.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(subTitle)) {
                    holder.sub_Title.setVisibility(View.GONE);
                }
            }

            // The bar is shown before each load. loadThumbnail hides it on success, on error, or
            // at once when there is no URL.
            holder.img_loadingbar.setVisibility(View.VISIBLE);
            String thumbnail_url = albumList.get(position).getThumbnail_url();
            loadThumbnail(holder, thumbnail_url);

            // Picks the corner icon from the first non-empty field in this order: YouTube video
            // id, stream URL, website URL, custom id, Android app id, affiliate URL, playlist id,
            // search keyword. Every branch also requires no child albums, meaning a null or empty
            // list. An album with both a stream URL and a website URL therefore shows only the
            // stream icon. If nothing matches, the whole header row is hidden.
            if (!albumList.get(position).getYoutube_video_id().equalsIgnoreCase("") && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_play_arrow_alpha_white_24dp);
            } else if (!albumList.get(position).getStream_url().equalsIgnoreCase("") && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_wifi_tethering_black_24dp);
            } else if (!albumList.get(position).getWebsite_url().equalsIgnoreCase("") && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_web_black_24dp);
            } else if (!albumList.get(position).getCustom_id().equalsIgnoreCase("") && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_playlist_play_black_24dp);
            } else if (!albumList.get(position).getAndroid_app_id().equalsIgnoreCase("") && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_android_black_24dp);
                // An app card drops its icon once the package is on the device, so a visible
                // Android icon marks an app that is not installed.
                if (Utils.isPackageInstalled(mContext, albumList.get(position).getAndroid_app_id())) {
                    holder.playlist_icon.setVisibility(View.GONE);
                }
            } else if (!albumList.get(position).getAffiliate_product_url().equalsIgnoreCase("") && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_shopping_cart_black_24dp);
            } else if (!albumList.get(position).getPlaylistID().equalsIgnoreCase("") && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_playlist_play_black_24dp);
            } else if (!albumList.get(position).getSearch_Keyword().equalsIgnoreCase("") && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                holder.playlist_icon.setVisibility(View.VISIBLE);
                holder.playlist_icon.setImageResource(R.drawable.ic_playlist_play_black_24dp);
            } else {
                holder.rl_Header.setVisibility(View.GONE);
                holder.playlist_icon.setVisibility(View.GONE);

            }

            // The listener lives in a static field on AddRemoveAppReceiver, so the assignment made
            // by the most recent bind replaces earlier ones. It acts on the last tapped card, not
            // on the card being bound here.
            AddRemoveAppReceiver.addRemoveAppReceiverListener = new AddRemoveAppReceiver.AddRemoveAppReceiverListener() {
                @Override
                public void onAddRemoveAppReceiver(Boolean added) {
                    ViewHolder vholder = current_Holder;
                    int position = current_Position_In_Array;
                    if (vholder == null)
                        return; // no card tapped yet

                    // Applies only to app cards without children. It syncs the icon with the
                    // install state, and it toasts only when that state changes as judged by the
                    // icon's visibility before the update. For example, a visible icon followed by
                    // a package that is now installed gives "Name is Activated..!" and hides the
                    // icon. A hidden icon followed by an uninstalled package gives "Deactivated"
                    // and shows the icon again.
                    if (!albumList.get(position).getAndroid_app_id().equalsIgnoreCase("") && (albumList.get(position).getAlbumList() == null || albumList.get(position).getAlbumList().size() == 0)) {
                        if (Utils.isPackageInstalled(mContext, albumList.get(position).getAndroid_app_id())) {
                            if (vholder.playlist_icon.getVisibility() == View.VISIBLE)
                                Toast.makeText(mContext, albumList.get(position).getName() + " is Activated..!", Toast.LENGTH_LONG).show();
                            vholder.playlist_icon.setVisibility(View.GONE);
                        } else {
                            if (vholder.playlist_icon.getVisibility() == View.GONE)
                                Toast.makeText(mContext, albumList.get(position).getName() + " is Deactivated..!", Toast.LENGTH_LONG).show();
                            vholder.playlist_icon.setVisibility(View.VISIBLE);
                            vholder.playlist_icon.setImageResource(R.drawable.ic_android_black_24dp);
                        }
                    }
                }
            };


            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In dummy mode every tap opens the configured dummy URL in
                    // Browser_managerActivity, whatever the album is.
                    if (Settings_Model.isDummy) {
                        Intent intent = new Intent(mContext, Browser_managerActivity.class);
                        intent.putExtra("web_url", Settings_Model.dummyURL);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is
                        // not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Starting new intent
                        mContext.startActivity(intent);
                    } else {
                        // The position is read at click time rather than captured at bind time,
                        // because items may have moved since the card was bound. NO_POSITION means
                        // the holder is being removed or the data is changing, and the tap is then
                        // ignored.
                        int place = holder.getAdapterPosition();
                        if (place != RecyclerView.NO_POSITION) {

                            Album album = (Album) albumList.get(place);
                            Project_Settings.menu_List = album.getAlbumList();
                            // Saved so the app add/remove listener can later update this exact
                            // card.
                            current_Position_In_Array = place;
                            current_Holder = holder;


                            // A non-null child list, even an empty one, opens
                            // SubAlbumViewActivity. The intent carries only the title, and the
                            // children travel through Project_Settings.menu_List set just above.
                            // Only a null list falls through to the leaf actions.
                            if (Project_Settings.menu_List != null) {

                                Intent intent = new Intent(mContext, SubAlbumViewActivity.class);
                                intent.putExtra("extra_title", albumList.get(place).getName());
                                mContext.startActivity(intent);
                            } else {
                                // Each action field of the album is copied into shared static
                                // settings before branching. The branches below then read these
                                // copies rather than the album, and so can the screen or task they
                                // start.
                                Project_Settings.playlist_Id = album.getPlaylistID();
                                Project_Settings.search_keyword = album.getSearch_Keyword();
                                Project_Settings.website_Url = album.getWebsite_url();
                                Project_Settings.stream_Url = album.getStream_url();
                                Project_Settings.title_Name = album.getName();
                                Project_Settings.android_app_id = album.getAndroid_app_id();
                                Project_Settings.affiliate_product_url = album.getAffiliate_product_url();
                                Project_Settings.android_app_download_url = album.getAndroid_app_download_url();
                                Project_Settings.youtube_video_id=album.getYoutube_video_id();

                                // uniq_Id takes the album's unique id when custom playlist ids are
                                // present. Otherwise it falls back to the plain playlist id.
                                Project_Settings.custom_playlist_Id = album.getCustom_PlaylistIDsJoint();
                                if (!Project_Settings.custom_playlist_Id.equalsIgnoreCase("")) {
                                    Project_Settings.uniq_Id = album.getUnique_id();
                                } else {
                                    Project_Settings.uniq_Id = Project_Settings.playlist_Id;
                                }

                                // A website URL takes precedence over every other leaf action,
                                // including a stream URL or a video id.
                                if (!Project_Settings.website_Url.equalsIgnoreCase("")) {
                                    FB_Utils.analytic_Channel_Log_Event("Browser : " + Project_Settings.title_Name);

                                    if (!Project_Settings.website_Url.startsWith("http://") && !Project_Settings.website_Url.startsWith("https://"))
                                        Project_Settings.website_Url = "http://" + Project_Settings.website_Url;

                                    // Albums flagged for the system browser go to any app that
                                    // handles ACTION_VIEW for the URL. All others use the in-app
                                    // Browser_managerActivity.
                                    if(album.getIs_system_browser()) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Project_Settings.website_Url));
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(i);
                                    } else {
                                        Intent intent = new Intent(mContext, Browser_managerActivity.class);
                                        intent.putExtra("web_url", Project_Settings.website_Url);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                } else {
                                    // A non-stream album has an empty stream URL and neither a
                                    // swift id nor a diltv id. Any one of those three sends the
                                    // tap to the live-stream branch. Among non-stream albums the
                                    // order of priority is YouTube video, Android app, affiliate
                                    // product, and then TabActivity as the default.
                                    if (Project_Settings.stream_Url.equalsIgnoreCase("") && album.getSwift_id() == null && album.getDiltv_id() == null) {
                                        if(!Project_Settings.youtube_video_id.equalsIgnoreCase("")) {

                                            YouTubePlayer.PlayerStyle style = YouTubePlayer.PlayerStyle.DEFAULT;


                                            // Starts the YouTube player screen with the default
                                            // player style, audio UI and error handling turned on,
                                            // and fade animations for entering and leaving.
                                            Intent intent = new Intent(mContext, YTPlayer.class);
                                            intent.putExtra("video_id", Project_Settings.youtube_video_id);
                                            intent.putExtra("player_style", style);
                                            intent.putExtra("show_audio_ui", true);
                                            intent.putExtra("handle_error", true);
                                            intent.putExtra("anim_enter", R.anim.fade_in);
                                            intent.putExtra("anim_exit", R.anim.fade_out);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);

                                            FB_Utils.analytic_Channel_Log_Event("Youtube Player : " + Project_Settings.title_Name);
                                        } else if (!Project_Settings.android_app_id.equalsIgnoreCase("")) {

                                            // With a download URL, the app is launched if
                                            // installed or offered for download if not. Without
                                            // one, an installed app is launched and a missing one
                                            // opens the market details URI for its package id.
                                            if (Project_Settings.android_app_download_url != null && !Project_Settings.android_app_download_url.equalsIgnoreCase("")) {
                                                download_Install_Launch_Android_App(Project_Settings.android_app_id, Project_Settings.android_app_download_url);
                                            } else {

                                                if (Utils.isPackageInstalled(mContext, Project_Settings.android_app_id)) {
                                                    // getLaunchIntentForPackage returns null for a
                                                    // package that has no launcher activity. In that
                                                    // case the tap does nothing.
                                                    Intent LaunchIntent = mContext.getPackageManager().getLaunchIntentForPackage(Project_Settings.android_app_id);
                                                    if (LaunchIntent != null)
                                                        try
                                                        {mContext.startActivity(LaunchIntent);}
                                                        catch (ActivityNotFoundException activityNotFoundException) {
                                                            Toast.makeText(mContext.getApplicationContext(), Project_Settings.title_Name + " Not Found.", Toast.LENGTH_SHORT).show();
                                                        }
                                                } else {
                                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Project_Settings.android_app_id)));
                                                }
                                            }
                                        } else if (!Project_Settings.affiliate_product_url.equalsIgnoreCase("")) {
                                            // The window background is made transparent so that
                                            // only the dialog's own layout is visible.
                                            Affiliate_Popup_Dialog dialog = new Affiliate_Popup_Dialog(mContext, album);
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialog.show();
                                        } else {
                                            // Every remaining album, such as one with only a
                                            // playlist id or a search keyword, opens TabActivity
                                            // with its title. The ids reach it only through
                                            // Project_Settings.
                                            Intent intent = new Intent(mContext, TabActivity.class);
                                            intent.putExtra("extra_title", albumList.get(place).getName());
                                            mContext.startActivity(intent);
                                        }
                                    } else {
                                        // Stream handling splits on isAutoTokenUrlFromMainUrl.
                                        // When it is set, a plain stream goes through
                                        // MySwiftMainTask run on mainUrl. When it is not set, a
                                        // plain stream is played directly, or played after its
                                        // swift id is resolved. In both modes, URLs matching a
                                        // dhamakatvUrl entry and albums with a diltv id take the
                                        // Diltv paths.
                                        if (Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl) {
                                            boolean isFound = false;

                                            if (album.getDiltv_id() == null) {
                                                // Checks whether any dhamakatvUrl entry occurs as a
                                                // substring of the stream URL. For example, entries
                                                // [a, b] against a URL containing "b" set isFound at
                                                // the second entry and stop. The check is skipped
                                                // when a diltv id is present, because that id has
                                                // its own path.
                                                for (int i = 0; i < Live_Streams_Setting_Model.dhamakatvUrl.size(); i++) {
                                                    String searchTerm = Live_Streams_Setting_Model.dhamakatvUrl.get(i);
                                                    //return true if string contains any one of the items
                                                    if (Project_Settings.stream_Url.contains(searchTerm)) {
                                                        isFound = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            if (!isFound && album.getDiltv_id() == null) {
                                                // Neither a listed URL nor a diltv id: the swift id,
                                                // stream URL and title go to MySwiftMainTask, which
                                                // is executed with
                                                // Live_Streams_Setting_Model.mainUrl.
                                                new MySwiftMainTask(mContext, album.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name).execute(Live_Streams_Setting_Model.mainUrl);

                                            } else if (album.getDiltv_id() == null) {
                                                // A listed URL without a diltv id: DiltvTask runs on
                                                // dhamaka_encode_url with the stream URL exactly as
                                                // the album gives it.
                                                new DiltvTask(mContext, Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);
                                            } else {
                                                // With a diltv id and cached diltv_Data, the items
                                                // elements are scanned for the one whose programID
                                                // equals the id, and its programURL replaces the
                                                // stream URL. For example, id 7 against items with
                                                // programIDs 3 and 7 takes the second one's URL. If
                                                // nothing matches, the album's own URL is kept.
                                                // Without cached data, MyTaskDiltvURLUpdate runs on
                                                // Clone_URL_Updater_Model.diltv_URL.
                                                if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {
                                                    Element element = Utils.getDomElement(Project_Settings.diltv_Data);
                                                    NodeList items = element.getElementsByTagName("items");
                                                    Integer count = 0;
                                                    for (int i = 0; i < items.getLength(); i++) {
                                                        HashMap<String, String> map = new HashMap<String, String>();
                                                        Element eElement = (Element) items.item(i);
                                                        String programID = Utils.getValue(eElement, "programID");
                                                        // parseInt expects each programID to be a decimal
                                                        // integer. The parsed Integer is compared with the
                                                        // album's id by equals.
                                                        Integer id = Integer.parseInt(programID);
                                                        if (id.equals(album.getDiltv_id())) {
                                                            Project_Settings.stream_Url = Utils.getValue(eElement, "programURL");
                                                            break;
                                                        }
                                                    }
                                                    new DiltvTask(mContext, Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                                } else {
                                                    new MyTaskDiltvURLUpdate(mContext, album.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Clone_URL_Updater_Model.diltv_URL);
                                                }
                                            }

                                        } else {
                                            // Without the auto-token mode, the same dhamakatvUrl
                                            // substring check picks between the swift path and the
                                            // Diltv path.
                                            boolean isFound = false;

                                            if (album.getDiltv_id() == null) {
                                                for (int i = 0; i < Live_Streams_Setting_Model.dhamakatvUrl.size(); i++) {
                                                    String searchTerm = Live_Streams_Setting_Model.dhamakatvUrl.get(i);
                                                    //return true if string contains any one of the items
                                                    if (Project_Settings.stream_Url.contains(searchTerm)) {
                                                        isFound = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            if (!isFound && album.getDiltv_id() == null) {

                                                // A stream without a swift id is handed straight to
                                                // Utils.loadToSwiftPlayer with the album's own URL.
                                                if (album.getSwift_id() == null)
                                                    Utils.loadToSwiftPlayer(mContext, Project_Settings.stream_Url, Project_Settings.title_Name,null);
                                                else {
                                                    // With a swift id and cached swift_Data, the LIVETV
                                                    // array is scanned for the object whose id equals
                                                    // the swift id, and its channel_url replaces the
                                                    // stream URL. For example, id 12 against objects
                                                    // with ids 5 and 12 plays the second one's
                                                    // channel_url. On a parse error the error is logged
                                                    // and the album's URL is played. Without cached
                                                    // data, MyTaskSwiftURLUpdate runs on
                                                    // Clone_URL_Updater_Model.swift_URL.
                                                    if (!Project_Settings.swift_Data.equalsIgnoreCase("")) {
                                                        try {
                                                            JSONObject jObj = new JSONObject(Project_Settings.swift_Data);
                                                            JSONArray items = jObj.getJSONArray("LIVETV");

                                                            for (int i = 0; i < items.length(); i++) {
                                                                JSONObject JObject = items.getJSONObject(i);
                                                                int id = JObject.getInt("id");

                                                                if (id == (album.getSwift_id())) {
                                                                    Project_Settings.stream_Url = JObject.getString("channel_url").toString();
                                                                    break;
                                                                }
                                                            }
                                                        } catch (Throwable t) {
                                                            Log.e("Error", t.getMessage());
                                                        }
                                                        Utils.loadToSwiftPlayer(mContext, Project_Settings.stream_Url, Project_Settings.title_Name,null);
                                                    } else {
                                                        new MyTaskSwiftURLUpdate(mContext, album.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Clone_URL_Updater_Model.swift_URL);
                                                    }
                                                }
                                            } else if (album.getDiltv_id() == null) {
                                                // The Diltv handling here matches the auto-token
                                                // branch: DiltvTask for a listed URL, and programID
                                                // lookup or MyTaskDiltvURLUpdate for a diltv id.
                                                new DiltvTask(mContext, Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);
                                            } else {
                                                if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {
                                                    Element element = Utils.getDomElement(Project_Settings.diltv_Data);
                                                    NodeList items = element.getElementsByTagName("items");
                                                    Integer count = 0;
                                                    for (int i = 0; i < items.getLength(); i++) {
                                                        HashMap<String, String> map = new HashMap<String, String>();
                                                        Element eElement = (Element) items.item(i);
                                                        String programID = Utils.getValue(eElement, "programID");
                                                        Integer id = Integer.parseInt(programID);
                                                        if (id.equals(album.getDiltv_id())) {
                                                            Project_Settings.stream_Url = Utils.getValue(eElement, "programURL");
                                                            break;
                                                        }
                                                    }
                                                    new DiltvTask(mContext, Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                                } else {
                                                    new MyTaskDiltvURLUpdate(mContext, album.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Clone_URL_Updater_Model.diltv_URL);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });


        }

    }

    /**
     * Launches the package when it is installed. Otherwise it asks through installApp whether to
     * download it. A package without a launch intent is left alone.
     */
    private void download_Install_Launch_Android_App(String android_app_id, String app_download_url) {
        if (Utils.isPackageInstalled(mContext, android_app_id)) {
            Intent LaunchIntent = mContext.getPackageManager().getLaunchIntentForPackage(android_app_id);
            if (LaunchIntent != null)
                try
                {mContext.startActivity(LaunchIntent);}
                catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(mContext.getApplicationContext(), Project_Settings.title_Name + " Not Found.", Toast.LENGTH_SHORT).show();
                }
        } else {
             installApp(mContext, app_download_url);
        }
    }


    /**
     * Shows a non-cancelable dialog whose texts come from Download_Setting_Model. The buttons get
     * null listeners when the dialog is built and real ones after show(), because getButton
     * returns the buttons only once the dialog is shown. A listener set on the Button itself also
     * replaces the default dismiss, so SETUP leaves the dialog open when the permission check
     * fails. The download reads Project_Settings.android_app_download_url, which the click handler
     * sets before this path runs.
     */
    public void installApp(final Context mContext, final String downloadURL) {

        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(Download_Setting_Model.popup_title)
                .setMessage(Download_Setting_Model.popup_description)
                .setCancelable(false)
                .setPositiveButton("SETUP", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Utils.checkPermission takes an Activity, so the adapter's context is cast here.
                // When the check returns false, this handler does nothing more and the dialog
                // stays up.
                if (!Utils.checkPermission((Activity) AlbumsAdapter.this.mContext)) {
                } else {
                    // The model is tagged CHANNEL_APP and filled from Download_Setting_Model plus
                    // the shared download URL. DownloadFileFromURLAsyncTask then runs with it, and
                    // the dialog is closed.
                    DownloadAsyncTaskModel downloadAsyncTaskModel=new DownloadAsyncTaskModel();
                    downloadAsyncTaskModel.request_From="CHANNEL_APP";
                    downloadAsyncTaskModel.download_URL=Project_Settings.android_app_download_url;
                    downloadAsyncTaskModel.fileName=Download_Setting_Model.filename;
                    downloadAsyncTaskModel.progress_Downloading_Message=Download_Setting_Model.progress_download_message;
                    downloadAsyncTaskModel.progress_Install_Message=Download_Setting_Model.progress_install_message;

                    new DownloadFileFromURLAsyncTask(AlbumsAdapter.this.mContext,downloadAsyncTaskModel).execute();
                    dialog.cancel();
                }
            }
        });

        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancel records a CHANNEL_APP download event with false before closing the
                // dialog.
                FB_Utils.analytic_download_Log_Event("CHANNEL_APP", false);
                dialog.cancel();
            }
        });
    }

    /**
     * Loads the thumbnail with Picasso, showing loading_square while it fetches and the launcher
     * icon if the load fails. A null or empty URL skips Picasso and shows the launcher icon at
     * once. Dummy mode replaces only a non-empty URL with the default thumbnail, so in dummy mode
     * a card without a URL still shows the launcher icon.
     */
    private void loadThumbnail(final ViewHolder holder, final String thumbnail_url) {
        if (thumbnail_url != null && !thumbnail_url.equalsIgnoreCase("")) {
            String url = thumbnail_url;
            if (Settings_Model.isDummy)
                url = Display_Settings_Model.default_Thumbnail_Url;
            Picasso.with(mContext).load(url)
                    .placeholder(R.drawable.loading_square)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.thumbnail, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Padding is cleared only after a successful load, so the placeholder
                            // and error images keep whatever padding the view already had.
                            holder.thumbnail.setPadding(0, 0, 0, 0);
                            holder.img_loadingbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.img_loadingbar.setVisibility(View.GONE);
                        }
                    });
        } else {
            holder.img_loadingbar.setVisibility(View.GONE);
            holder.thumbnail.setImageResource(R.mipmap.ic_launcher);
        }
    }

    /**
     * Get the thumbnail from the item of the selected playlist (if there are items in that playlist)
     * and load it in the background.
     *
     * @param result pair whose second element is the list of videos in the playlist
     */
    @SuppressWarnings("unused")
    private void handleGetPlaylistResult(ViewHolder holder, Pair<String, List<Video>> result, Album album) {
        // The first video's YouTube thumbnail is preferred over the album's own. The image path is
        // built from the video id and ends in sddefault.jpg when is_Hd_Thumbnail is set, or
        // mqdefault.jpg otherwise. A null result, a null list or an empty list keeps the album's
        // thumbnail URL.
        String thumbUrl = album.getThumbnail_url();
        if (result != null && result.second != null && result.second.size() > 0) {
            Video firstVideo = result.second.get(0);

            if (Display_Settings_Model.is_Hd_Thumbnail)
                thumbUrl = "https://img.youtube.com/vi/" + firstVideo.getId() + "/sddefault.jpg";
            else
                thumbUrl = "https://img.youtube.com/vi/" + firstVideo.getId() + "/mqdefault.jpg";

        }
        loadThumbnail(holder, thumbUrl);
    }

    @Override
    public int getItemCount() {
        // The count comes from albumList, the same list onBindViewHolder indexes, so every
        // position passed to a bind is within range.
        return albumList.size();
    }


}
