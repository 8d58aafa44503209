// Stand-in for the AdMob SDK's banner view (no ad network is reachable here). It takes its ad unit
// id from the layout's adUnitId attribute; a load with an id shows the banner at once, as a test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";
    private final String adUnitId;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adUnitId = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.google.android.gms.ads", "adUnitId");
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty())
            Log.w(TAG, "Banner failed to load: " + AdRequest.ERROR_CODE_INVALID_REQUEST);
        else
            Log.i(TAG, "Banner shown: " + adUnitId);
    }

    public void pause() {
        Log.d(TAG, "Banner paused");
    }

    public void resume() {
        Log.d(TAG, "Banner resumed");
    }

    public void destroy() {
        Log.d(TAG, "Banner destroyed");
    }
}
