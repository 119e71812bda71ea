package com.allevia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.FavoriteFile;
import app.ringtone.FavoritesStore;
import app.ringtones.ItemListFragment;

import com.allevia.support.HelperClass;
import com.allevia.support.R;

import org.junit.Test;

public class FavoritesTabTest extends AppTest {

    private Main openFavorites() {
        Main main = start();
        tap(main.findViewById(android.R.id.content), R.id.tabFavorites);
        return main;
    }

    @Test
    public void withNoFavoritesTheEmptyViewShows() {
        openFavorites();
        assertEquals(View.VISIBLE, ItemListFragment.emptyView.getVisibility());
        assertTrue(HelperClass.isTimerActive);
    }

    @Test
    public void listsPreviewsSelectsAndRemovesFavorites() {
        FavoritesStore store = new FavoritesStore();
        store.addFavorite(app, new FavoriteFile(7, 0, 0, "Sound 8", "Ringtone number 8", true, false));
        store.addFavorite(app, new FavoriteFile(9, 0, 0, "Sound 10", "Ringtone number 10", true, false));
        Main main = openFavorites();
        RecyclerView list = ItemListFragment.recyclerView;
        assertEquals(View.GONE, ItemListFragment.emptyView.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("8", ((TextView) row(list, 0).findViewById(R.id.index)).getText().toString());
        assertEquals("Sound 10", ((TextView) row(list, 1).findViewById(R.id.nameTextView)).getText().toString());

        tap(row(list, 1), R.id.playButton);
        assertTrue(HelperClass.isPlaying);
        assertEquals(9, HelperClass.retryCount);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.eqView).getVisibility());
        tap(row(list, 1), R.id.playButton);
        assertFalse(HelperClass.isPlaying);

        tap(row(list, 1), R.id.selectButton);
        assertEquals("Sound 10", ((TextView) main.findViewById(R.id.sheetTitle)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sheet).getVisibility());

        tap(row(list, 0), R.id.favoriteButton);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, ItemListFragment.emptyView.getVisibility());
        tap(row(list, 0), R.id.favoriteButton);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ItemListFragment.emptyView.getVisibility());
        assertTrue(store.loadFavorites(app).isEmpty());

        tap(main.findViewById(android.R.id.content), R.id.tabList);
        assertFalse(HelperClass.isTimerActive);
    }
}
