package co.eltaria.recorder.base;

import com.a.a.h;

/**
 * A view that can show a blocking progress message while its presenter works.
 */
public interface ProgressView extends h {
    void toggleLoading(boolean visible, int textId);
}
