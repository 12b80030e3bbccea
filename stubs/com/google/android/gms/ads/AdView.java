/*
 * Stand-in for the ad service's banner view (Google Mobile Ads), which is not rebuilt here: it takes
 * a request and shows no ad, leaving the banner's place empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request; the real AdView loads and shows an ad asynchronously.
     */
    public void loadAd(AdRequest request) {
    }
}
