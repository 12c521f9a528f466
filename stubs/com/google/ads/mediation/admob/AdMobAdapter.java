// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (ad SDK, not served by any registry here).
package com.google.ads.mediation.admob;

/**
 * The adapter class that network extras are keyed by; only its class is used.
 */
public class AdMobAdapter {
}
