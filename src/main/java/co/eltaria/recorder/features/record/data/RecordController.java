package co.eltaria.recorder.features.record.data;

import a.b.b.c_2;
import a.b.f_2;
import a.b.j_2;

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
	private final com.d.b.c_2<RecordTime> statusRelay;
	private RecordMethod recorder;
	private c_2 timerSubscription;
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
		statusRelay = com.d.b.c_2.a();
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
		timerSubscription = f_2.a(0, 1000, TimeUnit.MILLISECONDS, a.b.i.a_2.c())
				.a(a.b.i.a_2.a())
				.a(RecordTickMapper.create(elapsedTimeMapper))
				.d()
				.a(this::publishState)
				.a(statusRelay, throwable -> ErrorReporter.logError("Timer", throwable));
	}

	private void stopTimer() {
		// Nothing to release before the first timer exists.
		if (timerSubscription == null) return;
		if (timerSubscription.b()) return;

		timerSubscription.a();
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

	public j_2<RecordTime> getStatusStream() {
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
