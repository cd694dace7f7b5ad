package co.eltaria.recorder.components;

/**
 * This interface used for locking and unlocking state {@link LockViewPager}
 */
public interface LockState {
    /**
     * Read on every touch event by LockViewPager; true blocks page swiping.
     */
    boolean isLocked();
}
