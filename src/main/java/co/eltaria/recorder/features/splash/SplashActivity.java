package co.eltaria.recorder.features.splash;

import co.eltaria.recorder.base.BaseActivity;

import com.appbid.AppBid;

import e.a.a.b.c_2;
import e.a.a.b.e_2;

public class SplashActivity extends BaseActivity {

  @Override protected void showInitialScreen() {
    AppBid.initialize(this, "YOUR_APPBID_APP_ID");
    AppBid.load();
    navigator.a(new c_2[]{new e_2("splash", null)});
  }
}
