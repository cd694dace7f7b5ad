/*
 * Empty Moxy view state for UpgradeView, adding no commands of its own.
 */
package co.eltaria.recorder.features.user.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class UpgradeViewState extends MvpViewState<UpgradeView> implements UpgradeView {
}
