// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves:
// only what ad/VideoAdBanner.java uses. An ad service is not rebuilt.
package com.google.android.gms.ads;

/** What a full-screen ad reports while it is shown. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
