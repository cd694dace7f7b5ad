/*
 * Adapts ElapsedTimeMapper to an RxJava Function, so RecordController's one-second interval timer
 * can turn each tick count into a RecordTime.
 */
package co.eltaria.recorder.features.record.data;

import io.reactivex.functions.Function;

import co.eltaria.recorder.features.record.model.RecordTime;
import co.eltaria.recorder.mapper.ElapsedTimeMapper;

final class RecordTickMapper implements Function<Long, RecordTime> {

	private final ElapsedTimeMapper mapper;

	private RecordTickMapper(ElapsedTimeMapper mapper) {
		this.mapper = mapper;
	}

	static Function<Long, RecordTime> create(ElapsedTimeMapper mapper) {
		return new RecordTickMapper(mapper);
	}


	@Override
	public RecordTime apply(Long tick) {
		// The tick starts at 0 and rises by one per second, and it is passed to the mapper
		// unchanged.
		return mapper.toRecordTime(tick);
	}
}
