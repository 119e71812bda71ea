// Stand-in for the consent SDK's consent information (no registry serves it).
package consent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

public class ConsentState {
    private final Context context;

    ConsentState(Context context) {
        this.context = context;
    }

    public int getStatus() {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE).getInt("status", 0);
    }

    void setStatus(int status) {
        context.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putInt("status", status).apply();
    }

    /** Fails without an active network; an unknown status becomes required. */
    public void requestUpdate(Activity activity, ConsentRequest request, UpdateListener onUpdated, ConsentError.Listener onFailed) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() == null) {
            onFailed.onError(new ConsentError("no network"));
            return;
        }
        if (getStatus() == 0) {
            setStatus(2);
        }
        onUpdated.onUpdated();
    }

    public boolean isDialogAvailable() {
        return true;
    }

    public void reset() {
        setStatus(0);
    }

    public interface UpdateListener {
        void onUpdated();
    }
}
