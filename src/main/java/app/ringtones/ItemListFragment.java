/*
 * Bottom-sheet fragment that lists the favorites loaded from FavoritesStore in a RecyclerView and
 * shows emptyView when there are none. onViewCreated binds the views, sets a vertical layout
 * manager, creates the store and does the first load. onResume sets HelperClass.isFavoritesShown
 * and reloads; onPause clears that flag and stops playback. recyclerView and emptyView are static
 * fields, so they point at the views of whichever instance most recently ran onViewCreated.
 */
package app.ringtones;

import app.ringtone.BottomSheetFragment;
import app.ringtone.FavoritesAdapter;
import app.ringtone.FavoritesStore;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.support.HelperClass;

import java.util.ArrayList;
import java.util.List;

import android.annotation.SuppressLint;

@SuppressLint("NotifyDataSetChanged")
public class ItemListFragment extends BottomSheetFragment {

    static public RecyclerView recyclerView;
    public FavoritesAdapter adapter;
    static public TextView emptyView;
    FavoritesStore store;
    List items;


    private void loadItems() {
       // Reset to an empty list so that a NullPointerException during the load, such as from a
       // null store, leaves items empty and the empty view shown.
       items = new ArrayList<>();

        try {
           items = store.loadFavorites(requireContext());
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // Null or empty shows the empty view and empties an adapter left by an earlier load.
        if (items == null || items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            if (adapter != null) adapter.replaceItems(new ArrayList<>());
        } else {
            // The adapter is created on the first non-empty load into this view and reused
            // afterwards with replaceItems.
            if (recyclerView.getAdapter() == null) {
                adapter = new FavoritesAdapter(requireActivity(), items);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.replaceItems(items);

                adapter.notifyDataSetChanged();
            }

            emptyView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, which also reloads the favorites.
        HelperClass.isFavoritesShown=false;
        // adapter stays null while every load so far has been empty, so notifyDataSetChanged can
        // throw; the catch prints the exception and lets pausing finish.
        try {
            HelperClass.stopPlayback();
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        HelperClass.isFavoritesShown=true;

        loadItems();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerViewFavorites);
        emptyView = view.findViewById(R.id.emptyView);

        // Hardware volume keys then adjust the music stream while the hosting activity is in
        // front.
        requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        // store must exist before loadItems, which also runs on every onResume.
        store = new FavoritesStore();
        loadItems();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; onViewCreated then finds the list and empty
        // views in this layout.
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }


}
