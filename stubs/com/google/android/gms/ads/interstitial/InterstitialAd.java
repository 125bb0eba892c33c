// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves:
// only what ad/VideoAdBanner.java uses. An ad service is not rebuilt: a load hands back a blank
// ad at once, and showing it reports it shown and then dismissed. No network, no UI.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** A blank full-screen ad. */
public class InterstitialAd {
    /** How many ads have been shown in this process; tests read it. */
    public static int shownCount;

    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // Calls back before load returns, whereas the SDK calls back later.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        shownCount++;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
