/*
 * Shows one type of call list. newInstance stores the call type in the arguments, createPresenter
 * uses it to pick a RecordListPresenter, and onCreateView binds the layout and installs a
 * CallsAdapter with sticky day headers. The presenter drives the screen through showList and
 * updateSelectedList, while row taps, long presses and the back key are forwarded to it unchanged.
 * Views bound in onCreateView are released in onDestroyView.
 */
package co.eltaria.recorder.main.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.actions.BackPressListener;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.main.presentation.presenter.RecordListPresenter;
import co.eltaria.recorder.main.presentation.view.CallsListView;
import co.eltaria.recorder.models.CallDetails;
import co.eltaria.recorder.utils.ViewVisibility;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class CallsFragment extends BaseProgressFragment implements BackPressListener, CallsListView, CallsAdapter.CallActionListener {
    private CallsAdapter adapter;
    private Unbinder unbinder;

    @BindView(R.id.list)
    RecyclerView callsList;

    @BindViews({R.id.empty_text, R.id.empty_image})
    List<View> emptyView;

    /**
     * Not assigned in this class; every forwarding method below reads it.
     */
    RecordListPresenter presenter;

    public static CallsFragment newInstance(int type) {
        CallsFragment fragment = new CallsFragment();
        Bundle args = new Bundle();
        args.putInt("call_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public RecordListPresenter createPresenter() {
        Bundle args = getArguments();
        // -1 is the key used when no type argument was stored, for example when the fragment was
        // created without newInstance.
        int type = -1;
        if (args != null && args.containsKey("call_type")) {
            type = args.getInt("call_type");
        }
        return DataComponentHolder.getMainComponent().getPresenters().get(type);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_calls, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    private void setupList() {
        // The adapter starts empty; rows arrive later through showList.
        adapter = new CallsAdapter(this, new ArrayList<>());
        callsList.setLayoutManager(new LinearLayoutManager(getContext()));
        callsList.setAdapter(adapter);
        // The decoration reads header ids and header views from this same adapter, so it must wrap
        // the adapter set on the list.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        callsList.addItemDecoration(headersDecor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the bound views are cleared once the view hierarchy is torn down.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void showList(List<CallDetails> calls) {
        // Exactly one side is visible: an empty list hides the RecyclerView and shows both empty
        // views, and any rows do the reverse.
        ViewVisibility.setVisibility(emptyView, calls.size() > 0 ? View.GONE : View.VISIBLE);
        callsList.setVisibility(calls.size() > 0 ? View.VISIBLE : View.GONE);
        adapter.updateCalls(calls);
    }

    @Override
    public void updateSelectedList(List<CallDetails> calls) {
        adapter.updateSelectedCalls(calls);
    }

    @Override
    public void onPlayClicked(CallDetails call) {
        presenter.onPlayClicked(call);
    }

    @Override
    public void onShareClicked(CallDetails call) {
        presenter.onShareClicked(call);
    }

    @Override
    public boolean onSelectClicked(CallDetails call) {
        presenter.onSelectClicked(call);
        // Always reports the long press as consumed, so no click follows it.
        return true;
    }

    @Override
    public void onInfoClicked(CallDetails call) {
        presenter.onInfoClicked(call);
    }
}
