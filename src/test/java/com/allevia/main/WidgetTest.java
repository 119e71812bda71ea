/*
 * Robolectric tests of the home-screen widget. Each test pins widgets by playing a sound from the
 * list and pressing the sheet's add-widget button, then drives each widget through the shadow
 * AppWidgetManager: it clicks the play button and reads back the label and the drawable resource
 * shown. pin sets the shared manager field, so label, image and tapWidget work only after pin has
 * run in the same test.
 */
package com.allevia.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.ringtones.RewardsFragment;

import com.allevia.support.MyWidgetProvider;
import com.allevia.support.R;

import org.junit.Test;

import java.time.Duration;

public class WidgetTest extends AppTest {
    private AppWidgetManager manager;

    /** Chooses the sound at a list position and pins a widget for it from the sheet. */
    private int pin(Main main, int position) {
        manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        tap(row(RewardsFragment.recyclerView, position), R.id.play);
        tap(main.findViewById(R.id.sheet), R.id.addWidget);
        int[] ids = manager.getAppWidgetIds(new ComponentName(app, MyWidgetProvider.class));
        // The last id is taken as the widget just pinned; an empty array here would throw
        // ArrayIndexOutOfBoundsException.
        return ids[ids.length - 1];
    }

    private String label(int widget) {
        return ((TextView) shadowOf(manager).getViewFor(widget).findViewById(R.id.widget_label)).getText().toString();
    }

    private int image(int widget) {
        ImageView button = shadowOf(manager).getViewFor(widget).findViewById(R.id.widget_play_button);
        // Gives the resource id the drawable was created from, so tests compare it with R.drawable
        // constants and not with Drawable objects.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private void tapWidget(int widget) {
        shadowOf(manager).getViewFor(widget).findViewById(R.id.widget_play_button).performClick();
        idle();
    }

    @Test
    public void pinnedWidgetPlaysStopsAndRebindsItsSound() {
        Main main = start();
        int widget = pin(main, 4);
        // List position 4 shows "Sound 5", and position 1 shows "Sound 2" below, so labels count
        // from one.
        assertEquals("Sound 5", label(widget));
        assertEquals(R.drawable.play_music_widget, image(widget));
        tapWidget(widget);
        assertEquals(R.drawable.playing_music_widget, image(widget));
        // Rebuilding the view as on rotation checks that the tap still reaches the playing sound
        // and now stops it.
        shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(widget);
        tapWidget(widget);
        assertEquals(R.drawable.play_music_widget, image(widget));

        shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(widget);
        tapWidget(widget);
        assertEquals(R.drawable.playing_music_widget, image(widget));
        // Advancing the main looper three seconds lets playback end by itself, which must reset
        // the icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.drawable.play_music_widget, image(widget));

        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
        // With views recreated on every update, the label can only reappear if onUpdate binds it
        // again.
        new MyWidgetProvider().onUpdate(app, manager, new int[]{widget});
        assertEquals("Sound 5", label(widget));
    }

    @Test
    public void aTapOnAnotherWidgetSwitchesToIt() {
        Main main = start();
        int first = pin(main, 0);
        int second = pin(main, 1);
        assertEquals("Sound 2", label(second));
        tapWidget(first);
        // Playing the first widget and then tapping the second must leave the first showing play.
        tapWidget(second);
        assertEquals(R.drawable.play_music_widget, image(first));
        assertEquals(R.drawable.playing_music_widget, image(second));
        tapWidget(second);
        assertEquals(R.drawable.play_music_widget, image(second));
    }
}
