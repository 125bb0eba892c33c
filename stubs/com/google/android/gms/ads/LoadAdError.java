// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves:
// only what ad/VideoAdBanner.java uses. An ad service is not rebuilt.
package com.google.android.gms.ads;

/** An error that a failed ad load reports; the stand-in never reports one. */
public class LoadAdError extends AdError {
}
