package co.eltaria.recorder.features.ignore.domain;

import a.b.d.f_2;

import co.eltaria.recorder.mapper.IgnoreListMapper;

import java.util.List;

/**
 * The input must be a List that mapper.mapAll accepts; the cast is unchecked.
 */
final class ContactStoreMapper implements f_2 {

    private final IgnoreListMapper mapper;

    private ContactStoreMapper(IgnoreListMapper mapper) {
        this.mapper = mapper;
    }

    static f_2 create(IgnoreListMapper mapper) {
        return new ContactStoreMapper(mapper);
    }

    @Override
    public Object a(Object obj) {
        return mapper.mapAll((List) obj);
    }
}
