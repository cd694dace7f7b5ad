/*
 * Builds SettingsRepository instances for dependency injection from a RecordPreferences provider;
 * get() and createRepository() each build a new repository.
 */
package co.eltaria.recorder.features.settings.repository;

import co.eltaria.recorder.data.preferences.RecordPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory {
	private final Provider<RecordPreferences> settingsStoreProvider;

	@Override
	public Object get() {
		return createRepository();
	}

	public SettingsRepositoryFactory(Provider<RecordPreferences> settingsStoreProvider) {
		this.settingsStoreProvider = settingsStoreProvider;
	}

	/**
	 * Pulls RecordPreferences from the provider on each call; whether each repository gets the
	 * same store depends on that provider's scope.
	 */
	public SettingsRepository createRepository(){
		return new SettingsRepository(settingsStoreProvider.get());
	}

	public static SettingsRepositoryFactory create(Provider<RecordPreferences> settingsStoreProvider){
		return new SettingsRepositoryFactory(settingsStoreProvider);
	}
}
