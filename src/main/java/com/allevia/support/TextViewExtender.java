/*
 * A text view that, while HelperClass.isPlaying is true, shows the shared player's position as
 * "m:ss / " and refreshes it every 100 ms. startProgress shows the view and begins the loop;
 * stopProgress cancels it, resets the text and hides the view.
 */
package com.allevia.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewExtender extends AppCompatTextView {
    private boolean isTicking = false;

    /**
     * Stops rescheduling itself once isPlaying turns false, yet isTicking stays true, so
     * stopProgress has to run before startProgress can post again. A null player ends the loop
     * through the caught exception.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (HelperClass.isPlaying) {
                    int milliseconds = HelperClass.mediaPlayer.getCurrentPosition();
                    setText(HelperClass.formatTime(milliseconds) + " / ");
                    postDelayed(this, 100);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };


    public TextViewExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startProgress() {
        if (!isTicking) {
            isTicking = true;
            removeCallbacks(progressUpdater);
            setVisibility(VISIBLE);
            postDelayed(progressUpdater, 100);
        }
    }

    public void stopProgress() {
        if (isTicking) {
            isTicking = false;
            setText("0:00 / ");

            removeCallbacks(progressUpdater);
            setVisibility(GONE);
        }
    }
}
