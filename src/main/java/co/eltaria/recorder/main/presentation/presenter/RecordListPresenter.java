/*
 * Runs one record list page. On first attach it subscribes the view to its search store, whose
 * lists are already filtered by record type and query, and to selection changes for its record
 * type, both observed on the main thread. Share, play and info either toggle the item or act on it
 * depending on the shared mode, while the select tap always toggles. onDestroy clears both
 * subscriptions.
 */
package co.eltaria.recorder.main.presentation.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.R;
import co.eltaria.recorder.main.interactor.RecordSearchStore;
import co.eltaria.recorder.main.interactor.SelectionManager;
import co.eltaria.recorder.main.presentation.view.CallsListView;
import co.eltaria.recorder.models.AudioItem;
import co.eltaria.recorder.models.CallDetails;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class RecordListPresenter extends MvpPresenter<CallsListView> {

    /**
     * Selection lists reach this page only while SelectionManager's filter type equals this value;
     * for example, a page with type 1 receives nothing until setFilterType(1).
     */
    private final int recordType;
    private final ActionCreator router;
    private final SelectionManager selectionManager;
    private final RecordSearchStore searchStore;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Inject
    public RecordListPresenter(int recordType,
                              ActionCreator router,
                              SelectionManager selectionManager,
                              RecordSearchStore searchStore) {
        this.recordType = recordType;
        this.router = router;
        this.selectionManager = selectionManager;
        this.searchStore = searchStore;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        Observable<List<CallDetails>> observeList = searchStore.observeItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable records = observeList.subscribe(RecordsConsumer.create(getViewState()));

        Observable<List<CallDetails>> selectionObserver = selectionManager.observeFilteredItems(recordType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable selection = selectionObserver.subscribe(ItemsConsumer.create(getViewState()));

        subscriptions.add(records);
        subscriptions.add(selection);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    /**
     * Back on a list page only exits through the router, without the mode handling that
     * MainPresenter applies.
     */
    public void onBackPressed() {
        router.exit();
    }

    /**
     * While the mode is non-zero, a tap toggles the item instead of acting on it. Play
     * and info follow the same rule.
     */
    public void onShareClicked(CallDetails call) {
        if (selectionManager.getMode() != 0) {
            selectionManager.toggleSelection(call);
        } else {
            // In mode 0 the file at the record's path goes to the router together with the share
            // string resource.
            File file = new File(call.getFilePath());
            router.dispatchFile(file, R.string.share);
        }
    }

    public void onPlayClicked(CallDetails call) {
        int mode = selectionManager.getMode();
        if (mode != 0) {
            selectionManager.toggleSelection(call);
        } else {
            // AudioItem receives id, title, file path and length in that order.
            router.navigateTo("player", new AudioItem(call.getId(), call.getName(),
                    call.getFilePath(), call.getDuration()));
        }
    }

    public void onSelectClicked(CallDetails item) {
        // This toggles in every mode, including 0; with MainPresenter's -1 subscription active,
        // the first selected item switches the mode to 1.
        selectionManager.toggleSelection(item);
    }

    public void onInfoClicked(CallDetails item) {
        int mode = selectionManager.getMode();
        if (mode != 0) {
            selectionManager.toggleSelection(item);
        } else {
            // Info is opened by the call's number rather than by its record id.
            router.navigateTo("info", item.getNumber());
        }
    }
}
