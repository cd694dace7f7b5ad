package co.eltaria.recorder.main.interactor;

import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.main.presentation.ui.ToggleState;
import co.eltaria.recorder.main.repository.RecordRepository;
import co.eltaria.recorder.models.CallDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Selection state shared by all list pages: the selected items, a mode (0 default, 1 selection,
 * 2 search) and the filter type that decides which store selectAll reads.
 */
public class SelectionManager {

    private final RecordRepository repository;
    private final ToggleState uiState;
    private final Map<Integer, RecordSearchStore> stores;
    private final BehaviorRelay<List<CallDetails>> selectedItems;
    private final BehaviorRelay<Integer> mode;
    /**
     * Volatile so that a value set by setFilterType is seen by matchesFilter on whichever thread
     * emits. It starts at 2.
     */
    private volatile int filterType = 2;

    @Inject
    public SelectionManager(RecordRepository repository,
                            ToggleState uiState,
                            Map<Integer, RecordSearchStore> stores) {
        this.repository = repository;
        this.uiState = uiState;
        this.stores = stores;
        selectedItems = BehaviorRelay.createDefault(new ArrayList<>());
        mode = BehaviorRelay.createDefault(Integer.valueOf(0));
    }

    // Type -1 passes every change and keeps the ui state in sync with the selection
    public Observable<List<CallDetails>> observeFilteredItems(int type) {
        return selectedItems.filter(items -> matchesFilter(type))
                .doOnNext(list -> {
                    if (type == -1) {
                        updateUiState(list);
                    }
                });
    }

    public List<CallDetails> getSelectedItems() {
        return selectedItems.getValue();
    }

    /**
     * -1 matches any filter type. Any other type matches only the current filterType.
     */
    private boolean matchesFilter(int type) {
        return type == -1 || type == filterType;
    }

    public Observable<Integer> observeMode() {
        return mode;
    }

    public int getMode() {
        return mode.getValue().intValue();
    }

    public void setMode(int mode) {
        this.mode.accept(Integer.valueOf(mode));
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * A non-empty list sets the mode to 1. An empty list leaves selection mode through
     * exitSelectionMode.
     */
    private void updateUiState(List<CallDetails> list) {
        int listCount = list.size();
        boolean selected = listCount > 0;
        uiState.setSelectionMode(selected);
        if (selected) {
            mode.accept(Integer.valueOf(1));
        } else {
            exitSelectionMode();
        }
    }

    public void setSearchMode(boolean enabled) {
        uiState.setSearchMode(enabled);
        if (enabled) {
            mode.accept(Integer.valueOf(2));
        } else {
            mode.accept(Integer.valueOf(0));
        }
    }

    public void clearSelection() {
        exitSelectionMode();
        selectedItems.accept(new ArrayList<>());
    }

    /**
     * The mode falls back to 2 while search mode is on and to 0 otherwise.
     */
    public void exitSelectionMode() {
        uiState.setSelectionMode(false);
        if (uiState.getSearchMode()) {
            mode.accept(Integer.valueOf(2));
        } else {
            mode.accept(Integer.valueOf(0));
        }
    }

    /**
     * Changes a copy of the current list and sets the copy, so a delete still reading the old list
     * is not disturbed. contains and remove rely on CallDetails equality.
     */
    public void toggleSelection(CallDetails item) {
        List<CallDetails> items = new ArrayList<>(selectedItems.getValue());
        if (items.contains(item)) {
            items.remove(item);
        } else {
            items.add(item);
        }
        selectedItems.accept(items);
    }

    /**
     * Only the sizes are compared: if they are equal, the selection is cleared instead. stores
     * must hold an entry for the current filterType.
     */
    public void selectAll() {
        List<CallDetails> list = new ArrayList<>(stores.get(filterType).getItems());
        if (selectedItems.getValue().size() == list.size()) {
            selectedItems.accept(new ArrayList<>());
        } else {
            selectedItems.accept(list);
        }
    }

    /**
     * All selected ids are collected into one list and passed to repository.delete in a single
     * call.
     */
    public Completable deleteSelected(boolean deleteFromCloud) {
        return Observable.fromIterable(selectedItems.getValue())
                .subscribeOn(Schedulers.io())
                .map(CallDetails::getId)
                .toList()
                .flatMapCompletable(list -> repository.delete(list, deleteFromCloud));
    }
}
