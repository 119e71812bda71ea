// Stand-in for the mini equalizer library's view (no registry serves it): three bars that
// change height while it animates. a() starts them moving, e() stops them.
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class EqualizerView extends View {
    private final Paint paint = new Paint();
    private final Random random = new Random();
    private boolean animating;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, 150);
        }
    };

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 152, 0));
    }

    public void a() {
        if (!animating) {
            animating = true;
            post(tick);
        }
    }

    public void e() {
        animating = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            float h = getHeight() * (animating ? 0.2f + 0.8f * random.nextFloat() : 0.3f);
            canvas.drawRect(w * (2 * i), getHeight() - h, w * (2 * i + 1), getHeight(), paint);
        }
    }
}
