package app.purchases;

import android.view.View;
import android.view.ViewGroup;

/**
 * A purchased item shown in a list slot before the intro. It holds the view that shows it, and
 * release frees that view from the slot it was shown in, so another slot can take it.
 */
public class PurchasedItem {
    private final View view;

    public PurchasedItem(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void release() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
