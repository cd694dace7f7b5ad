/*
 * Presenter behind the upgrade dialog. startUpgrade hands the Activity to
 * BillingManager.startPurchase and dispatches the try-later error string id through ActionCreator
 * when that returns false. When the presenter is destroyed, it also resets the user component in
 * DataComponentHolder, which is the component UpgradeDialogFragment.createPresenter obtains this
 * presenter from.
 */
package co.eltaria.recorder.features.user.presentation.presenter;

import android.app.Activity;

import co.eltaria.recorder.R;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.features.user.presentation.view.UpgradeView;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

public class UpgradePresenter extends MvpPresenter<UpgradeView> {

    private final ActionCreator messenger;
    private final BillingManager billing;

    @Inject
    public UpgradePresenter(ActionCreator messenger, BillingManager billing) {
        this.messenger = messenger;
        this.billing = billing;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() on every call. Unlike LimitPresenter, this presenter also resets
        // the user component here.
        DataComponentHolder.resetUserComponent();
    }

    public void startUpgrade(Activity activity) {
        // The activity is passed unchanged to BillingManager. Only a false return produces the
        // retry message.
        if (!billing.startPurchase(activity)) {
            messenger.dispatchInt(R.string.try_later_error);
        }
    }
}
