// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves:
// only what ad/VideoAdBanner.java uses. An ad service is not rebuilt.
package com.google.android.gms.ads;

/** Callbacks of an ad's life; every one does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
