/*
 * Presenter for the ignore-list screen that turns view actions into interactor calls. On first
 * attach it subscribes to the sorted entries and pushes each list to the view state. Delete and
 * add run on the io scheduler and report success through router messages on the main thread;
 * failures are only logged. Exiting may go through an interstitial ad first, and onDestroy resets
 * the ignore component and drops the list subscription.
 */
package co.eltaria.recorder.features.ignore.presentation.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.analytics.CompositeAnalytics;
import co.eltaria.recorder.data.support.InterstitialAds;
import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.ignore.domain.IgnoreInteractor;
import co.eltaria.recorder.features.ignore.presentation.list.IgnoreListView;

import com.arellomobile.mvp.MvpPresenter;
import com.appbid.AppBid;
import com.onegravity.contactpicker.contact.Contact;
import timber.log.Timber;

import java.util.List;

import javax.inject.Inject;

public class IgnorePresenter extends MvpPresenter<IgnoreListView> {

    /**
     * Holds only the list subscription from onFirstViewAttach(), so onDestroy() can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final ActionCreator router;
    private final IgnoreInteractor interactor;
    private final CompositeAnalytics analytics;
    private final InterstitialAds adManager;

    @Inject
    public IgnorePresenter(ActionCreator router,
                           IgnoreInteractor interactor,
                           CompositeAnalytics analytics,
                           InterstitialAds adManager) {
        this.router = router;
        this.interactor = interactor;
        this.analytics = analytics;
        this.adManager = adManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // The list stays subscribed until onDestroy() clears the container.
        Disposable disposable = interactor.getIgnoredContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowListConsumer.create(getViewState()), Timber::e);

        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataComponentHolder.resetIgnoreComponent();
        // clear() disposes the list subscription so no later emission reaches the view, and it
        // leaves the container usable.
        disposables.clear();
    }

    public void showAdThenExit() {
        // The close listener is registered before the ad is shown, so closing the ad reaches
        // AdListenerAdapter and exits. When no ad can be shown, the router exits at once.
        AppBid.setAdListener(adManager.createAdListener(AdListenerAdapter.create(router)));
        if (adManager.canShow()) {
            adManager.showAd();
        } else {
            router.exit();
        }
    }

    public void deleteContact(String number) {
        // A deletion that removes no rows reaches Timber::e through the error from checkRemoved,
        // so no message is shown.
        interactor.removeNumber(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDeletedMessage, Timber::e);
    }

    private void showDeletedMessage() {
        router.dispatchInt(R.string.deleted_successfully);
    }

    public void openContactPicker(int requestCode) {
        router.navigateTo("select_contact", requestCode);
    }

    public void addContacts(List<Contact> selectedContacts) {
        // An empty selection returns before any insert, message or analytics event.
        if (selectedContacts.size() == 0) return;

        interactor.addContacts(selectedContacts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAddedMessage, Timber::e);
    }

    private void showAddedMessage(int count) {
        // Only a count above 1 picks the plural string: 3 gives contacts_added, while 1, and also
        // 0, give contact_added.
        if (count > 1) {
            router.dispatchInt(R.string.contacts_added);
        } else {
            router.dispatchInt(R.string.contact_added);
        }

        analytics.trackIgnoreAdded();
    }

}
