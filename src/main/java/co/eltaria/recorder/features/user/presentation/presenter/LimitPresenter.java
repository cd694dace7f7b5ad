package co.eltaria.recorder.features.user.presentation.presenter;

import android.app.Activity;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.user.BillingManager;
import co.eltaria.recorder.features.user.presentation.view.LimitView;
import co.eltaria.recorder.actions.ActionCreator;

import com.a.a.f_2;

import javax.inject.Inject;

/**
 * Purchase start and back navigation are handled here; the view passes in the Activity and gets no
 * result back.
 */
public class LimitPresenter extends f_2<LimitView> {

    private final ActionCreator messenger;
    private final BillingManager billing;

    @Inject
    public LimitPresenter(ActionCreator messenger, BillingManager billing) {
        this.messenger = messenger;
        this.billing = billing;
    }

    @Override
    protected void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

    public void goBack() {
        messenger.goBack();
    }

    /**
     * If the purchase flow cannot start, the user sees the try-later error. When it does start,
     * nothing is dispatched.
     */
    public void startUpgrade(Activity activity) {
        if (!billing.startPurchase(activity)) {
            messenger.dispatchInt(R.string.try_later_error);
        }
    }
}
