package com.allevia.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.monetisationframework.ads.AdManager;
import com.allevia.support.HelperClass;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the app as Android does: the launcher intent from the manifest, HelperClass as the
 * application, Main resumed. The device's part: each raw sound lasts 2 s, and the clock moves
 * only as a test lets time pass (the equalizer's endless animation does not move it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowChoreographer.setPaused(true);
    }

    /** The process ends between two starts of the app on a device; here its statics are cleared. */
    @After
    public void endProcess() {
        HelperClass.soundItems.clear();
        HelperClass.purchasedItems.clear();
        AdManager.getInstance().nativeAds.clear();
        HelperClass.hasShownIntro = false;
        HelperClass.isFavoritesShown = false;
        HelperClass.isPlaying = false;
        HelperClass.selectedIndex = 0;
    }

    protected Main start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Main.class.getName(), launch.getComponent().getClassName());
        Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row view at an adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }
}
