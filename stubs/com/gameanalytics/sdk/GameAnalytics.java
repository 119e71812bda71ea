// Stand-in for the analytics SDK (no registry serves it): a progression event is logged under
// the tag "GameAnalytics" instead of being sent.
package com.gameanalytics.sdk;

import android.util.Log;

public class GameAnalytics {
    public static void addProgressionEvent(GAProgressionStatus status, String progression) {
        Log.i("GameAnalytics", status + ":" + progression);
    }
}
