package co.eltaria.recorder.features.user.presentation.view;

import com.a.a.b.a_2;

/**
 * Adds no behaviour; it only fixes the type parameter to UpgradeView.
 */
public class UpgradeViewState extends a_2<UpgradeView> implements UpgradeView {
}
