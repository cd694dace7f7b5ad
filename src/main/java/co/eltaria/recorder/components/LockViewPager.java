package co.eltaria.recorder.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duolingo.open.rtlviewpager.RtlViewPager;

/**
 * This view pager have two states.If it's locked user can't switch between fragments.
 */
public class LockViewPager extends RtlViewPager {

    private LockState lockState;

    public LockViewPager(Context context) {
        super(context);
    }

    public LockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While locked, both touch handling and interception are refused, so pages cannot be swiped.
     * setLockState must be called before the first touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !lockState.isLocked() && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !lockState.isLocked() && super.onInterceptTouchEvent(ev);
    }

    public void setLockState(LockState lockState) {
        this.lockState = lockState;
    }
}
