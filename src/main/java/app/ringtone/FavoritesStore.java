/*
 * Persists the favorites list as one JSON array string under FavoriteItemsDb in a private
 * SharedPreferences file, with Gson converting between FavoriteFile arrays and lists. Every change
 * loads the whole list, edits it and writes it back in full.
 */
package app.ringtone;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoritesStore {

    public void addFavorite(Context context, FavoriteFile item) {
        List favorites = loadFavorites(context);

        // With no stored key, the first favorite starts a new list.
        if (favorites == null)
            favorites = new ArrayList<>();

        // Nothing checks for duplicates, so adding the same id twice stores two entries.
        favorites.add(item);
        saveFavorites(context, favorites);
    }

    /**
     * Returns null rather than an empty list when the key is absent, so callers must check for
     * null.
     */
    public List loadFavorites(Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                "UserAddedFavoriteItems", Context.MODE_PRIVATE);
        List favorites;

        if (settings.contains("FavoriteItemsDb")) {
            String jsonFavorites = settings.getString("FavoriteItemsDb", null);
            Gson gson = new Gson();
            FavoriteFile[] favoriteItems = gson.fromJson(jsonFavorites, FavoriteFile[].class);

            favorites = Arrays.asList(favoriteItems);
            // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw
            // on add or remove.
            favorites = new ArrayList<>(favorites);
        } else
            return null;

        return favorites;
    }

    /**
     * Reads the same key the same way as loadFavorites and returns an equal result.
     */
    public List  loadFavoriteItems(Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                "UserAddedFavoriteItems", Context.MODE_PRIVATE);
        List favorites;

        if (settings.contains("FavoriteItemsDb")) {
            String jsonFavorites = settings.getString("FavoriteItemsDb", null);
            Gson gson = new Gson();
            FavoriteFile[] favoriteItems = gson.fromJson(jsonFavorites,
                    FavoriteFile[].class);

            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<>(favorites);
        } else
            return null;

        return favorites;
    }

    public void removeFavorite(Context context, FavoriteFile item) {
        List<FavoriteFile> favorites = loadFavorites(context);

        if (favorites != null) {
            // Removes only the first entry with a matching id, and writes nothing when no list is
            // stored.
            favorites.remove(item);
            saveFavorites(context, favorites);
        }
    }

    public void saveFavorites(Context context, List favorites) {
        SharedPreferences settings = context.getSharedPreferences(
                "UserAddedFavoriteItems", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString("FavoriteItemsDb", jsonFavorites);
        // commit writes synchronously and blocks the caller until the write finishes.
        editor.commit();
    }
}
