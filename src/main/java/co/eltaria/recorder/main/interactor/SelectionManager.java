package co.eltaria.recorder.main.interactor;

import a.b.d.i;
import a.b.j_2;

import co.eltaria.recorder.main.presentation.ui.ToggleState;
import co.eltaria.recorder.main.repository.RecordRepository;
import co.eltaria.recorder.models.CallDetails;

import com.d.b.b_2;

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
    private final b_2<List<CallDetails>> selectedItems;
    private final b_2<Integer> mode;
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
        selectedItems = b_2.b(new ArrayList<>());
        mode = b_2.b(Integer.valueOf(0));
    }

    // Type -1 passes every change and keeps the ui state in sync with the selection
    public j_2<List<CallDetails>> observeFilteredItems(int type) {
        return selectedItems.a((i<List<CallDetails>>) items -> matchesFilter(type))
                .b(list -> {
                    if (type == -1) {
                        updateUiState(list);
                    }
                });
    }

    public List<CallDetails> getSelectedItems() {
        return selectedItems.b();
    }

    /**
     * -1 matches any filter type. Any other type matches only the current filterType.
     */
    private boolean matchesFilter(int type) {
        return type == -1 || type == filterType;
    }

    public j_2<Integer> observeMode() {
        return mode;
    }

    public int getMode() {
        return mode.b().intValue();
    }

    public void setMode(int mode) {
        this.mode.a(Integer.valueOf(mode));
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
            mode.a(Integer.valueOf(1));
        } else {
            exitSelectionMode();
        }
    }

    public void setSearchMode(boolean enabled) {
        uiState.setSearchMode(enabled);
        if (enabled) {
            mode.a(Integer.valueOf(2));
        } else {
            mode.a(Integer.valueOf(0));
        }
    }

    public void clearSelection() {
        exitSelectionMode();
        selectedItems.a(new ArrayList<>());
    }

    /**
     * The mode falls back to 2 while search mode is on and to 0 otherwise.
     */
    public void exitSelectionMode() {
        uiState.setSelectionMode(false);
        if (uiState.getSearchMode()) {
            mode.a(Integer.valueOf(2));
        } else {
            mode.a(Integer.valueOf(0));
        }
    }

    /**
     * Changes a copy of the current list and sets the copy, so a delete still reading the old list
     * is not disturbed. contains and remove rely on CallDetails equality.
     */
    public void toggleSelection(CallDetails item) {
        List<CallDetails> items = new ArrayList<>(selectedItems.b());
        if (items.contains(item)) {
            items.remove(item);
        } else {
            items.add(item);
        }
        selectedItems.a(items);
    }

    /**
     * Only the sizes are compared: if they are equal, the selection is cleared instead. stores
     * must hold an entry for the current filterType.
     */
    public void selectAll() {
        List<CallDetails> list = new ArrayList<>(stores.get(filterType).getItems());
        if (selectedItems.b().size() == list.size()) {
            selectedItems.a(new ArrayList<>());
        } else {
            selectedItems.a(list);
        }
    }

    /**
     * All selected ids are collected into one list and passed to repository.delete in a single
     * call.
     */
    public a.b.b_2 deleteSelected(boolean byCloudRequest) {
        return j_2.a(selectedItems.b())
                .b(a.b.i.a_2.b())
                .d(CallDetails::getId)
                .g()
                .c(list -> repository.delete(list, byCloudRequest));
    }
}
