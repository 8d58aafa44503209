// Stand-in for the InMobi SDK's banner view (no ad network is reachable here): a request answers
// at once through the listener, succeeded when an app id is set, failed when it is empty.
package com.inmobi.monetization;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class IMBanner extends View {
    private String appId = "";
    private IMBannerListener listener;

    public IMBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAdSize(int adSize) {}

    public void setIMBannerListener(IMBannerListener listener) {
        this.listener = listener;
    }

    public void loadBanner() {
        if (appId == null || appId.isEmpty()) {
            listener.onBannerRequestFailed(this, IMErrorCode.INVALID_REQUEST);
        } else {
            Log.i("IMBanner", "Banner shown: " + appId);
            listener.onBannerRequestSucceeded(this);
        }
    }
}
