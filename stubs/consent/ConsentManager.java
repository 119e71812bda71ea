// Stand-in for the consent SDK (no registry serves it). The consent status is kept per app in
// the "consent" preferences: 0 unknown, 1 not required, 2 required, 3 obtained.
package consent;

import android.app.Activity;
import android.content.Context;

public class ConsentManager {
    public static ConsentState getConsentState(Context context) {
        return new ConsentState(context.getApplicationContext());
    }

    public static void loadDialog(Activity activity, ConsentDialog.LoadListener onLoaded, ConsentError.Listener onFailed) {
        onLoaded.onLoaded(new ConsentDialog());
    }

    /** Showing the privacy options obtains the consent. */
    public static void showPrivacyOptions(Activity activity, ConsentError.Listener onDismissed) {
        new ConsentDialog().show(activity, onDismissed);
    }
}
