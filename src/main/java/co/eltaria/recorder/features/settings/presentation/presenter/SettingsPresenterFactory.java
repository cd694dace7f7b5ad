/*
 * Builds SettingsPresenter instances for dependency injection from a router provider and a
 * repository provider. get() and createPresenter() each construct a new presenter, and the static
 * create() only wraps the providers.
 */
package co.eltaria.recorder.features.settings.presentation.presenter;

import co.eltaria.recorder.features.settings.repository.SettingsRepository;
import co.eltaria.recorder.actions.ActionCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory {
	private final Provider<ActionCreator> routerProvider;
	private final Provider<SettingsRepository> repositoryProvider;

	/**
	 * Returns createPresenter(), so each call yields a new presenter.
	 */
	@Override
	public Object get() {
		return createPresenter();
	}

	public SettingsPresenterFactory(Provider<ActionCreator> routerProvider, Provider<SettingsRepository> repositoryProvider) {
		this.routerProvider = routerProvider;
		this.repositoryProvider = repositoryProvider;
	}

	/**
	 * Pulls the router and the repository from their providers on each call.
	 */
	public SettingsPresenter createPresenter(){
		return new SettingsPresenter(routerProvider.get(), repositoryProvider.get());
	}

	public static SettingsPresenterFactory create(Provider<ActionCreator> routerProvider, Provider<SettingsRepository> repositoryProvider){
		return new SettingsPresenterFactory(routerProvider, repositoryProvider);
	}
}
