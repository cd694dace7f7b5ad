// Replacement: tutorial runner (braunster tutorialview), unserved; shows the steps in turn over the activity, a tap moves on.
package com.braunster.tutorialview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TutorialView extends View {

    private final Tutorial[] steps;
    private final int duration;
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dim = new Paint();
    private final Path path = new Path();
    private final Rect hole = new Rect();
    private final int[] location = new int[2];
    private int index;

    private TutorialView(Context context, int textColor, int duration, Tutorial[] steps) {
        super(context);
        this.steps = steps;
        this.duration = duration;
        float density = context.getResources().getDisplayMetrics().density;
        titlePaint.setColor(textColor);
        titlePaint.setTextSize(22 * density);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(textColor);
        textPaint.setTextSize(16 * density);
        dim.setColor(0xB3000000);
        path.setFillType(Path.FillType.EVEN_ODD);
        setClickable(true);
    }

    /** Shows the steps in turn over the activity; textColor for the texts, duration (ms) of the fades. */
    public static void show(Activity activity, int textColor, int duration, Tutorial[] steps) {
        if (activity == null || steps == null || steps.length == 0) return;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        TutorialView overlay = new TutorialView(activity, textColor, duration, steps);
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.show(0);
    }

    private void show(int i) {
        index = i;
        if (steps[i].animateIn) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(duration).start();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (index + 1 < steps.length) {
                show(index + 1);
            } else if (steps[index].animateOut) {
                animate().alpha(0f).setDuration(duration).withEndAction(this::remove).start();
            } else {
                remove();
            }
        }
        return true;
    }

    private void remove() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Tutorial step = steps[index];
        getLocationInWindow(location);
        int ox = location[0];
        int oy = location[1];
        step.anchor.getLocationInWindow(location);
        hole.set(location[0] - ox - step.padding, location[1] - oy - step.padding,
                location[0] - ox + step.anchor.getWidth() + step.padding,
                location[1] - oy + step.anchor.getHeight() + step.padding);
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(hole.left, hole.top, hole.right, hole.bottom, Path.Direction.CW);
        canvas.drawPath(path, dim);

        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        int width = Math.max(1, getWidth() - 2 * margin);
        StaticLayout title = new StaticLayout(step.title == null ? "" : step.title, titlePaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        StaticLayout text = new StaticLayout(step.text == null ? "" : step.text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        int blockHeight = title.getHeight() + margin / 2 + text.getHeight();
        // Below the highlighted view when it fits, else above it.
        int top = hole.bottom + margin + blockHeight <= getHeight() ? hole.bottom + margin : Math.max(0, hole.top - margin - blockHeight);
        canvas.save();
        canvas.translate(margin, top);
        title.draw(canvas);
        canvas.translate(0, title.getHeight() + margin / 2);
        text.draw(canvas);
        canvas.restore();
    }
}
