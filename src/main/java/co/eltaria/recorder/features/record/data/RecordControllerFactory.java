/*
 * Builds RecordController instances for dependency injection from four providers. get() and
 * createController() both construct a new controller with freshly pulled dependencies, and the
 * static create() only wraps the providers. The argument order matches RecordController's
 * constructor: preferences, audio method, media-recorder method, elapsed-time mapper.
 */
package co.eltaria.recorder.features.record.data;

import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.mapper.ElapsedTimeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordControllerFactory implements Factory {
	private final Provider<RecordPreferences> recordPreferencesProvider;
	private final Provider<AudioRecordMethod> audioRecordMethodProvider;
	private final Provider<MediaRecorderMethod> mediaRecorderMethodProvider;
	private final Provider<ElapsedTimeMapper> elapsedTimeMapperProvider;

	/**
	 * Returns the result of createController(), so each call yields a new RecordController.
	 */
	@Override
	public Object get() {
		return createController();
	}

	public RecordControllerFactory(Provider<RecordPreferences> recordPreferencesProvider, Provider<AudioRecordMethod> audioRecordMethodProvider, Provider<MediaRecorderMethod> mediaRecorderMethodProvider, Provider<ElapsedTimeMapper> elapsedTimeMapperProvider) {
		this.recordPreferencesProvider = recordPreferencesProvider;
		this.audioRecordMethodProvider = audioRecordMethodProvider;
		this.mediaRecorderMethodProvider = mediaRecorderMethodProvider;
		this.elapsedTimeMapperProvider = elapsedTimeMapperProvider;
	}

	/**
	 * Calls get() once on each provider per call; whether those dependencies are shared depends on
	 * how the providers are scoped.
	 */
	public RecordController createController(){
		return new RecordController(recordPreferencesProvider.get(), audioRecordMethodProvider.get(), mediaRecorderMethodProvider.get(), elapsedTimeMapperProvider.get());
	}

	/**
	 * Only wraps the four providers; nothing is built until get() or createController() runs.
	 */
	public static RecordControllerFactory create(Provider<RecordPreferences> recordPreferencesProvider, Provider<AudioRecordMethod> audioRecordMethodProvider, Provider<MediaRecorderMethod> mediaRecorderMethodProvider, Provider<ElapsedTimeMapper> elapsedTimeMapperProvider){
		return new RecordControllerFactory(recordPreferencesProvider, audioRecordMethodProvider, mediaRecorderMethodProvider, elapsedTimeMapperProvider);
	}
}
