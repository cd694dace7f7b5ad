// Replacement: CircleProgressbar (jackandphantom circularprogressbar), unserved; draws a progress arc and reports each change to its listener.
package com.jackandphantom.circularprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressbar extends View {

    /** Progress listener: onProgressChanged(bar, progress, fromUser) on every change. */
    public interface OnProgressbarChangeListener {
        void onProgressChanged(CircleProgressbar bar, float progress, boolean fromUser);

        void onStartTracking(CircleProgressbar bar);

        void onStopTracking(CircleProgressbar bar);
    }

    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private OnProgressbarChangeListener listener;
    private ValueAnimator animator;

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 8 * context.getResources().getDisplayMetrics().density;
        background.setStyle(Paint.Style.STROKE);
        background.setStrokeWidth(width);
        background.setColor(0x22000000);
        foreground.setStyle(Paint.Style.STROKE);
        foreground.setStrokeWidth(width);
        foreground.setStrokeCap(Paint.Cap.ROUND);
        foreground.setColor(0xFF3F51B5);
    }

    public void setOnProgressbarChangeListener(OnProgressbarChangeListener listener) {
        this.listener = listener;
    }

    public void setForegroundProgressColor(int color) {
        foreground.setColor(color);
        invalidate();
    }

    public void setForegroundProgressWidth(int width) {
        foreground.setStrokeWidth(width);
        background.setStrokeWidth(width);
        invalidate();
    }

    /** Sets the progress (0..100) at once. */
    public void setProgress(float progress) {
        if (animator != null) animator.cancel();
        apply(progress);
    }

    /** Moves the arc from the current progress to this one over a short animation. */
    public void setProgressWithAnimation(float progress) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(1500);
        animator.addUpdateListener(a -> apply((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void apply(float value) {
        progress = Math.max(0f, Math.min(100f, value));
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = foreground.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(oval, background);
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, foreground);
    }
}
