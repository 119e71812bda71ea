/*
 * Tests the dialog that a locked row's lock button opens, found with ShadowDialog.getLatestDialog.
 * Unlock dismisses the dialog and appends the position and a comma to the "unlocked" string in
 * "my_prefs". The row then opens, a toast is shown, and the sheet appears. Close and cancel only
 * dismiss the dialog.
 */
package com.allevia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.ringtones.RewardsFragment;

import com.allevia.support.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UnlockTest extends AppTest {

    private static Dialog openUnlockDialog(int position) {
        tap(row(RewardsFragment.recyclerView, position), R.id.lock_button);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean locked(int position) {
        return row(RewardsFragment.recyclerView, position).findViewById(R.id.lock_button).getVisibility() == View.VISIBLE;
    }

    @Test
    public void unlockStoresTheRowAndOpensTheSheet() {
        Main main = start();
        Dialog dialog = openUnlockDialog(13);
        // Position 13 names Sound 14, and the native call-to-action container stays hidden because
        // no ad is loaded.
        assertEquals("Watch ad to unlock Sound 14 for free?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.container_native_layout_cta).getVisibility());
        dialog.findViewById(R.id.btn_unlock).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("13,", app.getSharedPreferences("my_prefs", 0).getString("unlocked", ""));
        assertFalse(locked(13));
        assertEquals("Sound 14 has been unlocked!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sheet).getVisibility());

        openUnlockDialog(20).findViewById(R.id.btn_unlock).performClick();
        // A second unlock appends to the string rather than replacing it. A fresh start reads both
        // positions back, while position 25 stays locked.
        assertEquals("13,20,", app.getSharedPreferences("my_prefs", 0).getString("unlocked", ""));
        start();
        assertFalse(locked(13) || locked(20));
        assertTrue(locked(25));
    }

    @Test
    public void closeAndCancelDismissWithoutUnlocking() {
        start();
        // Both buttons go through the same checks. The "unlocked" key is never written, not even
        // as an empty string.
        for (int button : new int[]{R.id.btn_close, R.id.btn_cancel}) {
            Dialog dialog = openUnlockDialog(14);
            dialog.findViewById(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertTrue(locked(14));
        }
        assertFalse(app.getSharedPreferences("my_prefs", 0).contains("unlocked"));
    }
}
