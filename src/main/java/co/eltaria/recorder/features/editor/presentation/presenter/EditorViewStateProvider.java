/*
 * Supplies the MVP library with the view state for the editor screen: an EditorViewState, the
 * MvpViewState subclass that the presenter calls in place of the view.
 */
package co.eltaria.recorder.features.editor.presentation.presenter;

import co.eltaria.recorder.features.editor.presentation.view.EditorViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EditorViewStateProvider extends ViewStateProvider {

  /**
   * Each call builds a new EditorViewState instead of reusing an earlier one.
   */
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new EditorViewState();
  }
}
