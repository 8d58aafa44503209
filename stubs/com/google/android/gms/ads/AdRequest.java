// Stand-in for the AdMob SDK's AdRequest (no ad network is reachable here): carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /** The code a load without an ad unit id fails with. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
