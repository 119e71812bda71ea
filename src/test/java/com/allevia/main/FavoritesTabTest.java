/*
 * Drives the favorites tab through ItemListFragment's static recyclerView and emptyView. Favorites
 * are written with FavoritesStore before Main starts, so the tab reads them when it is created.
 * Then rows are played, selected and removed, and the test confirms that a recreated view or a
 * resumed fragment reloads the list from the store.
 */
package com.allevia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.FavoriteFile;
import app.ringtone.FavoritesStore;
import app.ringtones.ItemListFragment;

import com.allevia.support.HelperClass;
import com.allevia.support.R;

import org.junit.Test;

import java.util.ArrayList;

public class FavoritesTabTest extends AppTest {

    private Main openFavorites() {
        Main main = start();
        // tap idles the looper, which lets the asynchronous fragment replacement commit.
        tap(main.findViewById(android.R.id.content), R.id.tabFavorites);
        return main;
    }

    @Test
    public void withNoFavoritesTheEmptyViewShows() {
        // With an empty store the empty view is shown, and the tab still sets
        // HelperClass.isFavoritesShown.
        openFavorites();
        assertEquals(View.VISIBLE, ItemListFragment.emptyView.getVisibility());
        assertTrue(HelperClass.isFavoritesShown);
    }

    @Test
    public void listsPreviewsSelectsAndRemovesFavorites() {
        FavoritesStore store = new FavoritesStore();
        // The first argument is the sound id. Id 7 is shown as index "8" and id 9 becomes
        // selectedSoundId, so the index is one-based.
        store.addFavorite(app, new FavoriteFile(7, 0, 0, "Sound 8", "Ringtone number 8", true, false));
        store.addFavorite(app, new FavoriteFile(9, 0, 0, "Sound 10", "Ringtone number 10", true, false));
        Main main = openFavorites();
        RecyclerView list = ItemListFragment.recyclerView;
        assertEquals(View.GONE, ItemListFragment.emptyView.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("8", ((TextView) row(list, 0).findViewById(R.id.index)).getText().toString());
        assertEquals("Sound 10", ((TextView) row(list, 1).findViewById(R.id.nameTextView)).getText().toString());

        // The same play button both starts and stops the preview. While playing, that row shows
        // its equalizer.
        tap(row(list, 1), R.id.playButton);
        assertTrue(HelperClass.isPlaying);
        assertEquals(9, HelperClass.selectedSoundId);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.eqView).getVisibility());
        tap(row(list, 1), R.id.playButton);
        assertFalse(HelperClass.isPlaying);

        // Select opens Main's sheet with the row's name as its title.
        tap(row(list, 1), R.id.selectButton);
        assertEquals("Sound 10", ((TextView) main.findViewById(R.id.sheetTitle)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sheet).getVisibility());

        // Each heart tap removes the row from the adapter and from the store. After the second tap
        // the list is empty, the empty view returns, and the stored list is empty.
        tap(row(list, 0), R.id.favoriteButton);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, ItemListFragment.emptyView.getVisibility());
        tap(row(list, 0), R.id.favoriteButton);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ItemListFragment.emptyView.getVisibility());
        assertTrue(store.loadFavorites(app).isEmpty());

        // Leaving for the list tab clears isFavoritesShown.
        tap(main.findViewById(android.R.id.content), R.id.tabList);
        assertFalse(HelperClass.isFavoritesShown);
    }

    @Test
    public void aRecreatedViewAndAResumeShowWhatIsStored() {
        FavoritesStore store = new FavoritesStore();
        store.addFavorite(app, new FavoriteFile(7, 0, 0, "Sound 8", "Ringtone number 8", true, false));
        FragmentManager fragments = openFavorites().getSupportFragmentManager();
        Fragment favorites = fragments.findFragmentById(R.id.container);
        // Detach and attach destroy and rebuild the fragment's view; the rebuilt list still shows
        // the one stored favorite.
        fragments.beginTransaction().detach(favorites).commitNow();
        fragments.beginTransaction().attach(favorites).commitNow();
        assertEquals(1, ItemListFragment.recyclerView.getAdapter().getItemCount());

        // The store is emptied without telling the fragment. Capping it at STARTED pauses it, and
        // raising it to RESUMED makes it reload, so the list shows 0 rows and the empty view.
        store.saveFavorites(app, new ArrayList());
        fragments.beginTransaction().setMaxLifecycle(favorites, Lifecycle.State.STARTED).commitNow();
        fragments.beginTransaction().setMaxLifecycle(favorites, Lifecycle.State.RESUMED).commitNow();
        assertEquals(0, ItemListFragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ItemListFragment.emptyView.getVisibility());
    }
}
