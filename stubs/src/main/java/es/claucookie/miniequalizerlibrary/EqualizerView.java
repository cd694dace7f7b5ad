// Replacement: EqualizerView (claucookie mini-equalizer), unserved; bars that bounce while animating.
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {

    private static final int BARS = 3;
    private static final long FRAME_MS = 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (animating) {
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed to white here and layout attributes are ignored, unlike the
        // claucookie EqualizerView, which reads its foreground colour and animation duration from
        // them.
        paint.setColor(0xFFFFFFFF);
    }

    /** Starts the bars. */
    public void animateBars() {
        if (animating) return;
        animating = true;
        startTime = System.currentTimeMillis();
        removeCallbacks(tick);
        post(tick);
    }

    /** Stops the bars at rest. */
    public void stopBars() {
        animating = false;
        removeCallbacks(tick);
        invalidate();
    }

    /** Whether the bars are animating. */
    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) (BARS * 2 - 1);
        long t = System.currentTimeMillis() - startTime;
        for (int i = 0; i < BARS; i++) {
            float level = animating ? 0.2f + 0.8f * (float) Math.abs(Math.sin(t / (250.0 + 90 * i) + i)) : 0.2f;
            float left = i * 2 * w;
            canvas.drawRect(left, getHeight() * (1 - level), left + w, getHeight(), paint);
        }
    }
}
