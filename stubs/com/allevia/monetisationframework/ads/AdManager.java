// Stand-in for the ads framework (its ad network is not to be had here): it holds the loaded
// native ads, none until some are added, and shows a rewarded ad the way a test ad does, by
// reporting the reward at once.
package com.allevia.monetisationframework.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static final AdManager instance = new AdManager();
    public List nativeAds = new ArrayList();

    public static AdManager getInstance() {
        return instance;
    }

    public void showRewardedAd(Activity activity, Runnable onRewardEarned) {
        Log.i("AdManager", "rewarded ad shown in " + activity.getLocalClassName());
        onRewardEarned.run();
    }
}
