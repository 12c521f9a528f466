// Stand-in for com.google.android.gms.ads.AdView (ad SDK, not served by any registry here).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view: keeps its unit id, size and last request. Nothing is fetched, so the view stays
 * empty at the size of its banner.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
        // Only records the request; the SDK's AdView fetches and shows an ad.
        this.lastRequest = request;
    }

    /** The request given to the last loadAd, or null. */
    public AdRequest getLastRequest() {
        return lastRequest;
    }

    // No ad is loaded, so there is nothing to pause, resume or free.
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.getWidth() * density), widthMeasureSpec),
                resolveSize((int) (adSize.getHeight() * density), heightMeasureSpec));
    }
}
