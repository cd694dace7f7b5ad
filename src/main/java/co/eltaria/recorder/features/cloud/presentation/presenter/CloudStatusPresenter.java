package co.eltaria.recorder.features.cloud.presentation.presenter;

import a.b.b.b_2;
import a.b.b.c_2;

import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.cloud.presentation.view.CloudTypeDialogView;
import co.eltaria.recorder.features.cloud.sync.CloudSyncManager;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;
import timber.log.Timber;

import javax.inject.Inject;

/**
 * Setup screen presenter: it watches the cloud state and moves to the main screen once any state
 * other than 0 arrives.
 */
public class CloudStatusPresenter extends MvpPresenter<CloudTypeDialogView> {
    private final ActionCreator router;
    private final CloudSyncManager cloudManager;

    private final b_2 subscriptions = new b_2();

    @Inject public CloudStatusPresenter(ActionCreator router, CloudSyncManager cloudManager) {
        this.router = router;
        this.cloudManager = cloudManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        c_2 stateSubscription = cloudManager.observeState()
                .b(a.b.i.a_2.b())
                .a(a.b.a.b.a_2.a())
                .d(this::onStatusChanged);

        subscriptions.a(stateSubscription);
    }

    private void onStatusChanged(int status) {
        // Every state is logged, including 0.
        Timber.d("Setup cloud new state %s", status);
        // any state other than 0 ends the setup
        if (status != 0) {
            openMainScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same teardown order as CloudSettingsPresenter, including the data component release.
        subscriptions.c();
        DataComponentHolder.resetCloudComponent();
    }

    public void openMainScreen() {
        router.navigateTo("main");
    }

    public void onCloudTypeClick() {
        getViewState().showCloudTypeDialog();
    }

    /**
     * Navigation happens only in onStatusChanged, never directly from this call.
     */
    public void setCloudType(int type) {
        cloudManager.selectCloudType(type);
    }
}
