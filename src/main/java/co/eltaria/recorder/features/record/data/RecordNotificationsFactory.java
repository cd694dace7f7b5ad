/*
 * Builds RecordNotifications from an injected Context. The component calls create once, then calls
 * get for each instance it needs.
 */
package co.eltaria.recorder.features.record.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new RecordNotifications and loads its strings again.
 */
public final class RecordNotificationsFactory implements Factory<RecordNotifications> {
  /**
   * Resolved inside every get call, so each instance receives whatever Context the provider
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public RecordNotificationsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecordNotifications get() {
    return new RecordNotifications(contextProvider.get());
  }

  public static RecordNotificationsFactory create(Provider<Context> contextProvider) {
    return new RecordNotificationsFactory(contextProvider);
  }
}
