/*
 * Bottom-sheet fragment that lists HelperClass.soundItems through RingtoneListAdapter, whose row
 * actions reach onItemAction and open an unlock dialog. The dialog offers a rewarded ad, and
 * AdManager's reward callback runs saveUnlock. saveUnlock adds selectedIndex to
 * HelperClass.unlockedItems, saves the set under "unlocked" in prefs as a comma-joined string,
 * refreshes the list and expands the sheet. When AdManager holds native ads, the dialog also shows
 * the first one. onCreateView stores this fragment as the static instance returned by getInstance,
 * and onViewCreated opens prefs and builds the adapter.
 */
package app.ringtones;

import app.ringtone.BottomSheetFragment;
import app.ringtone.FavoritesStore;
import app.ringtone.RingtoneConstants;
import app.ringtone.RingtoneListAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.main.Main;
import com.allevia.monetisationframework.ads.AdManager;
import com.allevia.support.HelperClass;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class RewardsFragment extends BottomSheetFragment implements RingtoneListAdapter.OnItemActionListener {

    public static RecyclerView recyclerView;
    public RingtoneListAdapter adapter;
     FavoritesStore store;
     SharedPreferences prefs;
     Dialog unlockDialog;
     /**
      * Position of the row whose unlock is pending; showUnlockDialog sets it and saveUnlock reads
      * it when the reward arrives.
      */
     int selectedIndex;
    boolean dialogShowing = false;
    /**
     * Set in onCreateView, so getInstance returns the most recently created fragment, or null if
     * none has run onCreateView yet.
     */
    private static RewardsFragment instance;
    private List ads;

    public static RewardsFragment getInstance() {
        return instance;
    }
    /**
     * Expects the asset views to be registered on adView first, as showUnlockDialog does before
     * calling this.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setVisibility(View.VISIBLE);
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView)adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon is optional in a native ad; INVISIBLE hides it but keeps its space in the
        // layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Exceptions from stopping playback or redrawing the rows are printed and not rethrown, so
        // pausing always completes.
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
        try {
            // Rebinds every row when the fragment comes back into view; failures are printed and
            // ignored.
            adapter.notifyDataSetChanged();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Also called by saveUnlock after an unlock; both the success and failure cases log at error
     * level under the tag "TAG", and the exception is swallowed.
     */
    public void refreshAdapter() {
        try{
            adapter.notifyDataSetChanged();
            Log.e("TAG", "called_notifyDataSetChanged" );

        }catch (Exception e){
            Log.e("TAG", "called_notifyDataSetChanged"+e );
            e.printStackTrace();
        }
        }


    /**
     * position comes from onItemAction, but the dialog text and the analytics event use
     * HelperClass.selectedRingtoneName, so that name must already be set for the same row.
     */
    public void showUnlockDialog(int position) {

        selectedIndex = position;

        ((Main)requireActivity()).logProgressionEvent(GAProgressionStatus.Complete,"attempt_to_unlock_"+((Main)requireActivity()).sanitizeFileName(HelperClass.selectedRingtoneName));

        // A dialog is built only when none is held, and every button and the dismiss listener set
        // unlockDialog back to null. A second call while the dialog is open therefore only updates
        // selectedIndex and logs the event again.
        if(unlockDialog == null) {
            unlockDialog = new Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            unlockDialog.setContentView(R.layout.fragment_rewards_unlock_dialog);
            unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The back key can also close it; the dismiss listener below then clears unlockDialog.
            unlockDialog.setCancelable(true);

            TextView message = unlockDialog.findViewById(R.id.message);
            message.setText("Watch ad to unlock " + HelperClass.selectedRingtoneName + " for free?");

            unlockDialog.findViewById(R.id.btn_close).setOnClickListener(view -> {
                unlockDialog.dismiss();
                dialogShowing = false;
                unlockDialog = null;
            });

            unlockDialog.findViewById(R.id.btn_unlock).setOnClickListener(view -> {
                // The ad is requested before the dialog closes; the reward arrives later through
                // saveUnlock, which uses the selectedIndex captured above.
                showRewardedAd();
                unlockDialog.dismiss();
                dialogShowing = false;
                unlockDialog = null;

            });

            unlockDialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                unlockDialog.dismiss();
                dialogShowing = false;
                unlockDialog = null;
            });

            unlockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    unlockDialog = null;
                }
            });

            // Registers the child views so the native ad SDK and populateAdView can find the icon,
            // media, headline, body and call-to-action views.
            NativeAdView native_ads_container= unlockDialog.findViewById(R.id.native_ads_container);

            if (native_ads_container != null) {
                NativeAdView adView = native_ads_container;
                // Register the asset views of the native ad layout
                adView.setIconView(adView.findViewById(R.id.ad_icon));
                adView.setMediaView(adView.findViewById(R.id.MedijaView));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            }
            // Uses the first preloaded native ad without removing it from AdManager's list; when
            // there are none, the call-to-action container is hidden.
            if (AdManager.getInstance().nativeAds != null && AdManager.getInstance().nativeAds.size() > 0) {
                this.ads = AdManager.getInstance().nativeAds;
                NativeAd nativeAd = (NativeAd) this.ads.get(0);
                populateAdView(nativeAd, native_ads_container);
            }else{

                unlockDialog.findViewById(R.id.container_native_layout_cta).setVisibility(View.GONE);
            }

            dialogShowing = true;
            unlockDialog.show();
        }
    }


    /**
     * The ad reports the earned reward by calling saveUnlock; only this path unlocks a row.
     */
    private void showRewardedAd() {
        AdManager.getInstance().showRewardedAd(requireActivity(), this::saveUnlock);
    }

    /**
     * Runs as the rewarded-ad callback and rewrites the whole set each time, so unlocked items 3
     * and 7 are stored as "3,7," in the set's iteration order, with a trailing comma.
     */
    public void saveUnlock() {
        HelperClass.unlockedItems.add(selectedIndex);

        StringBuilder joined = new StringBuilder();
        for (int id : HelperClass.unlockedItems) {
            joined.append(id).append(",");
        }
        // prefs is opened in onViewCreated, and requireActivity below needs the fragment to still
        // be attached when the reward arrives.
        prefs.edit().putString("unlocked", joined.toString()).apply();
        refreshAdapter();
        Toast.makeText(requireActivity(), HelperClass.selectedRingtoneName + " has been unlocked!", Toast.LENGTH_SHORT).show();
        expandSheet();

    }





    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Row changes do not resize the RecyclerView itself, so it can skip re-measuring when
        // items change.
        recyclerView.setHasFixedSize(true);

// Convert int[] to List<Integer>
        int[] specialPositions = RingtoneConstants.specialPositions;

        ArrayList<Integer> specialPositionsList = new ArrayList<>(specialPositions.length);
        for (int position : specialPositions) {
            specialPositionsList.add(position);
        }

        prefs = requireActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);// need this to get the unlocked items
        // If getSheetItems throws, the adapter is built with null in its place so the list still
        // appears.
        try {
             adapter = new RingtoneListAdapter(requireActivity(), HelperClass.soundItems, getSheetItems(), specialPositionsList, prefs);
        }catch (Exception e){
             adapter = new RingtoneListAdapter(requireActivity(), HelperClass.soundItems, null, specialPositionsList, prefs); // no throwing errors here
        }
        // The listener is set before the adapter is attached, so row actions reach onItemAction
        // and then showUnlockDialog.
        adapter.setOnItemActionListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onItemAction(int position) {
        showUnlockDialog(position);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        store = new FavoritesStore();
        return inflater.inflate(R.layout.fragment_rewards, container, false);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
