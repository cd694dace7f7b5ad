package co.eltaria.recorder.features.cloud.sync;

import co.eltaria.recorder.data.preferences.AppPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncTokenStore {

  private final AppPreferences token;

  @Inject public SyncTokenStore(AppPreferences token) {
    this.token = token;
  }

  /**
   * An empty stored value is returned as null.
   */
  public String getToken() {
    String token = this.token.getString("token");
    if (token.equals("")) {
      token = null;
    }
    return token;
  }

  public void saveToken(String token) {
    this.token.setString("token", token);
  }
}
