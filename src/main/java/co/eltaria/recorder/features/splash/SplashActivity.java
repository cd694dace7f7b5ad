/*
 * Shows the splash screen: it initializes the AppBid SDK, starts an ad load, then replaces the
 * current screen with the "splash" route through the inherited navigator.
 */
package co.eltaria.recorder.features.splash;

import co.eltaria.recorder.base.BaseActivity;

import com.appbid.AppBid;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;

public class SplashActivity extends BaseActivity {

  @Override protected void showInitialScreen() {
    AppBid.initialize(this, "YOUR_APPBID_APP_ID");
    AppBid.load();
    navigator.applyCommands(new Command[]{new Replace("splash", null)});
  }
}
