// Replacement: SwitchButton (kyleduo switchbutton), unserved; a CompoundButton that draws a track and thumb.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The thumb jumps to its end here with no slide, unlike the kyleduo SwitchButton, which
        // animates the thumb across when the checked state changes.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        rect.set(left, top, left + w, top + h);
        paint.setColor(isChecked() ? 0xFF4CAF50 : 0xFFBDBDBD);
        if (!isEnabled()) paint.setAlpha(120);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        float cx = isChecked() ? left + w - radius : left + radius;
        canvas.drawCircle(cx, top + radius, radius * 0.8f, paint);
    }
}
