package co.eltaria.recorder.main.interactor;

import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Observable;

import co.eltaria.recorder.main.repository.RecordRepository;
import co.eltaria.recorder.mapper.CallItemMapper;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.models.CallDetails;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the records of one type and applies the current name query each time the list is read or
 * observed, so the stored list itself stays unfiltered.
 */
public class RecordSearchStore {

    private String query = "";
    private final int type;
    private final RecordRepository repository;
    private final CallItemMapper mapper;
    private final BehaviorRelay<List<CallDetails>> items;

    public RecordSearchStore(int type, RecordRepository repository, CallItemMapper mapper) {
        this.type = type;
        this.repository = repository;
        this.mapper = mapper;
        items = BehaviorRelay.create();
        // Loading starts in the constructor, so the store begins filling as soon as it is created.
        loadRecords();
    }

    private void loadRecords() {
        repository.getAll()
                .map(this::convertByType)
                .subscribe(items, Timber::e);
    }

    /**
     * A null or empty query returns the input list itself. Otherwise a new list is built of items
     * whose lowercased name contains the lowercased query.
     */
    private List<CallDetails> filterByQuery(List<CallDetails> rawList) {
        if (query == null || query.length() == 0) {
            return rawList;
        } else {
            List<CallDetails> list = new ArrayList<>();
            for (CallDetails item : rawList) {
                if (item.getName().toLowerCase().contains(query.toLowerCase())) {
                    list.add(item);
                }
            }
            return list;
        }
    }

    public Observable<List<CallDetails>> observeItems() {
        return items.map(this::filterByQuery);
    }

    public List<CallDetails> getItems() {
        return filterByQuery(items.getValue());
    }

    // Type 0 keeps every record, any other type keeps only matching records
    private List<CallDetails> convertByType(List<CallDb> calls) {
        List<CallDetails> list = new ArrayList<>();
        for (CallDb item : calls) {
            if (type == 0 || type == item.getType()) {
                list.add(mapper.map(item));
            }
        }
        return list;
    }

    public void setQuery(String query) {
        this.query = query;
        // The filter runs on the way out, so the unchanged list is passed back through items and
        // only the new query changes what observers receive. Before the first load there is no
        // list yet; the query then applies when the load emits.
        if (items.getValue() != null) {
            items.accept(items.getValue());
        }
    }

}
