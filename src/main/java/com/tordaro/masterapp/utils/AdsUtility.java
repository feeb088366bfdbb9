/*
 * Picks one of four ad networks (Google, Facebook, StartApp, Appnext) at random, weighted by each
 * network's visibility percentage, and uses that network to show interstitials and banners; Google
 * also supplies rewarded videos. All state is held in static fields shared across the app: one
 * interstitial object per network, the newest banner view per network, and the provider drawn most
 * recently for each kind of ad. initialization must run first, because it starts the SDKs and,
 * through createInterstitial, creates the rewarded video instance and the StartApp interstitial,
 * which later calls use without null checks. Interstitials are preloaded and reloaded from their
 * close callbacks, so a show call only displays an ad that is already loaded. Banners are rebuilt
 * from scratch in per-network containers each time renewAd runs, and Project_Settings.isAdsShown
 * switches StartApp return ads off whenever ads are disabled.
 */
package com.tordaro.masterapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.dialogs.RemoveAdsDialog;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.ads.Appnext_Ads_Model;
import com.tordaro.masterapp.model.ads.Facebook_Ads_Model;
import com.tordaro.masterapp.model.ads.Google_Ads_Model;
import com.tordaro.masterapp.model.ads.Startapp_Ads_Model;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class AdsUtility {

    /**
     * Provider keys returned by getAdsProvider; the dispatch methods compare them with
     * equalsIgnoreCase.
     */
    public static final String GOOGLE_ADS = "GOOGLE_ADS";
    public static final String STARTAPP_ADS = "STARTAPP_ADS";
    public static final String APPNEXT_ADS = "APPNEXT_ADS";
    public static final String FACEBOOK_ADS = "FACEBOOK_ADS";
    public static RemoveAdsDialog removeAdsDialog;
    /**
     * The provider drawn by each dispatch method is overwritten on every call and read only within
     * that same call.
     */
    private static String currentInterstitialAdsProvider;
    private static String currentInterstitialOnConfirmAdsProvider;
    private static String currentBannerAdsProvider;
    /**
     * Interstitial objects are created once and reused for the life of the process; banner fields
     * point to the newest view built by the renew methods, so bannerAdsShown reaches only that
     * view.
     */
    private static com.google.android.gms.ads.AdView mGoogleBannerAd;
    private static com.google.android.gms.ads.InterstitialAd mGoogleInterstitialAd;
    private static RewardedVideoAd mRewardedVideoAd;
    private static StartAppAd mStartappInterstitialAd;
    private static BannerStandard mStartAppBannerAd;
    private static Interstitial mAppnextInterstitialAd;
    private static BannerView mAppnextBannerAd;
    private static InterstitialAd mFacebookInterstitialAd;
    private static AdView mFacebookBannerAd;

    /**
     * Both SDKs are initialized before createInterstitial builds any ad objects that depend on
     * them.
     */
    public static void initialization() {
        MobileAds.initialize(Project_Settings.base_context, Google_Ads_Model.ads_app_id);
        StartAppSDK.init(Project_Settings.base_context, Startapp_Ads_Model.ads_app_id, true);
        createInterstitial();
    }

    /**
     * A repeat call reuses the existing Google, Appnext and Facebook interstitials and reloads
     * them only if they are not ready, but it replaces the rewarded video instance and the
     * StartApp interstitial.
     */
    public static void createInterstitial() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Project_Settings.base_context);
        loadRewardedVideoAd();
        requestGoogleInterstitial();
        requestAppnextInterstitial();
        requestFacebookInterstitial();
        mStartappInterstitialAd = new StartAppAd(Project_Settings.base_context);

    }

    /**
     * Creates the single Google interstitial on first use and starts a load unless one is pending
     * or ready; because the close listener calls back here, the next ad is preloaded as soon as
     * one is dismissed.
     */
    private static void requestGoogleInterstitial() {
        if (!Admob_Settings.is_Interstitial_Ads)
            return;
        if (mGoogleInterstitialAd == null) {
            mGoogleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Project_Settings.base_context);
            mGoogleInterstitialAd.setAdUnitId(Google_Ads_Model.interstitial_ad_unit_id);
            mGoogleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdClosed() {

                    requestGoogleInterstitial();
                }
            });
        }

        // Checking isLoading as well as isLoaded keeps repeated show calls from stacking requests
        // while a load is still pending.
        if (!mGoogleInterstitialAd.isLoading() && !mGoogleInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            try {
                mGoogleInterstitialAd.loadAd(adRequest);
            } catch (IllegalStateException e) {
                Log.d("Error Ads : ", e.toString());
            }
        }
    }

    // Create the interstitial.
    private static void requestAppnextInterstitial() {
        // Appnext interstitials are gated by the same Admob_Settings flag as the Google and
        // Facebook loaders, so that one flag turns interstitials on or off for every network.
        if (!Admob_Settings.is_Interstitial_Ads)
            return;

        if (mAppnextInterstitialAd == null) {
            mAppnextInterstitialAd = new Interstitial(Project_Settings.base_context, Appnext_Ads_Model.interstitial_ad_unit_id);
            mAppnextInterstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {
                    // when ad is loaded you can show it
                }
            });

            mAppnextInterstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    // no ad currently displayed. load a new ad!
                    requestAppnextInterstitial();
                }
            });

            mAppnextInterstitialAd.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    // there is no ad to display or can not shown
                }
            });
        }

        // Only isAdLoaded is checked here, so a call that arrives while a load is pending starts
        // loadAd again; both exception types are logged and ignored.
        if (!mAppnextInterstitialAd.isAdLoaded()) {
            try {
                try {
                    mAppnextInterstitialAd.loadAd();
                } catch (IllegalArgumentException e) {
                    Log.d("Error : ", e.toString());
                }
            } catch (IllegalStateException e) {
                Log.d("Error : ", e.toString());
            }
        }
    }

    /**
     * Follows the same lazy-create-then-load pattern: a dismissed ad triggers a reload, while
     * onError does nothing, so after a failure a new load starts only when a show call finds no
     * ready ad.
     */
    private static void requestFacebookInterstitial() {
        if (!Admob_Settings.is_Interstitial_Ads)
            return;

        if (mFacebookInterstitialAd == null) {
            mFacebookInterstitialAd = new InterstitialAd(Project_Settings.base_context, Facebook_Ads_Model.interstitial_ad_unit_id);
            mFacebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    requestFacebookInterstitial();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
        }

        if (!mFacebookInterstitialAd.isAdLoaded()) {
            try {
                mFacebookInterstitialAd.loadAd();
            } catch (IllegalStateException e) {
                Log.d("Error : ", e.toString());
            }
        }
    }

    /**
     * Returns early, with StartApp return ads disabled, when ads are off globally or interstitials
     * are off. Otherwise a provider is drawn afresh, so successive calls can land on different
     * networks. A ready ad is shown only when Math.round(random * ads_Delay) is 0: with ads_Delay
     * 4 the product lies in [0, 4) and rounds to 0 only below 0.5, about one call in eight; with
     * ads_Delay 0 it is always 0, so every call shows.
     */
    public static void showInterstitialAds() {
        if (!Project_Settings.isAdsShown) {
            StartAppSDK.enableReturnAds(false);
            return;
        } else if (!Admob_Settings.is_Interstitial_Ads) {
            StartAppSDK.enableReturnAds(false);
            return;
        } else
            StartAppSDK.enableReturnAds(true);

        currentInterstitialAdsProvider = getAdsProvider();
        // The StartApp interstitial is shown directly, with no loaded check of its own.
        if (currentInterstitialAdsProvider.equalsIgnoreCase(STARTAPP_ADS)) {
            if (mGoogleInterstitialAd != null) {
                if (Math.round(Math.random() * Admob_Settings.ads_Delay) == 0L) {
                    mStartappInterstitialAd.showAd(Project_Settings.base_context);
                }
            }
        } else if (currentInterstitialAdsProvider.equalsIgnoreCase(GOOGLE_ADS)) {
            // When the ad is not ready, this call only requests one and shows nothing, so the
            // first calls after start-up usually show no interstitial.
            if (mGoogleInterstitialAd != null && !mGoogleInterstitialAd.isLoaded()) {
                requestGoogleInterstitial();
            } else if (mGoogleInterstitialAd != null) {
                if (Math.round(Math.random() * Admob_Settings.ads_Delay) == 0L) {
                    mGoogleInterstitialAd.show();
                }
            }
        } else if (currentInterstitialAdsProvider.equalsIgnoreCase(APPNEXT_ADS)) {
            if (mAppnextInterstitialAd != null) {
                if (!mAppnextInterstitialAd.isAdLoaded()) {
                    requestAppnextInterstitial();
                } else if (mAppnextInterstitialAd != null) {
                    if (Math.round(Math.random() * Admob_Settings.ads_Delay) == 0L) {
                        mAppnextInterstitialAd.showAd();
                    }
                }
            }
        } else if (currentInterstitialAdsProvider.equalsIgnoreCase(FACEBOOK_ADS)) {
            if (mFacebookInterstitialAd != null) {
                if (!mFacebookInterstitialAd.isAdLoaded()) {
                    requestFacebookInterstitial();
                } else if (mFacebookInterstitialAd != null) {
                    if (Math.round(Math.random() * Admob_Settings.ads_Delay) == 0L) {
                        mFacebookInterstitialAd.show();
                    }
                }
            }
        }
    }

    /**
     * Works like showInterstitialAds but draws its own provider and uses ads_On_Cancel_Delay for
     * the odds; for example, a value of 2 gives a product in [0, 2) that rounds to 0 about a
     * quarter of the time.
     */
    public static void showInterstitialAdsOnConfirm() {
        if (!Project_Settings.isAdsShown) {
            StartAppSDK.enableReturnAds(false);
            return;
        } else if (!Admob_Settings.is_Interstitial_Ads) {
            StartAppSDK.enableReturnAds(false);
            return;
        } else
            StartAppSDK.enableReturnAds(true);

        currentInterstitialOnConfirmAdsProvider = getAdsProvider();

        if (!Admob_Settings.is_Interstitial_Ads)
            return;

        if (currentInterstitialOnConfirmAdsProvider.equalsIgnoreCase(STARTAPP_ADS)) {
            if (mGoogleInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_On_Cancel_Delay) == 0L) {
                mStartappInterstitialAd.showAd(Project_Settings.base_context);

            }
        } else if (currentInterstitialOnConfirmAdsProvider.equalsIgnoreCase(GOOGLE_ADS)) {
            // As in showInterstitialAds, a missing ad triggers a load and skips the show, and the
            // random draw happens only when an ad is already loaded.
            if (mGoogleInterstitialAd != null && !mGoogleInterstitialAd.isLoaded()) {
                requestGoogleInterstitial();
            } else if (mGoogleInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_On_Cancel_Delay) == 0L) {
                mGoogleInterstitialAd.show();
            }
        } else if (currentInterstitialOnConfirmAdsProvider.equalsIgnoreCase(APPNEXT_ADS)) {
            if (mAppnextInterstitialAd != null && !mAppnextInterstitialAd.isAdLoaded()) {
                requestAppnextInterstitial();
            } else if (mAppnextInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_On_Cancel_Delay) == 0L) {
                mAppnextInterstitialAd.showAd();
            }
        } else if (currentInterstitialOnConfirmAdsProvider.equalsIgnoreCase(FACEBOOK_ADS)) {
            if (mFacebookInterstitialAd != null && !mFacebookInterstitialAd.isAdLoaded()) {
                requestFacebookInterstitial();
            } else if (mFacebookInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_On_Cancel_Delay) == 0L) {
                mFacebookInterstitialAd.show();
            }
        }
    }

    /**
     * Clearing comes first so that no banner from an earlier provider stays in its container. When
     * ads are off, clearBanner has already hidden the old views and no new one is built. Otherwise
     * only the drawn network's container gets a banner; with isAdShow false that container is
     * simply left empty.
     */
    public static void renewAd(final Activity act, final boolean isAdShow) {
        clearBanner(act);
        if (!Project_Settings.isAdsShown) {
            StartAppSDK.enableReturnAds(false);
            return;
        }

        currentBannerAdsProvider = getAdsProvider();

        if (currentBannerAdsProvider.equalsIgnoreCase(GOOGLE_ADS)) {
            renewGoogleAd(act, isAdShow);
        } else if (currentBannerAdsProvider.equalsIgnoreCase(STARTAPP_ADS)) {
            renewStartAppAd(act, isAdShow);
        } else if (currentBannerAdsProvider.equalsIgnoreCase(APPNEXT_ADS)) {
            renewAppnext(act, isAdShow);
        } else if (currentBannerAdsProvider.equalsIgnoreCase(FACEBOOK_ADS)) {
            renewFacebook(act, isAdShow);
        }
    }

    /**
     * Each container is null-checked because a given activity layout may contain only some of
     * them. The bannerAdsShown call restores the previous views to VISIBLE, or forces them to GONE
     * when ads are off, before their containers are emptied.
     */
    public static void clearBanner(Activity act) {

        bannerAdsShown(View.VISIBLE);

        RelativeLayout admob = (RelativeLayout) act.findViewById(R.id.rl_Google);
        if (admob != null)
            admob.removeAllViews();
        RelativeLayout startapp = (RelativeLayout) act.findViewById(R.id.rl_Startapp);
        if (startapp != null)
            startapp.removeAllViews();
        RelativeLayout appnext = (RelativeLayout) act.findViewById(R.id.rl_Appnext);
        if (appnext != null)
            appnext.removeAllViews();
        RelativeLayout facebook = (RelativeLayout) act.findViewById(R.id.rl_Facebook);
        if (facebook != null)
            facebook.removeAllViews();
    }

    /**
     * Unlike clearBanner, this method does not null-check the container, so the activity must
     * contain rl_Google. The banner starts GONE and becomes visible only in onAdLoaded, so an
     * empty slot is never shown while the ad loads.
     */
    public static void renewGoogleAd(final Activity act, final boolean isAdShow) {
        RelativeLayout admob = (RelativeLayout) act.findViewById(R.id.rl_Google);
        admob.removeAllViews();
        if (isAdShow) {

            mGoogleBannerAd = new com.google.android.gms.ads.AdView(act);
            mGoogleBannerAd.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            mGoogleBannerAd.setAdUnitId(Google_Ads_Model.banner_ad_unit_id);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            admob.addView(mGoogleBannerAd, layoutParams);
            mGoogleBannerAd.setVisibility(View.GONE);
            mGoogleBannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // isAdShow is captured from the call that built this view, so the check
                    // reflects the request that created the banner rather than any later state.
                    if (mGoogleBannerAd.getVisibility() == View.GONE && isAdShow) {
                        mGoogleBannerAd.setVisibility(View.VISIBLE);
                    }
                }
            });
            try {
                // The fixed device id in the request marks that device to be served test ads;
                // every other device receives normal ads.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                mGoogleBannerAd.loadAd(adRequest);
            } catch (IllegalStateException e) {
                Log.d("Error : ", e.toString());
            }
        }
    }

    /**
     * No explicit load call is made; the banner starts receiving ads once it is attached. A failed
     * ad calls this method again, which empties the container and builds a fresh banner, retrying
     * immediately with no count.
     */
    public static void renewStartAppAd(final Activity act, final boolean isAdShow) {
        RelativeLayout startapp = (RelativeLayout) act.findViewById(R.id.rl_Startapp);
        startapp.removeAllViews();
        if (isAdShow) {
            mStartAppBannerAd = new BannerStandard(act);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            startapp.addView(mStartAppBannerAd, layoutParams);
            mStartAppBannerAd.setVisibility(View.GONE);
            mStartAppBannerAd.setBannerListener(new com.startapp.android.publish.ads.banner.BannerListener() {

                @Override
                public void onReceiveAd(View view) {
                    if (mStartAppBannerAd.getVisibility() == View.GONE && isAdShow) {
                        mStartAppBannerAd.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onClick(View view) {
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    renewStartAppAd(act, isAdShow);
                }
            });
        }
    }

    /**
     * The Appnext banner is attached first, then given its size and placement id, and only then
     * loaded, so the request goes out with both already set.
     */
    public static void renewAppnext(final Activity act, final boolean isAdShow) {
        RelativeLayout appnext = (RelativeLayout) act.findViewById(R.id.rl_Appnext);
        appnext.removeAllViews();
        if (isAdShow) {
            mAppnextBannerAd = new BannerView(act);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            appnext.addView(mAppnextBannerAd, layoutParams);
            mAppnextBannerAd.setBannerSize(BannerSize.BANNER);
            mAppnextBannerAd.setPlacementId(Appnext_Ads_Model.banner_ad_unit_id);
            mAppnextBannerAd.setVisibility(View.GONE);
            mAppnextBannerAd.setBannerListener(new com.appnext.banners.BannerListener() {
                @Override
                public void onAdLoaded(String bannerId) {
                    super.onAdLoaded(bannerId);
                    if (mAppnextBannerAd.getVisibility() == View.GONE && isAdShow) {
                        mAppnextBannerAd.setVisibility(View.VISIBLE);
                    }
                }
            });

            mAppnextBannerAd.loadAd(new BannerAdRequest());
        }
    }

    /**
     * Placement id and size are passed to the constructor. Because onError is empty, a banner that
     * fails to load stays hidden until the next renewAd call.
     */
    public static void renewFacebook(Activity act, final boolean isAdShow) {
        RelativeLayout facebook = (RelativeLayout) act.findViewById(R.id.rl_Facebook);
        facebook.removeAllViews();
        if (isAdShow) {
            mFacebookBannerAd = new AdView(act, Facebook_Ads_Model.banner_ad_unit_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            facebook.addView(mFacebookBannerAd, layoutParams);
            mFacebookBannerAd.setVisibility(View.GONE);
            mFacebookBannerAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (mFacebookBannerAd.getVisibility() == View.GONE && isAdShow) {
                        mFacebookBannerAd.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            mFacebookBannerAd.loadAd();
        }
    }

    /**
     * Each network's percentage acts as a relative weight, and the weights need not add up to 100.
     * Example: with Google 50, Facebook 30, StartApp 20 and Appnext 0, the limits are 50, 80, 100
     * and 100, ran falls in 1..100, and ran 63 selects Facebook.
     */
    public static String getAdsProvider() {
        String provider;
        int googleLimit = Google_Ads_Model.visibility_Percentage;
        int facebookLimit = googleLimit + Facebook_Ads_Model.visibility_Percentage;
        int startappLimit = facebookLimit + Startapp_Ads_Model.visibility_Percentage;
        int appnextLimit = startappLimit + Appnext_Ads_Model.visibility_Percentage;

        // ceil turns the draw into whole numbers from 1 to the total, so each network owns the
        // range (previous limit, own limit]; it reaches 0 only when Math.random returns exactly 0,
        // which the first test then gives to Google.
        double ran = Math.ceil((Google_Ads_Model.visibility_Percentage + Facebook_Ads_Model.visibility_Percentage + Startapp_Ads_Model.visibility_Percentage + Appnext_Ads_Model.visibility_Percentage) * Math.random());
        // The percentage > 0 tests keep a network with weight 0 from being picked even when its
        // empty range shares a boundary with the draw.
        if (ran <= googleLimit && Google_Ads_Model.visibility_Percentage > 0) {
            provider = GOOGLE_ADS;
        } else if (ran > googleLimit && ran <= facebookLimit && Facebook_Ads_Model.visibility_Percentage > 0) {
            provider = FACEBOOK_ADS;
        } else if (ran > facebookLimit && ran <= startappLimit && Startapp_Ads_Model.visibility_Percentage > 0) {
            provider = STARTAPP_ADS;
        } else if (ran > startappLimit && ran <= appnextLimit && Appnext_Ads_Model.visibility_Percentage > 0) {
            provider = APPNEXT_ADS;
        } else {
            // This fallback is reached when every weight is 0, because ran is then 0 and the
            // Google test fails on its percentage check; Google is returned in that case.
            provider = GOOGLE_ADS;
        }

        return provider;
    }

    /**
     * Applies the requested visibility to every banner view that exists, but always forces GONE
     * when ads are disabled.
     */
    public static void bannerAdsShown(int display) {
        if (!Project_Settings.isAdsShown) {
            StartAppSDK.enableReturnAds(false);
            display = View.GONE;
        }
        if (mGoogleBannerAd != null) {
            mGoogleBannerAd.setVisibility(display);
        }
        if (mStartAppBannerAd != null) {
            mStartAppBannerAd.setVisibility(display);
        }
        if (mAppnextBannerAd != null) {
            mAppnextBannerAd.setVisibility(display);
        }
        if (mFacebookBannerAd != null) {
            mFacebookBannerAd.setVisibility(display);
        }
    }

    /**
     * Depends on createInterstitial having set mRewardedVideoAd, and skips the request when a
     * video is already loaded.
     */
    public static void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(Google_Ads_Model.rewarded_video_ad_unit_id, new AdRequest.Builder().build());
        }
    }

    /**
     * Shows a video only if one is already loaded; otherwise it starts a load and returns, so the
     * caller has to call again later. Unlike the interstitial methods, this method does not check
     * isAdsShown.
     */
    public static void showRewardedVideo() {
        Long delay = Math.round(Math.random() * Admob_Settings.ads_Delay);
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            loadRewardedVideoAd();
        }
    }

    private static void addCoins(int coins) {
    }

    /**
     * RemoveAdsDialog is started as an activity through an explicit intent, so it has to be
     * declared in the manifest.
     */
    public static void showRemoveAdsDialog(Context context) {
        Intent intent = new Intent(context, RemoveAdsDialog.class);
        context.startActivity(intent);
    }
}
