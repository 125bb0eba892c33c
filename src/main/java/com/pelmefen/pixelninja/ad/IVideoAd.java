/*
 * Declares what a video ad offers: preloading, load and open checks, showing, and lifecycle hooks.
 */
package com.pelmefen.pixelninja.ad;

public interface IVideoAd {
    void preloadVideoAd();
    boolean isVideoLoaded();
    boolean isVideoOpened();
    void showVideo();
    void pause();
    void resume();
}
