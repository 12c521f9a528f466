package unnamed;

/**
 * Receives the media period's requests to continue loading (like ExoPlayer's MediaPeriod.Callback).
 */
public interface MediaPeriodCallback {
    /**
     * Called with the period that asks to load further.
     */
    void onContinueLoadingRequested(com.google.android.gms.internal.ads.p8 period);
}
