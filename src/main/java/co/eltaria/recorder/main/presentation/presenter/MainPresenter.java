/*
 * Drives the main screen from the shared SelectionManager. On first attach it subscribes the view
 * to the selection size, the mode and the premium progress, each observed on the main thread, then
 * opens the limit screen or shows the rate prompt depending on hasAccess. Back and main-action
 * clicks branch on the current mode, the search query is pushed to every RecordSearchStore in the
 * stores map, and deletes go through SelectionManager and always end with the selection cleared.
 * onDestroy resets the main component holder and clears the first-attach subscriptions.
 */
package co.eltaria.recorder.main.presentation.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.preferences.CloudPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.RateUsHelper;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.main.interactor.RecordSearchStore;
import co.eltaria.recorder.main.interactor.SelectionManager;
import co.eltaria.recorder.main.presentation.view.MainView;
import co.eltaria.recorder.models.CallDetails;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;
import timber.log.Timber;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for the main screen. It drives the title, mode and limit from SelectionManager and
 * premiumChecker, and it routes clicks by the mode.
 */
public class MainPresenter extends MvpPresenter<MainView> {

    private final ActionCreator router;
    private final SelectionManager selectionManager;
    /**
     * onSearchQueryChanged sets the same query on every store in this map.
     */
    private final Map<Integer, RecordSearchStore> stores;
    private final RecordPreferences preferences;
    private final CloudPreferences cloudPreferences;
    private final UpgradeManager premiumChecker;
    private final BillingManager billingManager;
    private final RateUsHelper reviewHelper;
    /**
     * Holds the three subscriptions made on first attach until onDestroy clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

	@Inject
	public MainPresenter(ActionCreator router,
						 SelectionManager selectionManager,
						 Map<Integer, RecordSearchStore> stores,
						 RecordPreferences preferences,
						 CloudPreferences cloudPreferences,
						 UpgradeManager premiumChecker,
						 BillingManager billingManager,
						 RateUsHelper reviewHelper) {
        this.router = router;
        this.selectionManager = selectionManager;
        this.stores = stores;
        this.preferences = preferences;
        this.cloudPreferences = cloudPreferences;
        this.premiumChecker = premiumChecker;
        this.billingManager = billingManager;
        this.reviewHelper = reviewHelper;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        Timber.d("MAIN/ First attach");

        // -1 passes every selection change. This subscription also runs updateUiState in
        // SelectionManager, so the mode follows the selection. The title receives the list size.
        Observable<Integer> titleUpdate = selectionManager.observeFilteredItems(-1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(List::size);
        Disposable titleSubscription = titleUpdate.subscribe(UpdateTitleConsumer.create(getViewState()));
        // updateUiState accepts mode 1 on each selection change, so distinctUntilChanged turns
        // selections of one, two and three items into a single mode callback.
        Observable<Integer> modeUpdate = selectionManager.observeMode()
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable modeSubscription = modeUpdate.subscribe(ToggleModeConsumer.create(getViewState()));
        // Premium progress also drops repeated values before UpdateLimitConsumer passes them to
        // the view.
        Observable<Integer> limitUpdate = premiumChecker.observeProgress()
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable limitSubscription = limitUpdate.subscribe(UpdateLimitConsumer.create(getViewState()));

        disposables.add(limitSubscription);
        disposables.add(titleSubscription);
        disposables.add(modeSubscription);

        // The second argument is true on first attach and false when setRecordEnabled changes the
        // setting.
        getViewState().toggleRecordButton(preferences.isAll(), true);

        // Only users with access see the rate prompt here; without access the limit screen opens
        // instead.
        if (!premiumChecker.hasAccess()) {
            router.navigateTo("limit reached");
        } else {
            getViewState().showRateUs();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("MAIN/ Destroy");
        DataComponentHolder.resetMainComponent();
        // clear disposes the title, mode and limit subscriptions while leaving the container
        // usable.
        disposables.clear();
    }

    /**
     * Mode 1 clears the selection. Mode 2 turns search mode off and clears the search. Any
     * other mode calls router.exit.
     */
    public void onBackPressed() {
        int mode = selectionManager.getMode();
        if (mode == 1) {
            selectionManager.clearSelection();
        } else if (mode == 2) {
            // setSearchMode(false) puts the mode back to 0, so the next back press reaches
            // router.exit.
            selectionManager.setSearchMode(false);
            // An empty query makes each store's filter return its full list, so every page shows
            // all its records again.
            onSearchQueryChanged("");
        } else {
            router.exit();
        }
    }

    public void onIgnoreClick() {
        router.navigateTo("ignore");
    }

    public void onUpgradeClick() {
        router.dispatchKeyValue("upgrade dialog", null);
    }

    public void onSettingsClick() {
        router.navigateTo("settings");
    }

    public void onDeleteRequested(boolean deleteFromCloud) {
        // doFinally clears the selection after success and after an error, which also moves the
        // mode back through exitSelectionMode.
        selectionManager.deleteSelected(deleteFromCloud)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ClearSelectionAction.create(selectionManager))
                .subscribe(this::showRecordsDeleted, this::onError);
    }

    private void showRecordsDeleted() {
        router.dispatchInt(R.string.records_deleted);
    }

    /**
     * Failures are logged and sent to Crashlytics; the user sees no message for them.
     */
    private void onError(Throwable throwable) {
        Timber.e(throwable);
        com.crashlytics.android.Crashlytics.logException(throwable);
    }

    public void onSearchClick() {
        selectionManager.setSearchMode(true);
    }

    /**
     * Mode 0 enters selection mode by setting 1. In mode 1, a non-empty selection asks for
     * delete confirmation and an empty one leaves selection mode. Mode 2 does nothing.
     */
    public void onMainActionClick() {
        int mode = selectionManager.getMode();
        if (mode == 0) {
            selectionManager.setMode(1);
        } else if (mode == 1) {
            int selectedCount = selectionManager.getSelectedItems().size();
            if (selectedCount > 0) {
                // For example, three selected items with one synced and a non-zero cloud storage
                // type make the dialog offer cloud deletion.
                getViewState().showDeleteDialog(hasCloudRecordings());
            } else {
                // This is mode 1 with nothing selected, so clearSelection only leaves selection
                // mode and resets the empty list.
                selectionManager.clearSelection();
            }
        }
    }

    /**
     * Cloud storage type 0 always gives false. Otherwise the result is true as soon as any
     * selected item is synced.
     */
    private boolean hasCloudRecordings() {
        if (cloudPreferences.getCloudStorageType() == 0) return false;
        boolean deleteFromCloud = false;
        for (CallDetails item : selectionManager.getSelectedItems()) {
            if (item.isSynced()) {
                deleteFromCloud = true;
                break;
            }
        }
        return deleteFromCloud;
    }

    public void onSelectAllClicked() {
        selectionManager.selectAll();
    }

    /**
     * The filter type picks the store that selectAll copies and the list page that receives
     * selection changes through observeFilteredItems.
     */
    public void setFilterType(int filter) {
        selectionManager.setFilterType(filter);
    }

    public void onSearchQueryChanged(String query) {
        // Each store with a loaded list re-emits it, so all pages refilter at once, not only the
        // current page.
        for (RecordSearchStore item : stores.values()) {
            item.setQuery(query);
        }
    }

    public void setRecordEnabled(boolean enabled) {
        // The setting is saved before the button is updated with the same value.
        preferences.setAll(enabled);
        getViewState().toggleRecordButton(enabled, false);
    }

    public void onCloudSettingsClick() {
        router.navigateTo("cloud_settings");
    }

    public void onUpgradeBannerClick() {
        // Same dispatch as onUpgradeClick, so both entry points lead to the one upgrade dialog
        // key.
        router.dispatchKeyValue("upgrade dialog", null);
    }

    public void onPurchaseClick(Activity activity) {
        // A false result means the purchase flow did not start, so a try later message is shown.
        if (!billingManager.startPurchase(activity)) {
            router.dispatchInt(R.string.try_later_error);
        }
    }

    public void requestReview(FragmentActivity activity) {
        reviewHelper.showNow(activity);
    }

    public void showReviewDialog(FragmentActivity activity) {
        reviewHelper.showEveryFifth(activity);
    }

}
