/*
 * Owns the single VideoAdBanner and forwards calls to it. Loading and showing are posted to the
 * activity's UI thread, while state queries run on the caller's thread. It also keeps a counter
 * that blocks banners for BANNERS_INTERVAL decBannerCounter calls after each video is shown.
 */
package com.pelmefen.pixelninja.ad;

import android.app.Activity;

import com.pelmefen.pixelninja.ScenesManager;

public class VideoAdManager {
    protected static final int BANNERS_INTERVAL = 1;
    protected Activity gameActivity;
    protected ScenesManager scenesManager;
    private int bannerCounter;
    private final VideoAdBanner videoAdActive;

    public VideoAdManager(Activity gameActivity, ScenesManager scenesManager) {
        this.gameActivity = gameActivity;
        this.scenesManager = scenesManager;

        // gameActivity is assigned before this line because the banner's preload reads it from
        // this manager.
        videoAdActive = new VideoAdBanner(this);
        preloadVideoAd();
    }

    public void pause() {
        videoAdActive.pause();
    }

    public void resume() {
        videoAdActive.resume();
    }

    public void preloadVideoAd() {
        gameActivity.runOnUiThread(videoAdActive::preloadVideoAd);
    }

    public boolean isVideoLoaded() {
        return videoAdActive.isVideoLoaded();
    }

    public boolean isVideoOpened() {
        return videoAdActive.isVideoOpened();
    }

    public void showVideo() {
        // With BANNERS_INTERVAL at 1, showBannerAllowed returns false until one decBannerCounter
        // call brings the count to zero.
        bannerCounter = BANNERS_INTERVAL;
        gameActivity.runOnUiThread(videoAdActive::showVideo);
    }

    public void onRewarded() {
        scenesManager.onRewarded();
    }

    public void onClosed() {
        preloadVideoAd();
    }

    public boolean showBannerAllowed() {
        return (bannerCounter == 0);
    }

    public void decBannerCounter() {
        if (bannerCounter > 0){
            bannerCounter--;
        }
    }

    public void destroy() {
        videoAdActive.destroy();
    }

    public void makeText(String text){
    }
}
