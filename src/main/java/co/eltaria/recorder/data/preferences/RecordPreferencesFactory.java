package co.eltaria.recorder.data.preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link RecordPreferences}.
 */
public final class RecordPreferencesFactory implements Factory<RecordPreferences> {
    private final Provider<AppPreferences> provider;

    public RecordPreferencesFactory(Provider<AppPreferences> provider) {
        this.provider = provider;
    }

    /**
     * Every new instance runs the first-launch check, but the persisted flag keeps the record
     * method from being reset after the first time.
     */
    @Override
    public RecordPreferences get() {
        return new RecordPreferences(provider.get());
    }

    /**
     * Creates a factory for {@link RecordPreferences} backed by the given provider.
     */
    public static RecordPreferencesFactory create(Provider<AppPreferences> provider) {
        return new RecordPreferencesFactory(provider);
    }
}
