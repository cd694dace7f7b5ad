package co.eltaria.recorder.features.splash.presenter;

import co.eltaria.recorder.features.splash.view.SplashViewState;

import com.a.a.l;

public class SplashViewStateProvider extends l {

  @Override public com.a.a.b.a_2<? extends com.a.a.h> a() {
    return new SplashViewState();
  }
}
