// Stand-in for Google Analytics' Tracker: sending a hit writes one log line naming its screen.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " sent " + hit.get("&t") + " hit: " + screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {}
}
