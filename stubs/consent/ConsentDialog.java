// Stand-in for the consent SDK's consent form (no registry serves it): showing it obtains the
// consent.
package consent;

import android.app.Activity;

public class ConsentDialog {
    public void show(Activity activity, ConsentError.Listener onDismissed) {
        ConsentManager.getConsentState(activity).setStatus(3);
        onDismissed.onError(null);
    }

    public interface LoadListener {
        void onLoaded(ConsentDialog dialog);
    }
}
