/*
 * Checks the screen shown at launch: 50 sound items, with the first row numbered "1" and titled
 * "Sound 1". The decor view is then drawn into a bitmap, and NATIVE graphics mode makes that
 * drawing produce real pixels.
 */
package com.allevia.main;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ringtones.RewardsFragment;

import com.allevia.support.HelperClass;
import com.allevia.support.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the app opens on the list of 50 sounds; the first screen is written to
 * target/first-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void opensOnTheRingtoneList() throws Exception {
        Main main = start();
        RecyclerView list = RewardsFragment.recyclerView;
        assertEquals(50, HelperClass.soundItems.size());
        assertEquals(50, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("1", ((TextView) first.findViewById(R.id.numberOrLock)).getText().toString());
        assertEquals("Sound 1", ((TextView) first.findViewById(R.id.title)).getText().toString());

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so start() must already have measured
        // the window.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // If the target directory does not exist, opening the file throws and fails the test. PNG
        // is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
