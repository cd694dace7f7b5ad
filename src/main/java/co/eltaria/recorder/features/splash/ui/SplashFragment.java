/*
 * The splash screen view. It inflates the layout, binds the progress bar, forwards back presses to
 * the presenter and shows the percent values the presenter pushes.
 */
package co.eltaria.recorder.features.splash.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.splash.presenter.SplashPresenter;
import co.eltaria.recorder.features.splash.view.SplashView;
import co.eltaria.recorder.actions.BackPressListener;

public class SplashFragment extends BaseProgressFragment implements BackPressListener, SplashView {

  SplashPresenter presenter;

  @BindView(R.id.loading)
  ProgressBar loading;
  private Unbinder unbinder;

  public static SplashFragment newInstance() {
    SplashFragment fragment = new SplashFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  /**
   * Takes the presenter from the splash component held by DataComponentHolder. The presenter
   * resets that component when it stops progress.
   */
  public SplashPresenter createPresenter() {
    return DataComponentHolder.getSplashComponent().getPresenter();
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fmt_splash, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Unbinding clears the bound progress bar reference, so updateProgress must not run after the
   * view is destroyed.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override public void onBackPressed() {
    presenter.handleBackPress();
  }

  /**
   * Receives 0..99 on the main thread from the presenter's progress stream.
   */
  @Override public void updateProgress(int percent) {
    loading.setProgress(percent);
  }
}
