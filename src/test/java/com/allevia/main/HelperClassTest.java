/*
 * Exercises HelperClass's static helpers one by one: time formatting, percent and seek math in
 * whole seconds, the rating prompt by launch count, the network check, opening the store page with
 * a web fallback, and the write-settings check. Only the store-page case starts Main, because it
 * needs an activity to launch intents.
 */
package com.allevia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Process;

import com.allevia.support.HelperClass;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HelperClassTest extends AppTest {

    @Test
    public void formatTimePadsSecondsOnlyAndShowsHoursWhenThereAreAny() {
        // 999 ms truncates to 0 s. 3 725 000 ms is 3725 s, which is 1 h 2 min 5 s; only the
        // seconds are padded, giving "1:2:05".
        assertEquals("0:00", HelperClass.formatTime(999));
        assertEquals("1:05", HelperClass.formatTime(65_000));
        assertEquals("1:2:05", HelperClass.formatTime(3_725_000));
    }

    @Test
    public void percentAndSeekOffsetWorkInWholeSeconds() {
        // 15 900 ms is 15 s and 60 400 ms is 60 s, so 15 × 100 / 60 = 25. A total under one second
        // counts as 0 s, which gives 0 when the position is also under a second and
        // Integer.MAX_VALUE otherwise.
        assertEquals(25, HelperClass.computePercent(15_900, 60_400));
        assertEquals(0, HelperClass.computePercent(500, 900));
        assertEquals(Integer.MAX_VALUE, HelperClass.computePercent(1_500, 900));
        // 7 500 ms counts as 7 whole seconds. Half of that truncates to 3, giving 3 000 ms.
        assertEquals(3000, HelperClass.computeSeekOffset(50, 7_500));
    }

    @Test
    public void ratingIsPromptedUpToSevenLaunches() {
        // No stored count still prompts, a count of 7 prompts, and 8 does not. Saving also updates
        // the static launchCount. A null context throws nothing and gives no prompt.
        assertTrue(HelperClass.shouldPromptRating(app));
        HelperClass.saveLaunchCount(app, 7);
        assertTrue(HelperClass.shouldPromptRating(app));
        HelperClass.saveLaunchCount(app, 8);
        assertFalse(HelperClass.shouldPromptRating(app));
        assertEquals(8, HelperClass.launchCount);
        HelperClass.saveLaunchCount(null, 1);
        assertFalse(HelperClass.shouldPromptRating(null));
    }

    @Test
    public void networkCountsOnlyWhenThereIsAnActiveOne() {
        // Robolectric reports an active network by default, so removing it is enough to make the
        // check false.
        assertTrue(HelperClass.isNetworkAvailable(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(HelperClass.isNetworkAvailable(app));
    }

    @Test
    public void storePageFallsBackToTheWebPage() {
        Main main = start();
        // Without activity checking, every started intent is recorded, so the market link is
        // taken.
        HelperClass.openStorePage(main, "com.example.app");
        assertEquals("market://details?id=com.example.app", shadowOf(main).getNextStartedActivity().getDataString());

        // With checkActivities on, an intent that nothing resolves fails to start. The market link
        // then fails, and the web page, which has a registered resolver, is opened. For another
        // package neither intent resolves, so nothing starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.app"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        HelperClass.openStorePage(main, "com.example.app");
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());

        HelperClass.openStorePage(main, "com.example.other");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void canWriteSettingsAsksTheSystem() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The app-op mode alone decides the result: MODE_ERRORED gives false and MODE_ALLOWED
        // gives true.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(HelperClass.canWriteSettings(app));
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(HelperClass.canWriteSettings(app));
    }
}
