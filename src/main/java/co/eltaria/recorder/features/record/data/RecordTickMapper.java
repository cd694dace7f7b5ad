package co.eltaria.recorder.features.record.data;

import a.b.d.f_2;

import co.eltaria.recorder.features.record.model.RecordTime;
import co.eltaria.recorder.mapper.ElapsedTimeMapper;

/**
 * Turns each tick count into a RecordTime through the injected mapper.
 */
final class RecordTickMapper implements f_2<Long, RecordTime> {

	private final ElapsedTimeMapper clock;

	private RecordTickMapper(ElapsedTimeMapper clock) {
		this.clock = clock;
	}

	static f_2<Long, RecordTime> create(ElapsedTimeMapper clock) {
		return new RecordTickMapper(clock);
	}


	@Override
	public RecordTime a(Long o) {
		// Input must be a Long; anything else throws ClassCastException.
		Long tick = (Long) o;
		return clock.toRecordTime(tick);
	}
}
