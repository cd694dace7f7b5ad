/*
 * Supplies the MVP library with the splash screen's view state by returning a new SplashViewState
 * on each getViewState call.
 */
package co.eltaria.recorder.features.splash.presenter;

import co.eltaria.recorder.features.splash.view.SplashViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SplashViewStateProvider extends ViewStateProvider {

  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new SplashViewState();
  }
}
