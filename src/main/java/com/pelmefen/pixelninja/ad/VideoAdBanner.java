/*
 * Wraps one Google Mobile Ads interstitial. preloadVideoAd requests it, the load callback stores
 * it and attaches full-screen callbacks, and showVideo displays it on the manager's activity.
 * Three flags track state: loaded is set when an ad arrives, opened while content is on screen,
 * and failed after a load or show failure. A failure is handled lazily, because the next
 * isVideoLoaded call starts a new load; a dismissal reloads at once. The activity comes from the
 * owning VideoAdManager, which must have set it before the first load.
 */
package com.pelmefen.pixelninja.ad;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class VideoAdBanner extends AdListener implements IVideoAd {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private boolean loaded;
    private boolean opened;
    private boolean failed;
    private final VideoAdManager videoAdManager;
    private InterstitialAd mInterstitialAd;

    public VideoAdBanner(VideoAdManager videoAdManager) {
        this.videoAdManager = videoAdManager;
    }

    public void preloadVideoAd() {
        // Both flags are cleared before the request, so callers see not-loaded until a callback
        // runs. An isVideoLoaded call right after a failure therefore restarts loading and returns
        // false.
        loaded = false;
        failed = false;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(videoAdManager.gameActivity, AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        loaded = true;
                        // These callbacks are bound to this ad instance, so each successful reload
                        // attaches a fresh set.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                opened = false;
                                // After a dismissal, loaded stays true until this call clears it
                                // and requests the next ad.
                                preloadVideoAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                opened = false;
                                // No reload happens here; the failed flag makes the next
                                // isVideoLoaded call request one.
                                failed = true;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                opened = true;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                        failed = true;
                    }
                });
    }

    public void destroy(){
    }

    public void pause() {
    }

    public void resume() {
    }

    public boolean isVideoLoaded() {
        if (failed) {
            preloadVideoAd();
        }
        return loaded;
    }

    public boolean isVideoOpened() {
        return opened;
    }

    public void showVideo() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(videoAdManager.gameActivity);
        } else {
            // With no ad held, showing is replaced by a new load request, and nothing appears this
            // time.
            preloadVideoAd();
        }
    }

    public void onAdLoaded() {
        loaded = true;
        videoAdManager.makeText("onAdLoaded");
    }

    public void onAdOpened() {
        opened = true;
        videoAdManager.makeText("onAdOpened");
    }

    /**
     * Reports a reward and then the close to the manager, whose onClosed requests the next ad.
     */
    public void onAdClosed() {
        opened = false;
        videoAdManager.makeText("onAdClosed");
        videoAdManager.onRewarded();
        videoAdManager.onClosed();
    }
}
