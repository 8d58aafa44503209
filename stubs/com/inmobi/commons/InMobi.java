// Stand-in for the InMobi SDK's entry point (no ad network is reachable here).
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
    public static void initialize(Context context, String appId) {}
}
