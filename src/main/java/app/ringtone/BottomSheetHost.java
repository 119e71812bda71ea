/*
 * Calls an activity provides so BottomSheetFragment can fetch items and expand or collapse its
 * sheet.
 */
package app.ringtone;

import java.util.List;

public interface BottomSheetHost {
    List getSheetItems();
    void expandSheet();
    void collapseSheet();
}
