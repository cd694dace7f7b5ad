/*
 * Empty Moxy view state for LimitView, adding no commands of its own.
 */
package co.eltaria.recorder.features.user.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class LimitViewState extends MvpViewState<LimitView> implements LimitView {
}
