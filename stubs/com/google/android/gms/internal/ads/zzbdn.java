// Stand-in for com.google.android.gms.internal.ads.zzbdn (ad SDK internals, not served by any registry here).
package com.google.android.gms.internal.ads;

/**
 * Payload handed around by PayloadDispatcher; no members are used.
 */
public final class zzbdn {
}
