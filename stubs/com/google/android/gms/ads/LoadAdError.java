// Stand-in for com.google.android.gms.ads.LoadAdError (ad SDK, not served by any registry here).
package com.google.android.gms.ads;

/**
 * Why an ad failed to load; the stand-in never fails, and no member is read.
 */
public class LoadAdError {
}
