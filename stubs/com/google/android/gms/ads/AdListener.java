// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves:
// only what ad/VideoAdBanner.java uses. An ad service is not rebuilt.
package com.google.android.gms.ads;

/** Listens to an ad's life; ad/VideoAdBanner.java declares the callbacks it wants. */
public abstract class AdListener {
}
