package co.eltaria.recorder.features.splash.presenter;

import co.eltaria.recorder.features.splash.view.SplashViewBroadcaster;

import com.a.a.l;

public class SplashPresenterProvider extends l {

  @Override public com.a.a.b.a_2<? extends com.a.a.h> a() {
    return new SplashViewBroadcaster();
  }
}
