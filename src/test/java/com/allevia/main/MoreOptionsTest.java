/*
 * Walks the more-options screen and its child screens. Robolectric only records started
 * activities, so follow pops each recorded intent and builds the screen from it. Covered here are
 * share, rate, more apps, the privacy page, the toasts shown when checkActivities makes starts
 * fail, the toolbar back arrows that start the parent screen, and the consent button's link to the
 * stored "consent" status and to the network.
 */
package com.allevia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.allevia.support.Credits;
import com.allevia.support.GeneralInformations;
import com.allevia.support.HelperClass;
import com.allevia.support.MoreOptionsAndInfo;
import com.allevia.support.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MoreOptionsTest extends AppTest {

    /** Builds the activity that the last one started, with the intent it was started with. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each start is followed only
        // once, and a later call sees the next start or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume with the recorded intent.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private MoreOptionsAndInfo openMoreOptions() {
        Main main = start();
        tap(main.findViewById(android.R.id.content), R.id.buttonMore);
        return follow(main, MoreOptionsAndInfo.class);
    }

    /** Taps the toolbar's back arrow. */
    private static void back(Activity screen, int toolbar) {
        ViewGroup bar = screen.findViewById(toolbar);
        // Clicks every ImageButton child of the toolbar. The navigation arrow is such a child, so
        // one arrow gives one back tap.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    private static Intent tapForIntent(Activity screen, int button) {
        tap(screen.findViewById(android.R.id.content), button);
        // Returns null if the tap started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void moreOptionsSharesRatesAndOpensEachScreen() {
        MoreOptionsAndInfo more = openMoreOptions();
        Intent share = tapForIntent(more, R.id.buttonShare);
        // The chooser wraps an ACTION_SEND whose text ends with this package's store page.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.allevia.support"));

        // Tapping rate sets launchCount to 200, which is past the prompt limit of 7, so the prompt
        // stops.
        assertTrue(HelperClass.shouldPromptRating(app));
        assertEquals("market://details?id=com.allevia.support", tapForIntent(more, R.id.buttonRate).getDataString());
        assertFalse(HelperClass.shouldPromptRating(app));
        assertEquals(200, HelperClass.launchCount);

        assertTrue(tapForIntent(more, R.id.buttonMoreApps).getDataString().startsWith("market://search?q=pub:"));
        assertEquals(HelperClass.privacyPolicyUrl, tapForIntent(more, R.id.buttonPrivacyMore).getDataString());

        // With checking on, rate and the privacy page both fail to start. Only the last toast,
        // from the privacy page, is checked, and the rate failure must not throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(more.findViewById(android.R.id.content), R.id.buttonRate);
        tap(more.findViewById(android.R.id.content), R.id.buttonPrivacyMore);
        assertEquals("Could not open the page", ShadowToast.getTextOfLatestToast());

        // Back starts Main again and finishes more-options.
        back(more, R.id.toolbarMoreOptions);
        follow(more, Main.class);
        assertTrue(more.isFinishing());
    }

    @Test
    public void generalInformationOpensThePolicyOrToastsAndGoesBack() {
        MoreOptionsAndInfo more = openMoreOptions();
        tap(more.findViewById(android.R.id.content), R.id.buttonGeneralInfo);
        // Opening general information finishes more-options, so its back arrow has to start it
        // again.
        assertTrue(more.isFinishing());
        GeneralInformations info = follow(more, GeneralInformations.class);
        assertEquals(HelperClass.privacyPolicyUrl, tapForIntent(info, R.id.buttonPrivacy).getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(info.findViewById(android.R.id.content), R.id.buttonPrivacy);
        // This screen's failure toast carries the exception's text, unlike the fixed message on
        // more-options.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: android.content.ActivityNotFoundException"));
        back(info, R.id.toolbarGeneralInformations);
        follow(info, MoreOptionsAndInfo.class);
    }

    @Test
    public void creditsListsTheCreditsArrayAndGoesBack() {
        MoreOptionsAndInfo more = openMoreOptions();
        tap(more.findViewById(android.R.id.content), R.id.buttonCredits);
        Credits credits = follow(more, Credits.class);
        ListView list = credits.findViewById(R.id.listViewOptions);
        String[] lines = app.getResources().getStringArray(R.array.creditsArray);
        // The row count equals the string array's length, and row 0 shows the first entry.
        assertEquals(lines.length, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(lines[0], ((TextView) first.findViewById(R.id.credits_textview)).getText().toString());
        back(credits, R.id.toolbarCredits);
        follow(credits, MoreOptionsAndInfo.class);
    }

    @Test
    public void consentButtonFollowsTheStatusAndRequestsAgain() {
        MoreOptionsAndInfo more = openMoreOptions();
        // Opening more-options already leaves status 3 stored, and tapping with a network keeps it
        // at 3.
        assertEquals(3, app.getSharedPreferences("consent", 0).getInt("status", 0));
        assertEquals(View.VISIBLE, more.findViewById(R.id.buttonConsent).getVisibility());
        tap(more.findViewById(android.R.id.content), R.id.buttonConsent);
        assertEquals(3, app.getSharedPreferences("consent", 0).getInt("status", 0));

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // With no active network the tap shows a toast and stores status 0. A fresh more-options
        // screen then hides the consent button.
        tap(more.findViewById(android.R.id.content), R.id.buttonConsent);
        assertEquals("Error:no network", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getSharedPreferences("consent", 0).getInt("status", 0));
        MoreOptionsAndInfo again = Robolectric.buildActivity(MoreOptionsAndInfo.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.buttonConsent).getVisibility());
    }
}
