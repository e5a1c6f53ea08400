// Stand-in for the Appodeal SDK, an ad service (not rebuilt): no ad network. An ad type shows only
// on the activity it was initialized for, and what showed is kept for a test to read.
package com.appodeal.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class Appodeal {
    public static final int BANNER = 1;
    public static final int INTERSTITIAL = 2;
    public static final int REWARDED_VIDEO = 4;

    public static final List<Integer> shown = new ArrayList<>();
    private static Activity initializedActivity;
    private static int initializedTypes;

    public static void initialize(Activity activity, String appKey, int adTypes) {
        initializedActivity = activity;
        initializedTypes = adTypes;
    }

    public static boolean show(Activity activity, int adType) {
        if (activity != initializedActivity || (initializedTypes & adType) == 0) {
            return false;
        }
        shown.add(adType);
        return true;
    }
}
