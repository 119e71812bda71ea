/*
 * Binds a RecyclerView of ringtone rows, mixing in up to three extra slots at adapter positions 2,
 * 14 and 26 and mapping every other position back to an index in items. Before
 * HelperClass.hasShownIntro is set, the slots come from HelperClass.purchasedItems and their rows
 * are hidden; after it is set, they show native ads from nativeAds. Row taps drive one shared
 * MediaPlayer held in HelperClass, record the selected id and name there, and call into the Main
 * activity. Taps on locked rows go to the OnItemActionListener instead. Playback and lock state
 * live in HelperClass statics, so each bind reads them fresh, and many actions refresh the whole
 * list with notifyDataSetChanged.
 */
package app.ringtone;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.purchases.PurchasedItem;
import app.ringtones.ItemListFragment;
import com.allevia.main.Main;
import com.allevia.support.HelperClass;
import com.allevia.support.TextViewExtender;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows hold FavoriteFile objects. Every cast to Main assumes the context passed in is the Main
 * activity, so any other Context throws ClassCastException on the first tap that reaches such a
 * cast.
 */
public class RingtoneListAdapter extends RecyclerView.Adapter {

    private OnItemActionListener actionListener;
    private final int typeItem = 0;
    private final int typeAd = 1;
    private final int typeHeader = 0;
    Context context;
    List items;
    List nativeAds;
    int selectedPosition;
    /**
     * Reassigned on every ringtone bind, so it holds the item of the last bound row rather than
     * any selection.
     */
    FavoriteFile currentItem;
    /**
     * Read by isFavorite on every bind and written by onFavoriteClicked.
     */
    FavoritesStore favoriteStore;
    private SharedPreferences prefs;
    /**
     * Kept so the next favorite toggle can cancel a toast that is still on screen.
     */
    Toast toast;
    FavoritesStore backupStore;

    /**
     * Each new adapter replaces the shared HelperClass.specialPositions and unlockedItems lists.
     */
    public RingtoneListAdapter(Context context, List items, List ads, ArrayList specialPositions, SharedPreferences preferences) {
        this.context = context;
        this.items = items;
        this.nativeAds = ads;
        this.selectedPosition = -1;
        HelperClass.specialPositions = specialPositions;
        prefs = preferences;
        HelperClass.unlockedItems = new ArrayList<Integer>();
        // The unlocked preference is a comma-separated list of row indices: "3,7" becomes [3, 7].
        // An empty string leaves the list empty. A token that is not a plain integer, such as " 7"
        // with a leading space, makes parseInt throw NumberFormatException out of the constructor.
        String str = preferences.getString("unlocked", "");
        if (!str.isEmpty()) {
            String[] strArr = str.split(",");
            for (String value : strArr) {
                HelperClass.unlockedItems.add(Integer.parseInt(value));
            }
        }

        this.favoriteStore = new FavoritesStore();

        this.backupStore = new FavoritesStore();
    }

    /**
     * Moves a purchased item's view into the given container, but only while the intro has not
     * been shown. A View can have only one parent, so it is detached first. When it has no parent
     * yet, removeView is called on null and throws, and the empty catch absorbs that.
     */
    private void attachView(PurchasedItem item, ViewGroup parent) {
        if (!HelperClass.hasShownIntro) {
            View view = item.getView();
            item.release();
            try {
                ((ViewGroup) view.getParent()).removeView(view);
            } catch (Exception e) {
            }
            try {
                // Clears whatever the container already held, so it shows only this item's view.
                parent.removeAllViews();
            } catch (Exception e) {
            }
            parent.addView(view);
        }
    }

    /**
     * Maps the three slot positions to indices in the ad lists: position 2 gives 0, 14 gives 1 and
     * 26 gives 2. Any other position also returns 0, so callers pass only slot positions.
     */
    private int adIndexForPosition(int position) {
        if (position == 2) {
            return 0;
        }
        if (position == 14) {
            return 1;
        }
        return position == 26 ? 2 : 0;
    }

    /**
     * A row is locked when its index is in specialPositions, is not in unlockedItems, and the
     * favorites are not shown. contains autoboxes the int, so it matches stored Integer values.
     * Unlocked rows store the item's id and name in HelperClass and expand the sheet. Locked rows
     * go to the action listener instead.
     */
    private void onItemPlayClicked(int position, View view) {
        if (HelperClass.specialPositions == null || HelperClass.unlockedItems == null || !HelperClass.specialPositions.contains(position) || HelperClass.unlockedItems.contains(position) || HelperClass.isFavoritesShown) {
            notifyItemChanged(HelperClass.selectedIndex);
            notifyDataSetChanged();
            HelperClass.selectedSoundId = ((FavoriteFile) this.items.get(position)).getId();
            HelperClass.selectedRingtoneName = ((FavoriteFile) this.items.get(position)).getName();
            ((Main) this.context).expandSheet();
            return;
        }
        // The listener runs before the selected id and name are written below, so inside
        // onItemAction they still hold the previous selection.
        if (this.actionListener != null) {
            this.actionListener.onItemAction(position);
        }
        HelperClass.selectedSoundId = ((FavoriteFile) this.items.get(position)).getId();
        Log.e("EEEEEEE", "pos" + HelperClass.selectedSoundId);
        HelperClass.selectedRingtoneName = ((FavoriteFile) this.items.get(position)).getName();
    }

    /**
     * Handles the lock button and acts only on a locked row, using the inverse of the test in
     * onItemPlayClicked. It always records the selection, but only when a listener is set does it
     * stop playback, refresh the list and pass the list index to the listener.
     */
    private void onItemSelectClicked(int position, View view) {
        if (HelperClass.specialPositions != null && HelperClass.unlockedItems != null && HelperClass.specialPositions.contains(position) && !HelperClass.unlockedItems.contains(position) && !HelperClass.isFavoritesShown) {
            HelperClass.selectedSoundId = ((FavoriteFile) this.items.get(position)).getId();
            HelperClass.selectedRingtoneName = ((FavoriteFile) this.items.get(position)).getName();
            if (this.actionListener != null) {
                HelperClass.stopPlayback();
                ((Main) this.context).stopProgressUpdates();
                notifyItemChanged(HelperClass.selectedIndex);
                notifyDataSetChanged();
                this.actionListener.onItemAction(position);
            }
        }
    }

    /**
     * Toggles the favorite state of an unlocked row, keeping the FavoriteFile flag and
     * favoriteStore in step. The isFavorite flag it tests was copied from the store during the
     * last bind. Locked rows go to the listener without any change to favorites.
     */
    private void onFavoriteClicked(final int position, final RingtoneViewHolder holder, View view) {
        if (HelperClass.specialPositions == null || HelperClass.unlockedItems == null || !HelperClass.specialPositions.contains(position) || HelperClass.unlockedItems.contains(position) || HelperClass.isFavoritesShown) {
            if (((FavoriteFile) this.items.get(position)).isFavorite()) {
                this.favoriteStore.removeFavorite(this.context, (FavoriteFile) this.items.get(position));
                ((FavoriteFile) this.items.get(position)).setFavorite(false);
                holder.favoriteButton.setImageResource(R.drawable.ic_fav);
                holder.favoriteButton.setImageTintList(ColorStateList.valueOf(Color.parseColor("#f65145")));
                // Read before the item may be removed from the list below
                String itemName = ((FavoriteFile) this.items.get(position)).getName();
                // The item leaves the list only while the favorites are shown and lastFragmentName
                // is "FragmentUserFavorites". remove(Object) drops the first element equal to the
                // item, which is not necessarily the one at position.
                if (HelperClass.isFavoritesShown && HelperClass.lastFragmentName.equals("FragmentUserFavorites")) {
                    ((Main) this.context).stopAndReset();
                    this.items.remove(this.items.get(position));
                    if (this.items.size() == 0) {
                        // ItemListFragment.emptyView is static and must already be set, because
                        // this line shows it once the last favorite leaves the list.
                        ItemListFragment.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                notifyItemRemoved(position);
                notifyDataSetChanged();
                // Cancelling the previous toast keeps rapid taps from queueing messages.
                if (this.toast != null) {
                    this.toast.cancel();
                }
                this.toast = Toast.makeText(this.context, R.string.removedFromFav, Toast.LENGTH_SHORT);
                this.toast.show();
                ((Main) this.context).logProgressionEvent(GAProgressionStatus.Complete, "removed_from_fav_" + ((Main) this.context).sanitizeFileName(itemName));
            } else {
                ((FavoriteFile) this.items.get(position)).setFavorite(true);
                this.favoriteStore.addFavorite(this.context, (FavoriteFile) this.items.get(position));
                holder.favoriteButton.setImageResource(R.drawable.ic_fav_no);
                holder.favoriteButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.accent)));
                notifyDataSetChanged();
                if (this.toast != null) {
                    this.toast.cancel();
                }
                this.toast = Toast.makeText(this.context, R.string.addedToFav, Toast.LENGTH_SHORT);
                this.toast.show();
            }
        } else {
            if (this.actionListener != null) {
                this.actionListener.onItemAction(position);
            }
        }
    }

    /**
     * Completion callback for the shared player. MediaPlayer does not call it while looping is on,
     * so when HelperClass.isLooping is set the preview plays until another tap stops it. Any
     * exception is printed, and if it comes before the last line the list is not refreshed.
     */
    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        try {
            ((Main) this.context).stopProgressUpdates();
            HelperClass.isPlaying = false;
            HelperClass.mediaPlayer.stop();
            HelperClass.mediaPlayer.release();
            HelperClass.isPlaying = false;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the row that is already playing stops it. Any other row stops the current player and
     * starts a fresh one. ringtoneResIds is indexed by the item's id, so ids must stay within its
     * 50 entries.
     */
    private void togglePreview(final int position, View view) {
        int id = ((FavoriteFile) this.items.get(position)).getId();
        // The selection is recorded before the early return, so tapping the playing row both stops
        // it and leaves it as the selected sound.
        HelperClass.selectedSoundId = id;
        HelperClass.selectedRingtoneName = ((FavoriteFile) this.items.get(position)).getName();
        if (HelperClass.isPlaying && HelperClass.selectedIndex == position) {
            HelperClass.stopPlayback();
            ((Main) this.context).stopProgressUpdates();
            notifyItemChanged(HelperClass.selectedIndex);
            notifyDataSetChanged();
            return;
        }
        // Stops the previous preview before a new player is created, so taps on different rows
        // switch sounds instead of layering them.
        HelperClass.stopPlayback();
        HelperClass.mediaPlayer = MediaPlayer.create(this.context, RingtoneConstants.ringtoneResIds[id]);
        HelperClass.mediaPlayer.setLooping(HelperClass.isLooping);
        ((Main) this.context).showPlayerInfo();
        HelperClass.mediaPlayer.start();
        // Stores the list index, which bindRingtoneRow compares against its listIndex to highlight
        // the playing row.
        HelperClass.selectedIndex = position;
        HelperClass.isPlaying = true;
        notifyItemChanged(position);
        notifyDataSetChanged();
        HelperClass.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public final void onCompletion(MediaPlayer mediaPlayer) {
                onPlaybackCompleted(mediaPlayer);
            }
        });
    }

    /**
     * Fills the headline, body and call-to-action views registered in the holder constructor, then
     * hands the ad to the NativeAdView. A missing icon is set to INVISIBLE rather than GONE, so it
     * keeps its space in the layout.
     */
    private void bindNativeAd(NativeAd ad, NativeAdView adView) {
        adView.setVisibility(View.VISIBLE);
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad);
    }

    /**
     * Turns an adapter position into a list index by subtracting the slots that come before it,
     * then binds either a slot or a ringtone row. Slots are counted from nativeAds after the intro
     * and from purchasedItems before it, the same lists getItemCount uses.
     */
    public void bindRingtoneRow(RingtoneViewHolder holder, final int position) {
        if (position == 0) {
            Log.e("listPositionTest123", "onBindViewHolder: ");
        }
        // Example with three native ads after the intro: position 1 stays 1, position 5 gives 4,
        // position 20 gives 18 and position 30 gives 27. Each later test overwrites the earlier
        // one, so the result subtracts the number of slots already passed.
        int listIndex = position;
        if (HelperClass.hasShownIntro) {
            if (this.nativeAds != null && this.nativeAds.size() > 0) {
                if (position > 2 && this.nativeAds.size() > 0) {
                    listIndex = position - 1;
                }
                if (position > 14 && this.nativeAds.size() > 1) {
                    listIndex = position - 2;
                }
                if (position > 26 && this.nativeAds.size() > 2) {
                    listIndex = position - 3;
                }
            }
        } else {
            // The same mapping, counted against purchasedItems while the intro has not been shown.
            if (HelperClass.purchasedItems != null && HelperClass.purchasedItems.size() > 0) {
                if (position > 2 && HelperClass.purchasedItems.size() > 0) {
                    listIndex = position - 1;
                }
                if (position > 14 && HelperClass.purchasedItems.size() > 1) {
                    listIndex = position - 2;
                }
                if (position > 26 && HelperClass.purchasedItems.size() > 2) {
                    listIndex = position - 3;
                }
            }
        }
        // After the intro, a native-ad slot is bound only when the holder has an ad view;
        // otherwise the row is hidden. Either way no ringtone is bound to it.
        if (HelperClass.hasShownIntro && this.nativeAds != null && ((position == 2 && this.nativeAds.size() > 0) || (position == 14 && this.nativeAds.size() > 1) || (position == 26 && this.nativeAds.size() > 2))) {
            if (this.nativeAds != null && this.nativeAds.size() > 0) {
                if (holder.nativeAdView != null) {
                    bindNativeAd((NativeAd) this.nativeAds.get(adIndexForPosition(position)), holder.nativeAdView);
                } else {
                    holder.rootView.setVisibility(View.GONE);
                }
                return;
            }
        }
        // Before the intro, a position that is a purchasedItems slot never shows a ringtone. Its
        // row is hidden and sized 0 by 0.
        if (!HelperClass.hasShownIntro && HelperClass.purchasedItems != null && ((position == 2 && HelperClass.purchasedItems.size() > 0) || (position == 14 && HelperClass.purchasedItems.size() > 1) || (position == 26 && HelperClass.purchasedItems.size() > 2))) {
            if (HelperClass.purchasedItems != null && HelperClass.purchasedItems.size() > 0) {
                attachView((PurchasedItem) HelperClass.purchasedItems.get(adIndexForPosition(position)), holder.adContainer);
            } else {
                holder.rootView.setVisibility(View.GONE);
            }
            holder.rootView.setVisibility(View.GONE);
            holder.rootView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            this.currentItem = (FavoriteFile) this.items.get(listIndex);
            holder.titleView.setText(this.currentItem.getName());
            // The number shown is the item's id plus one, so id 0 displays 1.
            holder.numberView.setText(String.valueOf(this.currentItem.getId() + 1));
            holder.subtitleView.setText(this.currentItem.getDescription());
            // Locked rows show only the lock button, so their taps reach onItemSelectClicked.
            // Unlocked rows show the play and favorite buttons instead.
            if (HelperClass.specialPositions == null || HelperClass.unlockedItems == null || !HelperClass.specialPositions.contains(listIndex) || HelperClass.unlockedItems.contains(listIndex) || HelperClass.isFavoritesShown) {
                holder.lockButton.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);
                holder.favoriteButton.setVisibility(View.VISIBLE);
            } else {
                holder.lockButton.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.GONE);
                holder.favoriteButton.setVisibility(View.GONE);
            }
            // A row is highlighted only if playback is on, the row is selected and the favorites
            // are not shown. Both branches set every style, so a rebind clears the previous state.
            if (!HelperClass.isPlaying || HelperClass.selectedIndex != listIndex || HelperClass.isFavoritesShown) {
                holder.icon.setImageResource(RingtoneConstants.defaultIcons[this.currentItem.getId()]);
                holder.equalizer.stopBars();
                holder.numberView.setVisibility(View.VISIBLE);
                holder.equalizer.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.scrollingTitle.stopProgress();
                holder.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.textPrimary));
                holder.subtitleView.setTextColor(ContextCompat.getColor(this.context, R.color.textSecondary));
                holder.scrollingTitle.setTextColor(ContextCompat.getColor(this.context, R.color.textSecondary));
                holder.rowBackground.setBackgroundResource(R.color.notime_circle_background);
            } else {
                holder.numberView.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.equalizer.setVisibility(View.VISIBLE);
                holder.equalizer.animateBars();
                holder.scrollingTitle.startProgress();
                holder.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.accent));
                holder.subtitleView.setTextColor(ContextCompat.getColor(this.context, R.color.accent));
                holder.scrollingTitle.setTextColor(ContextCompat.getColor(this.context, R.color.accent));
                holder.rowBackground.setBackgroundResource(R.color.focused_circle_background);
            }
            holder.icon.setTag(listIndex);
            holder.scrollingTitle.setTag(listIndex);
            holder.favoriteButton.setTag(listIndex);
            // isFavorite reloads the stored favorites for each bound row. The result is copied
            // into the item's flag so that onFavoriteClicked can branch on it.
            if (isFavorite(this.currentItem)) {
                holder.favoriteButton.setImageResource(R.drawable.ic_fav);
                holder.favoriteButton.setImageTintList(ColorStateList.valueOf(Color.parseColor("#f65145")));
                ((FavoriteFile) this.items.get(listIndex)).setFavorite(true);
            } else {
                holder.favoriteButton.setImageResource(R.drawable.ic_fav_no);
                holder.favoriteButton.setImageTintList(null);
                ((FavoriteFile) this.items.get(listIndex)).setFavorite(false);
            }
            // A final copy is needed because listIndex is reassigned above and so cannot be
            // captured by the anonymous listeners. The handlers therefore receive the list index,
            // not the adapter position.
            final int actualPosition = listIndex;
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    onItemPlayClicked(actualPosition, view);
                }
            });
            holder.lockButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    onItemSelectClicked(actualPosition, view);
                }
            });
            holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    onFavoriteClicked(actualPosition, holder, view);
                }
            });
            // Tapping the row body starts or stops a preview even on a locked row, because
            // togglePreview has no lock test.
            holder.rowBackground.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    togglePreview(actualPosition, view);
                }
            });
            // Only the last item in items has no divider: with 10 items, listIndex 9 hides it.
            holder.divider.setVisibility(listIndex != this.items.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        try {
            if (!HelperClass.hasShownIntro) {
                if (HelperClass.purchasedItems == null || (viewType != 2 || HelperClass.purchasedItems.size() <= 0) && ((viewType != 14 || HelperClass.purchasedItems.size() <= 1) && (viewType != 26 || HelperClass.purchasedItems.size() <= 2))) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false);
                } else if (HelperClass.hasShownIntro) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_layout, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remove_ad_layout_full, parent, false);
                }
            } else {
                if (this.nativeAds != null && ((viewType == 2 && this.nativeAds.size() > 0) || (viewType == 14 && this.nativeAds.size() > 1) || (viewType == 26 && this.nativeAds.size() > 2))) {
                    if (HelperClass.hasShownIntro) {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_layout, parent, false);
                    } else {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remove_ad_layout_full, parent, false);
                    }
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false);
                }
            }
        } catch (Exception | Error e) {
            // Any exception or error during inflation yields a bare View. Its holder finds none of
            // the child views, so those fields stay null.
            view = new View(this.context);
        }
        return new RingtoneViewHolder(view, null);
    }

    /**
     * Reached from onViewRecycled for every holder that RecyclerView recycles.
     */
    public void releaseHolder(RingtoneViewHolder holder) {
        holder.setIsRecyclable(false);
        super.onViewRecycled(holder);
    }

    /**
     * The listener receives list indices from the play, lock and favorite handlers.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Reloads the stored favorites on every call and compares them with equals, so the result
     * depends on FavoriteFile.equals. A null list counts as no favorites.
     */
    public boolean isFavorite(FavoriteFile ringtone) {
        List<FavoriteFile> loadFavoriteItems = this.favoriteStore.loadFavoriteItems(this.context);
        if (loadFavoriteItems != null) {
            for (FavoriteFile favorite : loadFavoriteItems) {
                if (favorite.equals(ringtone)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Slots allowed by list length: fewer than 2 items give 0, 2 to 12 give 1, 13 to 23 give
        // 2, and 24 or more give 3. That count is then capped by the ads available, so 30 items
        // with 2 native ads give 32 rows. When the list for the current phase is null, only the
        // items are counted.
        if (this.items.size() != 0) {
            int size = (this.items.size() <= 1 || this.items.size() >= 13) ? (this.items.size() < 13 || this.items.size() >= 24) ? this.items.size() >= 24 ? 3 : 0 : 2 : 1;
            if (HelperClass.hasShownIntro) {
                if (this.nativeAds != null) {
                    if (this.nativeAds.size() < size) {
                        size = this.nativeAds.size();
                    }
                    return size + this.items.size();
                }
            } else {
                if (HelperClass.purchasedItems != null) {
                    if (HelperClass.purchasedItems.size() < size) {
                        size = HelperClass.purchasedItems.size();
                    }
                    return size + this.items.size();
                }
            }
        }
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindRingtoneRow((RingtoneViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseHolder((RingtoneViewHolder) holder);
    }

    /**
     * Called with the list index whenever the play, lock or favorite handler fires on a locked
     * row.
     */
    public interface OnItemActionListener {
        void onItemAction(int position);
    }

    /**
     * Shared by every layout onCreateViewHolder inflates, so a field is null whenever its id is
     * absent from the inflated layout.
     */
    public class RingtoneViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView icon;
        EqualizerView equalizer;
        ImageButton playButton;
        TextView titleView;
        TextViewExtender scrollingTitle;
        TextView subtitleView;
        ImageButton rowBackground;
        ImageButton favoriteButton;
        ImageButton lockButton;
        LinearLayout divider;
        ImageView badgeView;
        TextView numberView;
        RelativeLayout headerLayout;
        RelativeLayout adContainer;
        NativeAdView nativeAdView;

        public RingtoneViewHolder(View view, ViewHolderCallbacks callback) {
            super(view);
            this.rootView = view;
            this.icon = view.findViewById(R.id.icon);
            this.equalizer = view.findViewById(R.id.equalizer);
            this.playButton = view.findViewById(R.id.play);
            this.titleView = view.findViewById(R.id.title);
            this.scrollingTitle = view.findViewById(R.id.ScrollingTitle);
            this.subtitleView = view.findViewById(R.id.subtitle);
            this.rowBackground = view.findViewById(R.id.rowBackground);
            this.favoriteButton = view.findViewById(R.id.favorite);
            this.lockButton = view.findViewById(R.id.lock_button);
            this.divider = view.findViewById(R.id.divider);
            this.badgeView = view.findViewById(R.id.badge);
            this.numberView = view.findViewById(R.id.numberOrLock);
            this.headerLayout = view.findViewById(R.id.headerLayout);
            this.adContainer = view.findViewById(R.id.ad_container);
            this.nativeAdView = view.findViewById(R.id.nativeAdView);
            // Registers the asset views that bindNativeAd reads through getHeadlineView,
            // getBodyView, getCallToActionView and getIconView.
            if (this.nativeAdView != null) {
                this.nativeAdView.setIconView(this.nativeAdView.findViewById(R.id.ad_app_icon));
                this.nativeAdView.setHeadlineView(this.nativeAdView.findViewById(R.id.ad_headline));
                this.nativeAdView.setBodyView(this.nativeAdView.findViewById(R.id.ad_body));
                this.nativeAdView.setCallToActionView(this.nativeAdView.findViewById(R.id.ad_call_to_action));
            }
        }
    }

    /**
     * Has no members. The holder constructor takes one but does not keep it, and
     * onCreateViewHolder passes null.
     */
    public interface ViewHolderCallbacks {
    }
}
