/*
 * Tests RewardsFragment's list through its static recyclerView, re-read after each start() because
 * a new Main replaces it. The checks cover locked rows, preview playback with its equalizer and
 * player line, the heart button stored in the "UserAddedFavoriteItems" preferences, the play
 * button that opens the sheet, and how native ads or a purchased item take list rows depending on
 * HelperClass.hasShownIntro. Timing relies on AppTest's 2 s sounds and its paused choreographer.
 */
package com.allevia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.purchases.PurchasedItem;
import app.ringtone.FavoriteFile;
import app.ringtone.FavoritesStore;
import app.ringtones.RewardsFragment;

import com.allevia.monetisationframework.ads.AdManager;
import com.allevia.support.HelperClass;
import com.allevia.support.R;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class RingtoneListTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void specialPositionsShowOnlyTheLockButton() {
        start();
        // Position 13 shows its one-based number "14" with only the lock button, while position 12
        // shows play and favorite.
        View locked = row(RewardsFragment.recyclerView, 13);
        assertEquals("14", text(locked, R.id.numberOrLock));
        assertTrue(shown(locked, R.id.lock_button));
        assertFalse(shown(locked, R.id.play) || shown(locked, R.id.favorite));
        View open = row(RewardsFragment.recyclerView, 12);
        assertFalse(shown(open, R.id.lock_button));
        assertTrue(shown(open, R.id.play) && shown(open, R.id.favorite));
    }

    @Test
    public void previewPlaysHighlightsStopsSwitchesAndCompletes() {
        Main main = start();
        RecyclerView list = RewardsFragment.recyclerView;
        // Tapping the row background starts the preview. AppTest's 2 s sound makes the player line
        // read "0:00 / 0:02".
        tap(row(list, 0), R.id.rowBackground);
        assertTrue(HelperClass.isPlaying && HelperClass.mediaPlayer.isPlaying());
        assertTrue(shown(row(list, 0), R.id.equalizer) && shown(row(list, 0), R.id.ScrollingTitle));
        assertEquals("Sound 1  0:00 / 0:02", text(main.findViewById(android.R.id.content), R.id.playerInfo));

        // A second tap on the playing row stops it and hides its equalizer.
        tap(row(list, 0), R.id.rowBackground);
        assertFalse(HelperClass.isPlaying);
        assertFalse(shown(row(list, 0), R.id.equalizer));

        // Row 0 plays, and then tapping row 1 moves selectedIndex and the equalizer to row 1.
        tap(row(list, 0), R.id.rowBackground);
        tap(row(list, 1), R.id.rowBackground);
        assertEquals(1, HelperClass.selectedIndex);
        assertFalse(shown(row(list, 0), R.id.equalizer));
        assertTrue(shown(row(list, 1), R.id.equalizer));

        // 3 s passes the 2 s length, so completion clears isPlaying and hides the equalizer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(HelperClass.isPlaying);
        assertFalse(shown(row(list, 1), R.id.equalizer));
    }

    @Test
    public void heartAddsThenRemovesAndTheStoreKeepsIt() {
        start();
        RecyclerView list = RewardsFragment.recyclerView;
        // The heart on position 4 stores "Sound 5". The raw JSON stores the name under the
        // "mFileName" key.
        tap(row(list, 4), R.id.favorite);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        List stored = new FavoritesStore().loadFavorites(app);
        assertEquals("Sound 5", ((FavoriteFile) stored.get(0)).getName());
        assertTrue(app.getSharedPreferences("UserAddedFavoriteItems", 0).getString("FavoriteItemsDb", "").contains("\"mFileName\":\"Sound 5\""));
        // A fresh start reads the stored favorite back and draws the filled heart.
        start();
        ImageButton heart = row(RewardsFragment.recyclerView, 4).findViewById(R.id.favorite);
        assertEquals(R.drawable.ic_fav, shadowOf(heart.getDrawable()).getCreatedFromResId());
        list = RewardsFragment.recyclerView;

        // Removing shows a toast, empties the store, and logs a GameAnalytics event whose sound
        // name has its space turned into '_'.
        tap(row(list, 4), R.id.favorite);
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(new FavoritesStore().loadFavorites(app).isEmpty());
        assertTrue(ShadowLog.getLogsForTag("GameAnalytics").stream().anyMatch(l -> l.msg.equals("Complete:removed_from_fav_Sound_5")));
    }

    @Test
    public void playButtonOpensTheSheetAndCloseHidesIt() {
        Main main = start();
        // The play button on position 2 selects sound id 2 and opens the sheet titled "Sound 3";
        // closeSheet hides it.
        tap(row(RewardsFragment.recyclerView, 2), R.id.play);
        View sheet = main.findViewById(R.id.sheet);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals("Sound 3", text(sheet, R.id.sheetTitle));
        assertEquals(2, HelperClass.selectedSoundId);
        tap(sheet, R.id.closeSheet);
        assertEquals(View.GONE, sheet.getVisibility());
    }

    @Test
    public void afterTheIntroNativeAdsTakeRows2And14AndTheSoundsMoveDown() {
        List ads = AdManager.getInstance().nativeAds;
        // With two ads and the intro already shown there are 50 + 2 = 52 rows. Ads sit at rows 2
        // and 14, so sounds shift by one from row 3 and by two from row 15: row 15 holds Sound 14,
        // row 27 holds Sound 26, and row 51 holds Sound 50.
        ads.add(new NativeAd("Ad one", "Body one", "Install", null));
        ads.add(new NativeAd("Ad two", "Body two", "Open", null));
        HelperClass.hasShownIntro = true;
        start();
        RecyclerView list = RewardsFragment.recyclerView;
        assertEquals(52, list.getAdapter().getItemCount());
        assertEquals("Ad one", text(row(list, 2), R.id.ad_headline));
        assertEquals("Install", text(row(list, 2), R.id.ad_call_to_action));
        assertEquals("Sound 3", text(row(list, 3), R.id.title));
        assertEquals("Ad two", text(row(list, 14), R.id.ad_headline));
        assertEquals("Sound 14", text(row(list, 15), R.id.title));
        assertEquals("Sound 26", text(row(list, 27), R.id.title));
        assertEquals("Sound 50", text(row(list, 51), R.id.title));
    }

    @Test
    public void beforeTheIntroAPurchasedItemFillsRow2() {
        // Before the intro, one purchased item takes row 2 although an ad exists, giving 50 + 1 =
        // 51 rows. The slot becomes the parent of the purchased view, and sounds from Sound 3
        // shift down by one.
        View purchased = new View(app);
        HelperClass.purchasedItems.add(new PurchasedItem(purchased));
        AdManager.getInstance().nativeAds.add(new NativeAd("Ad", "Body", "Go", null));
        start();
        RecyclerView list = RewardsFragment.recyclerView;
        assertEquals(51, list.getAdapter().getItemCount());
        View slot = row(list, 2);
        assertSame(slot, purchased.getParent());
        assertNull(slot.findViewById(R.id.ad_headline));
        assertEquals("Sound 3", text(row(list, 3), R.id.title));
        assertEquals("Sound 50", text(row(list, 50), R.id.title));

        // Once the intro has been shown and no ad is left, row 2 holds a sound again, even though
        // the purchased item is still in the list.
        AdManager.getInstance().nativeAds.clear();
        HelperClass.hasShownIntro = true;
        start();
        assertEquals("Sound 3", text(row(RewardsFragment.recyclerView, 2), R.id.title));
    }
}
