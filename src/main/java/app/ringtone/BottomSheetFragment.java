/*
 * Shows the fragment_bottomsheet layout and forwards item lookup and expand and collapse requests
 * to its activity, which must implement BottomSheetHost. The host is captured in onAttach, so
 * these calls only work while the fragment is attached.
 */
package app.ringtone;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

public class BottomSheetFragment extends Fragment {
    private BottomSheetHost host;

   public List getSheetItems () {
      return host.getSheetItems();
   }

    // Method to expand the BottomSheet
    public void expandSheet() {
        host.expandSheet();
    }

    // Method to collapse the BottomSheet
    public void collapseSheet() {
        host.collapseSheet();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            host = (BottomSheetHost) activity;
        } catch (ClassCastException e) {
            // Rethrows with a message naming the activity, so an activity without the interface
            // fails at attach time rather than on the first forwarded call.
            throw new ClassCastException(activity + " must implement BottomSheetHost");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_bottomsheet, viewGroup, false);
    }
}
