// Stand-in for the ads SDK's native ad (no registry serves that SDK): the assets an ad shows.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * Built directly from its assets here, unlike the ads SDK, where NativeAd is abstract.
 */
public class NativeAd {
    private final String headline, body, callToAction;
    private final Image icon;

    public NativeAd(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
