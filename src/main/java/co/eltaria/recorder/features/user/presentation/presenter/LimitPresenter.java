/*
 * Presenter for the storage-limit screen. It passes back navigation to the injected ActionCreator
 * and asks BillingManager to start a purchase for the given Activity. When startPurchase returns
 * false, it dispatches the try-later error string id through ActionCreator instead.
 */
package co.eltaria.recorder.features.user.presentation.presenter;

import android.app.Activity;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.features.user.presentation.view.LimitView;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

public class LimitPresenter extends MvpPresenter<LimitView> {

    private final ActionCreator messenger;
    private final BillingManager billing;

    @Inject
    public LimitPresenter(ActionCreator messenger, BillingManager billing) {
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
    }

    public void goBack() {
        messenger.goBack();
    }

    public void startUpgrade(Activity activity) {
        // On a false result the error string id is dispatched. A true result needs no further
        // action here.
        if (!billing.startPurchase(activity)) {
            messenger.dispatchInt(R.string.try_later_error);
        }
    }
}
