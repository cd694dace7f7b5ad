/*
 * Drives the cloud type dialog: once the first view attaches, it subscribes to the sync manager's
 * state stream and sends the router to the main screen when a non-zero state arrives. setCloudType
 * forwards the chosen type to the manager, and onDestroy disposes the subscription and resets the
 * shared cloud component.
 */
package co.eltaria.recorder.features.cloud.presentation.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.cloud.presentation.view.CloudTypeDialogView;
import co.eltaria.recorder.features.cloud.sync.CloudSyncManager;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;
import timber.log.Timber;

import javax.inject.Inject;

public class CloudStatusPresenter extends MvpPresenter<CloudTypeDialogView> {
    private final ActionCreator router;
    private final CloudSyncManager cloudManager;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Inject public CloudStatusPresenter(ActionCreator router, CloudSyncManager cloudManager) {
        this.router = router;
        this.cloudManager = cloudManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Subscription work runs on the io scheduler and results arrive on the main thread, so
        // onStatusChanged and the navigation run on the UI thread.
        Disposable stateSubscription = cloudManager.observeState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatusChanged);

        subscriptions.add(stateSubscription);
    }

    private void onStatusChanged(int status) {
        Timber.d("Setup cloud new state %s", status);
        // any state other than 0 ends the setup
        if (status != 0) {
            // Each non-zero value calls navigateTo again; nothing here stops a repeat.
            openMainScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the state subscription so no navigation fires after destruction.
        subscriptions.clear();
        DataComponentHolder.resetCloudComponent();
    }

    public void openMainScreen() {
        router.navigateTo("main");
    }

    public void onCloudTypeClick() {
        getViewState().showCloudTypeDialog();
    }

    public void setCloudType(int type) {
        cloudManager.selectCloudType(type);
    }
}
