package co.eltaria.recorder.features.record.data;

import com.jakewharton.rxrelay2.PublishRelay;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.features.record.model.RecordTime;
import co.eltaria.recorder.mapper.ElapsedTimeMapper;
import co.eltaria.recorder.utils.ErrorReporter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared controller owns the current recorder, the timer and the status relay.
 */
@Singleton
public class RecordController implements RecordListener {
	private final MediaRecorderMethod mediaRecorderMethod;
	private final AudioRecordMethod audioRecordMethod;
	private final RecordPreferences recordPreferences;
	private final ElapsedTimeMapper elapsedTimeMapper;
	private final PublishRelay<RecordTime> statusRelay;
	private RecordMethod recorder;
	private Disposable timerSubscription;
	private boolean started = false;

	@Inject
	public RecordController(RecordPreferences recordPreferences,
							AudioRecordMethod audioRecordMethod,
							MediaRecorderMethod mediaRecorderMethod,
							ElapsedTimeMapper elapsedTimeMapper) {
		this.recordPreferences = recordPreferences;
		this.audioRecordMethod = audioRecordMethod;
		this.elapsedTimeMapper = elapsedTimeMapper;
		this.mediaRecorderMethod = mediaRecorderMethod;
		statusRelay = PublishRelay.create();
		// Both methods report to this controller, so an error from either reaches onError, even
		// when the other one is the current recorder.
		audioRecordMethod.setErrorListener(this);
		mediaRecorderMethod.setErrorListener(this);
	}

	public void start() {
		// A call while already started is ignored, so start() never runs two recorders or two
		// timers at once.
		if (started) return;

		// The method is read from preferences on each start, so a changed setting applies to the
		// next recording.
		recorder = createRecorder();
		startRecorder();
	}

	private void startRecorder() {
		// The flag and the timer are set before the recorder starts, so a start that fails at once
		// leaves both cleared by its error handling.
		started = true;
		startTimer();
		recorder.start();
	}

	private void startTimer() {
		// Cancels any earlier timer first; otherwise a restart would leave two tick streams
		// publishing.
		stopTimer();
		// ticks every second, pushed to the recorder and the status stream
		timerSubscription = Flowable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.newThread())
				.observeOn(Schedulers.computation())
				.map(RecordTickMapper.create(elapsedTimeMapper))
				.onBackpressureLatest()
				.doOnNext(this::publishState)
				.subscribe(statusRelay, throwable -> ErrorReporter.logError("Timer", throwable));
	}

	private void stopTimer() {
		// Nothing to release before the first timer exists.
		if (timerSubscription == null) return;
		if (timerSubscription.isDisposed()) return;

		timerSubscription.dispose();
	}

	private void publishState(RecordTime recordTime) {
		if (recorder != null) {
			recorder.setProgress(recordTime);
		}
	}

	public void stop() {
		stopTimer();

		if (recorder != null) {
			recorder.stop();
		}

		started = false;
	}

	public void pause() {
		// Needs a prior start() or onStateChanged(1); until then recorder is null and this throws
		// NullPointerException.
		recorder.pause();
	}

	public void resume() {
		recorder.resume();
	}

	public boolean isRecording() {
		return recorder != null && recorder.isRecording();
	}

	public boolean isPaused() {
		return recorder != null && recorder.isPaused();
	}

	public Observable<RecordTime> getStatusStream() {
		return statusRelay;
	}

	public RecordMethod createRecorder() {
		// 1 selects audioRecordMethod; 0 and every other value fall back to mediaRecorderMethod.
		if (recordPreferences.getRecordMethod() == 1) {
			return audioRecordMethod;
		} else {
			// default
			return mediaRecorderMethod;
		}
	}

	@Override
	public void onError(Throwable t) {
		// An error while the current recorder still runs came from the other method and is
		// ignored. Otherwise the timer stops and the flag clears, so the next start() picks and
		// starts a recorder again.
		if (isRecording()) return;
		stopTimer();
		started = false;
	}

	@Override
	public void onStateChanged(int type) {
		if (type == 1) {
			// Always switches to mediaRecorderMethod and bypasses the started guard in start().
			recorder = mediaRecorderMethod;
			startRecorder();
		} else if (type == 0) {
			stop();
		}
	}

}
