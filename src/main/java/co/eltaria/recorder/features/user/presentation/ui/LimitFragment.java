/*
 * Fragment for the storage-limit screen. It inflates fmt_limit, binds the progress circle and two
 * click handlers with ButterKnife, and forwards back and upgrade clicks to LimitPresenter. The
 * presenter comes from the user component in DataComponentHolder via createPresenter and is
 * written into the package-private field from outside. The Unbinder created in onCreateView is
 * released in onDestroyView, so each view creation needs exactly one matching destroy.
 */
package co.eltaria.recorder.features.user.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.components.CircleProgressPercent;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.user.presentation.presenter.LimitPresenter;
import co.eltaria.recorder.features.user.presentation.view.LimitView;
import co.eltaria.recorder.actions.BackPressListener;
import timber.log.Timber;

public class LimitFragment extends BaseProgressFragment implements BackPressListener, LimitView {

    /**
     * Not private, because LimitFragmentPresenterBinder assigns this field directly.
     */
    LimitPresenter presenter;
    @BindView(R.id.storage_circle) CircleProgressPercent progressLimit;

    private Unbinder unbinder;

    public static LimitFragment newInstance() {
        LimitFragment fragment = new LimitFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    public LimitPresenter createPresenter() {
        return DataComponentHolder.getUserComponent().getLimitPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_limit, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeated on every resume, not just the first. progressLimit is non-null here because
        // onCreateView binds it before onResume runs.
        progressLimit.updateProgress(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the click listeners and nulls progressLimit. A second unbind throws, so this
        // must run once per onCreateView.
        unbinder.unbind();
    }

    @OnClick
    @Override
    public void onBackPressed() {
        presenter.goBack();
    }

    @OnClick
    public void onUpgradeClicked() {
        Timber.d("UPGRADE");
        // getActivity() can be null once the fragment is detached, and that value is passed to the
        // presenter as is.
        presenter.startUpgrade(getActivity());
    }
}
