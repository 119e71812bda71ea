/*
 * Main hosts one fragment container that the two tabs swap between RewardsFragment and
 * ItemListFragment, a player line, and a bottom sheet. It reads the selection and playback state
 * from HelperClass statics rather than owning it; its only write to that state goes through
 * HelperClass.stopPlayback. showPlayerInfo starts a refresh loop on the main-thread handler, and
 * the loop ends by itself once HelperClass.isPlaying turns false, or at once through
 * stopProgressUpdates or stopAndReset. The sheet's items are the native-ad list held by the
 * AdManager singleton.
 */
package com.allevia.main;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ringtone.BottomSheetHost;
import app.ringtone.RingtoneConstants;
import app.ringtones.ItemListFragment;
import app.ringtones.RewardsFragment;

import com.allevia.monetisationframework.ads.AdManager;
import com.allevia.support.HelperClass;
import com.allevia.support.MoreOptionsAndInfo;
import com.allevia.support.MyWidgetProvider;
import com.allevia.support.R;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GameAnalytics;

import java.util.List;

/**
 * The launcher activity: a container that shows the ringtone list or the favorites, the player
 * line, and the sheet for the chosen sound (HelperClass.selectedSoundId and selectedRingtoneName).
 */
public class Main extends AppCompatActivity implements BottomSheetHost {
    /**
     * Bound to the main looper so that posted runnables touch views on the UI thread.
     * showPlayerInfo and stopProgressUpdates must use this same instance, or removeCallbacks would
     * not find the pending progressUpdater.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These are set in onCreate, so expandSheet, collapseSheet and updatePlayerInfo need the
     * layout to be inflated first.
     */
    private TextView playerInfo, sheetTitle;
    private View sheet;

    /**
     * Runs every 500 ms while HelperClass.isPlaying is true and stops rescheduling once it is
     * false.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // isPlaying is read on each tick. Started at t=0, the loop runs at 500, 1000 and so
            // on; the first tick after playback stops neither redraws nor reposts, so no
            // removeCallbacks is needed in that case.
            if (HelperClass.isPlaying) {
                updatePlayerInfo();
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls, or they would return null.
        setContentView(R.layout.activity_main);
        playerInfo = findViewById(R.id.playerInfo);
        sheet = findViewById(R.id.sheet);
        sheetTitle = findViewById(R.id.sheetTitle);

        // Each tap builds a new fragment instance, so list state is not carried across tab
        // switches.
        findViewById(R.id.tabList).setOnClickListener(v -> showFragment(new RewardsFragment()));
        findViewById(R.id.tabFavorites).setOnClickListener(v -> showFragment(new ItemListFragment()));
        findViewById(R.id.buttonMore).setOnClickListener(v -> startActivity(new Intent(this, MoreOptionsAndInfo.class)));
        findViewById(R.id.closeSheet).setOnClickListener(v -> collapseSheet());
        // The method reference fits View.OnClickListener because pinWidget takes the clicked View.
        findViewById(R.id.addWidget).setOnClickListener(this::pinWidget);
        // savedInstanceState is null only on the first creation. On recreation the fragment
        // manager restores the fragment that was shown, and a fresh list must not replace it.
        if (savedInstanceState == null) {
            showFragment(new RewardsFragment());
        }
    }

    /**
     * Replacing the fragment pauses the one shown before, so only the shown one is resumed.
     */
    private void showFragment(Fragment fragment) {
        // commit() is asynchronous, so the new fragment appears only after the main looper runs;
        // the tests idle after each tap for this reason.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Asks the launcher to pin a widget; once it is pinned, MyWidgetProvider saves the chosen
     * sound for it.
     */
    private void pinWidget(View v) {
        // selectedSoundId indexes ringtoneResIds and must be within its bounds; for example, id 2
        // sends ringtoneResIds[2] with the current sound name.
        Intent pinned = new Intent(this, MyWidgetProvider.class)
                .setAction(MyWidgetProvider.ACTION_WIDGET_PINNED)
                .putExtra(MyWidgetProvider.EXTRA_SOUND_RES_ID, RingtoneConstants.ringtoneResIds[HelperClass.selectedSoundId])
                .putExtra(MyWidgetProvider.EXTRA_SOUND_NAME, HelperClass.selectedRingtoneName)
                .putExtra(MyWidgetProvider.EXTRA_IMAGE_PLAYING, R.drawable.playing_music_widget)
                .putExtra(MyWidgetProvider.EXTRA_IMAGE_IDLE, R.drawable.play_music_widget);
        // Using selectedSoundId as the request code keeps the callbacks for different sounds
        // apart, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one. FLAG_MUTABLE
        // lets the system fill in the new widget id when it sends the callback.
        PendingIntent onPinned = PendingIntent.getBroadcast(this, HelperClass.selectedSoundId, pinned,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The null argument passes no extra options, and the broadcast fires only if the user
        // accepts the pin.
        AppWidgetManager.getInstance(this).requestPinAppWidget(
                new ComponentName(this, MyWidgetProvider.class), null, onPinned);
    }

    @Override
    public List getSheetItems() {
        // Returns the same list object that AdManager holds, so changes made on either side are
        // seen by both.
        return AdManager.getInstance().nativeAds;
    }

    @Override
    public void expandSheet() {
        // The title is set on every expand, so it always matches the current selection.
        sheetTitle.setText(HelperClass.selectedRingtoneName);
        sheet.setVisibility(View.VISIBLE);
    }

    @Override
    public void collapseSheet() {
        sheet.setVisibility(View.GONE);
    }

    private void updatePlayerInfo() {
        // With "Sound 1", position 0 and a duration of 2000 ms, the text is "Sound 1  0:00 /
        // 0:02", with two spaces after the name. HelperClass.mediaPlayer must be non-null.
        playerInfo.setText(HelperClass.selectedRingtoneName + "  "
                + HelperClass.formatTime(HelperClass.mediaPlayer.getCurrentPosition()) + " / "
                + HelperClass.formatTime(HelperClass.mediaPlayer.getDuration()));
    }

    /**
     * Called with a new prepared player, before it starts.
     */
    public void showPlayerInfo() {
        // Removing first keeps repeated calls from leaving two loops running, which would refresh
        // the line twice per interval.
        stopProgressUpdates();
        // Fills the line at once, rather than after the first 500 ms delay.
        updatePlayerInfo();
        handler.postDelayed(progressUpdater, 500);
    }

    public void stopProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }

    public void stopAndReset() {
        // Playback stops before the loop is cancelled, so any tick still pending sees isPlaying
        // false and does not repost.
        HelperClass.stopPlayback();
        stopProgressUpdates();
    }

    public void logProgressionEvent(GAProgressionStatus status, String event) {
        GameAnalytics.addProgressionEvent(status, event);
    }

    /**
     * Each character that is not a letter or digit becomes '_'.
     */
    public String sanitizeFileName(String name) {
        // For example, "Sound 5" gives "Sound_5", and "a--b" gives "a__b". The class covers ASCII
        // only, so an accented letter also becomes '_'.
        return name.replaceAll("[^A-Za-z0-9]", "_");
    }
}
