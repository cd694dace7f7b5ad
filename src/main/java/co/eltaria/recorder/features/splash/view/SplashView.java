/*
 * Defines the one view callback the splash presenter uses to report progress percent.
 */
package co.eltaria.recorder.features.splash.view;

import com.arellomobile.mvp.MvpView;

public interface SplashView extends MvpView {
  void updateProgress(int percent);
}
