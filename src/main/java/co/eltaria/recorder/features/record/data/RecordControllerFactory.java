package co.eltaria.recorder.features.record.data;

import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.mapper.ElapsedTimeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RecordController on every get() and caches nothing, so single-instance scope has to
 * come from whoever holds this factory.
 */
public final class RecordControllerFactory implements Factory {
	private final Provider<RecordPreferences> settingsStoreProvider;
	private final Provider<AudioRecordMethod> eventBusProvider;
	private final Provider<MediaRecorderMethod> phoneMonitorProvider;
	private final Provider<ElapsedTimeMapper> timeSourceProvider;

	@Override
	public Object get() {
		return createController();
	}

	public RecordControllerFactory(Provider<RecordPreferences> settingsStoreProvider, Provider<AudioRecordMethod> eventBusProvider, Provider<MediaRecorderMethod> phoneMonitorProvider, Provider<ElapsedTimeMapper> timeSourceProvider) {
		this.settingsStoreProvider = settingsStoreProvider;
		this.eventBusProvider = eventBusProvider;
		this.phoneMonitorProvider = phoneMonitorProvider;
		this.timeSourceProvider = timeSourceProvider;
	}

	public RecordController createController(){
		// Argument order must match the constructor: preferences, AudioRecordMethod,
		// MediaRecorderMethod, then the mapper. Each provider is called once per controller.
		return new RecordController(settingsStoreProvider.get(), eventBusProvider.get(), phoneMonitorProvider.get(), timeSourceProvider.get());
	}

	public static RecordControllerFactory create(Provider<RecordPreferences> settingsStoreProvider, Provider<AudioRecordMethod> eventBusProvider, Provider<MediaRecorderMethod> phoneMonitorProvider, Provider<ElapsedTimeMapper> timeSourceProvider){
		return new RecordControllerFactory(settingsStoreProvider, eventBusProvider, phoneMonitorProvider, timeSourceProvider);
	}
}
