/*
 * Reads and writes the settings screen's three values through RecordPreferences. load() builds a
 * SettingsState when subscribed, and the setters write each value straight to the store.
 */
package co.eltaria.recorder.features.settings.repository;

import io.reactivex.Single;

import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.features.settings.model.SettingsState;

import javax.inject.Inject;

public class SettingsRepository {

    private final RecordPreferences settingsStore;

    @Inject
    public SettingsRepository(RecordPreferences settingsStore) {
        this.settingsStore = settingsStore;
    }

    public Single<SettingsState> load() {
        // Wraps the store rather than the values, so the reads in map happen at subscription time,
        // on the io thread the presenter subscribes on.
        return Single.just(settingsStore)
                .map(s -> new SettingsState(s.isIncoming(), s.isOutgoing(), s.getRecordMethod()));
    }

    public void setIncoming(boolean checked) {
        settingsStore.setIncoming(checked);
    }

    public void setOutgoing(boolean checked) {
        settingsStore.setOutgoing(checked);
    }

    public void setRecordMethod(int method) {
        // Writes the method code that RecordController.createRecorder reads when recording starts.
        settingsStore.setRecordMethod(method);
    }
}
