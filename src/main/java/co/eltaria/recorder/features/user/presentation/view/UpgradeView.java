package co.eltaria.recorder.features.user.presentation.view;

import com.a.a.h;

/**
 * Adds no methods beyond those inherited from h.
 */
public interface UpgradeView extends h {
}
