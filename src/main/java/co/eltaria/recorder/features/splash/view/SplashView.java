package co.eltaria.recorder.features.splash.view;

import com.a.a.h;

public interface SplashView extends h {
  void updateProgress(int percent);
}
