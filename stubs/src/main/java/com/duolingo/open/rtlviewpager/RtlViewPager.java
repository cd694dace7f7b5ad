// Replacement: RtlViewPager (duolingo rtl-viewpager), unserved; a ViewPager whose swipe direction follows the layout direction.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /** In a right-to-left layout a swipe is mirrored, so the next page lies to the left. */
    private MotionEvent mirror(MotionEvent ev) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setLocation(getWidth() - ev.getX(), ev.getY());
        return copy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isRtl()) return super.onTouchEvent(ev);
        MotionEvent m = mirror(ev);
        try {
            return super.onTouchEvent(m);
        } finally {
            m.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isRtl()) return super.onInterceptTouchEvent(ev);
        MotionEvent m = mirror(ev);
        try {
            return super.onInterceptTouchEvent(m);
        } finally {
            m.recycle();
        }
    }
}
