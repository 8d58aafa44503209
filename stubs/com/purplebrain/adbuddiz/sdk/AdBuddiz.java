// Stand-in for the AdBuddiz SDK (no ad network is reachable here): showing an ad with a publisher
// key set writes one log line.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {
    private static final String TAG = "AdBuddiz";
    private static String publisherKey = "";

    public static void setLogLevel(AdBuddizLogLevel level) {}

    public static void setPublisherKey(String key) {
        publisherKey = key;
    }

    public static void cacheAds(Activity activity) {}

    public static void showAd(Activity activity) {
        if (publisherKey == null || publisherKey.isEmpty())
            Log.w(TAG, "No ad: publisher key missing");
        else
            Log.i(TAG, "Ad shown on " + activity.getClass().getSimpleName());
    }

    public static void onDestroy() {}
}
