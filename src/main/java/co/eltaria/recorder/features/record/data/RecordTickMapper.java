package co.eltaria.recorder.features.record.data;

import a.b.d.f_2;

import co.eltaria.recorder.features.record.model.RecordTime;
import co.eltaria.recorder.mapper.ElapsedTimeMapper;

/**
 * Turns each tick count into a RecordTime through the injected mapper.
 */
final class RecordTickMapper implements f_2<Long, RecordTime> {

	private final ElapsedTimeMapper mapper;

	private RecordTickMapper(ElapsedTimeMapper mapper) {
		this.mapper = mapper;
	}

	static f_2<Long, RecordTime> create(ElapsedTimeMapper mapper) {
		return new RecordTickMapper(mapper);
	}


	@Override
	public RecordTime a(Long tick) {
		return mapper.toRecordTime(tick);
	}
}
