package app.ui.text;

import android.os.Bundle;

/**
 * Receives the actions of ActionClickableSpan; the span's caller hands it in.
 */
public interface ActionHost {
    void performAction(int actionId, Bundle extras);
}
