// Stand-in for com.google.ads.AdRequest (legacy ad SDK, not served by any registry here).
package com.google.ads;

/**
 * Legacy ad request; only its error codes are used.
 */
public final class AdRequest {
    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }
}
