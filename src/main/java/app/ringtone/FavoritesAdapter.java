/*
 * Shows FavoriteFile entries in a RecyclerView and turns row taps into playback, selection and
 * removal from favorites. Each bind reads the stored favorites through FavoritesStore to pick the
 * heart icon. It also wires the row buttons to handlers that write the shared static fields in
 * HelperClass (selected id, name and index, the playing flag and the media player) and call back
 * into the host. Rows whose position is special but not unlocked, while favorites are not shown,
 * get a different button set and only record the selection. The context must be a Main, because
 * several handlers cast it and would throw a ClassCastException otherwise.
 */
package app.ringtone;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtones.ItemListFragment;
import app.ringtones.RewardsFragment;

import com.allevia.main.Main;
import com.allevia.support.HelperClass;
import com.allevia.support.TextViewExtender;
import com.google.android.gms.ads.nativead.NativeAdView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {
    /**
     * Overwritten on every bind, so it holds only the most recently bound item.
     */
    FavoriteFile boundItem;
    Context context;
    /**
     * Both are assigned in onCreateViewHolder, so they stay null until the first holder is
     * created.
     */
    FavoritesStore favoritesStore, backupStore;
    /**
     * The constructor keeps the caller's list itself, so removals and replaceItems also change
     * that list.
     */
    List items;
    /**
     * Kept so the previous toast can be cancelled before a new one is shown.
     */
    Toast toast;

    public FavoritesAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    private void onItemClicked(int position, View v) {
        // A row counts as locked only when both collections exist, its adapter position is
        // special, it is not unlocked and favorites are not shown. If either collection is null,
        // every row is treated as unlocked.
        if (HelperClass.specialPositions != null && HelperClass.unlockedItems != null
                && HelperClass.specialPositions.contains(position)
                && !HelperClass.unlockedItems.contains(position)
                && !HelperClass.isFavoritesShown
        ) {
            HelperClass.selectedSoundId = ((FavoriteFile) items.get(position)).getId();
            Log.e("EEEEEEE", "pos" + HelperClass.selectedSoundId);
            HelperClass.selectedRingtoneName = ((FavoriteFile) items.get(position)).getName();
        } else{
            // Refreshes the row that was selected before, and then the whole list, before the new
            // selection is recorded.
            notifyItemChanged(HelperClass.selectedIndex);
            notifyDataSetChanged();
            // selectedSoundId and selectedRingtoneName are set before expandSheet runs, so they
            // already hold this entry when it does.
            HelperClass.selectedSoundId = ((FavoriteFile) this.items.get(position)).getId();
            HelperClass.selectedRingtoneName = ((FavoriteFile) this.items.get(position)).getName();
            ((Main) this.context).expandSheet();
        }
    }

    /**
     * Handler for the button shown only on locked rows. It records the entry without opening the
     * sheet and does nothing on an unlocked row.
     */
    private void onItemSelected(int position, View v) {
        if (HelperClass.specialPositions != null && HelperClass.unlockedItems != null
                && HelperClass.specialPositions.contains(position) && !HelperClass.unlockedItems.contains(position)
                && !HelperClass.isFavoritesShown) {
            HelperClass.selectedSoundId = ((FavoriteFile) items.get(position)).getId();
            HelperClass.selectedRingtoneName = ((FavoriteFile) items.get(position)).getName();
        }
    }

    private void onFavoriteClicked(int position, FavoriteViewHolder holder, View v) {
        // Acts only when the item is currently marked favorite. Otherwise the tap changes nothing.
        if (((FavoriteFile) items.get(position)).isFavorite()) {
            // The stored copy is matched by id through FavoriteFile.equals.
            favoritesStore.removeFavorite(context, ((FavoriteFile) items.get(position)));
            ((FavoriteFile) items.get(position)).setFavorite(false);
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_24dp);
            holder.favoriteButton.setImageTintList(ColorStateList.valueOf(Color.parseColor("#f65145")));
            ((Main) context).stopAndReset();
            // remove(Object) drops the first element with the same id, not necessarily the one at
            // position.
            items.remove(items.get(position));
            if (items.size() == 0) {
                // When the last entry goes, the list fragment's empty view is shown.
                ItemListFragment.emptyView.setVisibility(View.VISIBLE);
            }
            notifyItemRemoved(position);
            // Listeners capture their position at bind time, so this full rebind re-captures the
            // shifted positions. Removing row 2 of 5 turns rows 3 and 4 into 2 and 3 with fresh
            // listeners.
            notifyDataSetChanged();
            // Cancelling first keeps rapid removals from queueing a chain of toasts.
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(context, R.string.removed_favorite, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Runs when the player reports completion. It stops progress updates and clears isPlaying so
     * the next bind shows the idle layout, then releases the player. Any exception is printed and
     * swallowed.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        try {
            ((Main) context).stopProgressUpdates();
            HelperClass.isPlaying = false;
            HelperClass.mediaPlayer.stop();
            HelperClass.mediaPlayer.release();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlayClicked(int position, View v) {
        // The ID indexes RingtoneConstants.ringtoneResIds here and defaultIcons in bindItem, so it
        // must be a valid index into both arrays.
        HelperClass.selectedSoundId = ((FavoriteFile) items.get(position)).getId();
        HelperClass.selectedRingtoneName = ((FavoriteFile) items.get(position)).getName();
        // A tap on the row that is already playing stops it. Any other tap stops the current
        // playback and starts this entry.
        if (HelperClass.isPlaying && HelperClass.selectedIndex == position) {
            HelperClass.stopPlayback();
            ((Main) context).stopProgressUpdates();
            notifyItemChanged(HelperClass.selectedIndex);
            notifyDataSetChanged();
        } else {
            // Called before the shared field is overwritten with a new player.
            HelperClass.stopPlayback();
            HelperClass.mediaPlayer = MediaPlayer.create(context,
                    RingtoneConstants.ringtoneResIds[HelperClass.selectedSoundId]);
            HelperClass.mediaPlayer.setLooping(HelperClass.isLooping);
        ((Main) context).showPlayerInfo();
            HelperClass.mediaPlayer.start();
            // Records the adapter position, not the id, because bindItem compares the position to
            // pick the playing layout.
            HelperClass.selectedIndex = position;
            HelperClass.isPlaying = true;
            notifyItemChanged(position);
            notifyDataSetChanged();
            try{
                // If the first static recycler or its layout manager is null, the exception skips
                // the second scroll as well.
                Objects.requireNonNull(RewardsFragment.recyclerView.getLayoutManager()).smoothScrollToPosition(RewardsFragment.recyclerView, null, position);
                Objects.requireNonNull(ItemListFragment.recyclerView.getLayoutManager()).smoothScrollToPosition(ItemListFragment.recyclerView, null, position);
            }catch (Exception e) {
                e.printStackTrace();
            }
            // The completion handler is attached to the player just created, so an older player's
            // completion is not routed here.
            HelperClass.mediaPlayer.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
        }
    }

    /**
     * Fills one row from the item at position and re-attaches every click listener with that
     * position captured.
     */
    public void bindItem(FavoriteViewHolder holder, int position) {
        if (position == 0) {
            Log.e("listPositionTest123", "onBindViewHolder: ");
        }
        boundItem = (FavoriteFile) items.get(position);
        holder.nameView.setText(boundItem.getName());
        // Shows the id plus one rather than the position, so id 0 shows "1" and a favorites subset
        // keeps its original numbers.
        holder.numberView.setText(String.valueOf((boundItem.getId() + 1)));
        holder.descriptionView.setText(boundItem.getDescription());

        if (HelperClass.specialPositions != null && HelperClass.unlockedItems != null
                && HelperClass.specialPositions.contains(position) && !HelperClass.unlockedItems.contains(position)
                && !HelperClass.isFavoritesShown) {
            // Locked rows show only the button that records the selection. The select and favorite
            // buttons are hidden.
            holder.unfavoriteButton.setVisibility(View.VISIBLE);
            holder.selectButton.setVisibility(View.GONE);
            holder.favoriteButton.setVisibility(View.GONE);
        } else {
            holder.unfavoriteButton.setVisibility(View.GONE);
            holder.selectButton.setVisibility(View.VISIBLE);
            holder.favoriteButton.setVisibility(View.VISIBLE);
        }
        // The playing layout needs isPlaying, a matching selectedIndex and the favorites shown all
        // at once.
        if (HelperClass.isPlaying && HelperClass.selectedIndex == position && HelperClass.isFavoritesShown) {
            holder.numberView.setVisibility(View.GONE);
            holder.cover.setVisibility(View.GONE);
            holder.equalizer.setVisibility(View.VISIBLE);
            holder.equalizer.animateBars();
            holder.marqueeText.startProgress();
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.selectedItemNameColor));
            holder.playButton.setBackgroundResource(R.color.selectedItemBackground);
        } else {
            // Idle layout: the number is visible, the equalizer is stopped and hidden, the cover
            // is hidden and the default colours are used.
            holder.cover.setImageResource(RingtoneConstants.defaultIcons[boundItem.getId()]);
            holder.numberView.setVisibility(View.VISIBLE);
            holder.equalizer.setVisibility(View.GONE);
            holder.equalizer.stopBars();
            holder.cover.setVisibility(View.GONE);
            holder.marqueeText.stopProgress();
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
            holder.playButton.setBackgroundResource(R.color.itemBackground);
        }
        holder.cover.setTag(position);
        holder.marqueeText.setTag(position);
        holder.favoriteButton.setTag(position);
        // isFavorite decodes the stored list on every bind. The result is copied into the item's
        // flag, so onFavoriteClicked sees the stored state.
        if (isFavorite(boundItem)) {
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_24dp);
            holder.favoriteButton.setImageTintList(ColorStateList.valueOf(Color.parseColor("#f65145")));
            ((FavoriteFile) items.get(position)).setFavorite(true);
        } else {
            holder.favoriteButton.setImageResource(R.drawable.ic_not_favorite);
            ((FavoriteFile) items.get(position)).setFavorite(false);
        }
        holder.selectButton.setOnClickListener(v -> onItemClicked(position, v));
        holder.unfavoriteButton.setOnClickListener(v -> onItemSelected(position, v));
        holder.favoriteButton.setOnClickListener(v -> onFavoriteClicked(position, holder, v));
        holder.playButton.setOnClickListener(v -> onPlayClicked(position, v));

        // Only the last row hides its divider. A single-item list therefore shows no divider at
        // all.
        holder.dividerLayout.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each new holder replaces both stores with fresh instances. They keep no state, so
        // earlier instances are simply dropped.
        favoritesStore = new FavoritesStore();
        backupStore = new FavoritesStore();
        View itemView = LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.fragment_item, viewGroup, false);
        return new FavoriteViewHolder(itemView, null);
    }

    /**
     * Marks the holder as not recyclable before passing it to the base recycling callback.
     */
    public void releaseViewHolder(FavoriteViewHolder holder) {
        holder.setIsRecyclable(false);
        super.onViewRecycled(holder);
    }

    public void replaceItems(List r) {
        // Clears the shared list in place. If r is that same list, it is emptied first and addAll
        // adds nothing.
        items.clear();
        items.addAll(r);
        notifyDataSetChanged();
    }

    /**
     * Returns false when nothing is stored. Otherwise it matches by id through equals, and it
     * needs favoritesStore, which onCreateViewHolder sets before any bind.
     */
    public boolean isFavorite(FavoriteFile item) {
        List favorites = favoritesStore.loadFavoriteItems(context);

        if (favorites != null) {
            for (Iterator iterator = favorites.iterator(); iterator
                    .hasNext(); ) {
                Object o = iterator.next();
                if (o.equals(item))
                    return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so a holder created for one position is never handed
     * to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public void onViewRecycled(FavoriteViewHolder holder) {
        releaseViewHolder(holder);
    }

    public interface ItemHost {
    }

    /**
     * Looks up all child views once. Views that fragment_item lacks stay null.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ImageButton selectButton, playButton, unfavoriteButton;
        ImageButton favoriteButton;
        TextView nameView, numberView, descriptionView;
        EqualizerView equalizer;
        LinearLayout dividerLayout;
        RelativeLayout adLayout;
        NativeAdView adView;
        View itemView;
        RelativeLayout headerLayout;
        ImageView thumbnail;
        TextViewExtender marqueeText;

        public FavoriteViewHolder(View view, ItemHost host) {
            super(view);
            itemView = view;
            cover = itemView.findViewById(R.id.columnImageView);
            equalizer = itemView.findViewById(R.id.eqView);
            selectButton = itemView.findViewById(R.id.selectButton);
            nameView = itemView.findViewById(R.id.nameTextView);
            marqueeText = itemView.findViewById(R.id.marqueeText);
            descriptionView = itemView.findViewById(R.id.descriptionTextView);
            playButton = itemView.findViewById(R.id.playButton);
            favoriteButton = itemView.findViewById(R.id.favoriteButton);
            unfavoriteButton = itemView.findViewById(R.id.unfavoriteButton);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            numberView = itemView.findViewById(R.id.index);
            headerLayout = itemView.findViewById(R.id.headerLayout);
            dividerLayout = itemView.findViewById(R.id.dividerLayout);
            adLayout = itemView.findViewById(R.id.adLayout);
            adView = itemView.findViewById(R.id.native_ad_view);
            // The ad sub-views are registered only when the layout contains the ad view.
            if (adView != null) {
                adView.setIconView(adView.findViewById(R.id.adImage));
                adView.setHeadlineView(adView.findViewById(R.id.adHeadline));
                adView.setBodyView(adView.findViewById(R.id.adBody));
                adView.setCallToActionView(adView.findViewById(R.id.adCallToAction));
            }
        }
    }
}
