/*
 * Builds PermissionsPresenter instances for Dagger, taking the ActionCreator from a provider at
 * each build.
 */
package co.eltaria.recorder.features.permissions.presentation.presenter;

import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsPresenter_Factory implements Factory {
  private final Provider<ActionCreator> navigatorProvider;

  @Override
  public Object get() {
    // Each get call makes a new presenter; nothing is cached here.
    return createPresenter();
  }

  public PermissionsPresenter_Factory(
      Provider<ActionCreator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public PermissionsPresenter createPresenter() {
    return new PermissionsPresenter(navigatorProvider.get());
  }

  /**
   * Static factory with the same effect as the public constructor.
   */
  public static PermissionsPresenter_Factory create(
      Provider<ActionCreator> navigatorProvider) {
    return new PermissionsPresenter_Factory(navigatorProvider);
  }
}
