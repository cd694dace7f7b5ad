/*
 * Stores one sync token in app preferences under the "token" key.
 */
package co.eltaria.recorder.features.cloud.sync;

import co.eltaria.recorder.data.preferences.AppPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncTokenStore {

  private final AppPreferences preferences;

  @Inject public SyncTokenStore(AppPreferences preferences) {
    this.preferences = preferences;
  }

  public String getToken() {
    String token = preferences.getString("token");
    // An empty stored string is returned as null, so callers check a single absent case.
    if (token.equals("")) {
      token = null;
    }
    return token;
  }

  public void saveToken(String token) {
    preferences.setString("token", token);
  }
}
