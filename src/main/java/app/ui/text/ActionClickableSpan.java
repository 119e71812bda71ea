/*
 * Clickable text span that, on a tap, asks its ActionHost to perform actionId, passing a Bundle
 * that holds spanId under "ACCESSIBILITY_CLICKABLE_SPAN_ID" so the host can tell which span was
 * clicked.
 */
package app.ui.text;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionClickableSpan extends ClickableSpan {

    private final int spanId;
    private final ActionHost host;
    private final int actionId;

    public ActionClickableSpan(int spanId, ActionHost host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }


    @Override
    public void onClick(View view) {
        Bundle extras = new Bundle();
        extras.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.performAction(actionId, extras);
    }
}
