/*
 * Screen listing ignored contacts: onCreateView inflates the layout, binds the views and attaches
 * an IgnoreAdapter, and the presenter then pushes lists into showIgnoreList. The add button opens
 * a contact picker under request code 111, and onActivityResult passes the contacts picked for
 * that code to the presenter. A row's delete button removes its entry by number. The presenter
 * field is set from outside by IgnoreFragmentPresenterBinder, which gets the instance from
 * createPresenter.
 */
package co.eltaria.recorder.features.ignore.presentation.ui;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.ignore.model.ContactEntry;
import co.eltaria.recorder.features.ignore.presentation.list.IgnoreListView;
import co.eltaria.recorder.features.ignore.presentation.mvp.IgnorePresenter;
import co.eltaria.recorder.actions.BackPressListener;
import co.eltaria.recorder.utils.ViewVisibility;
import timber.log.Timber;

import java.util.List;

public class IgnoreFragment extends BaseProgressFragment implements BackPressListener, IgnoreListView, IgnoreAdapter.OnDeleteListener {
    private IgnoreAdapter adapter;
    @BindViews({R.id.empty_image, R.id.empty_text, R.id.empty_description})
    List<View> emptyView;
    @BindView(R.id.list)
    RecyclerView ignoreList;
    /**
     * Assigned by IgnoreFragmentPresenterBinder, which is why it is package-visible and never set
     * in this class.
     */
    IgnorePresenter presenter;
    private Unbinder unbinder;

    public static IgnoreFragment newInstance() {
        IgnoreFragment fragment = new IgnoreFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public IgnorePresenter createPresenter() {
        // Called by the presenter binder whenever it needs a presenter for this fragment.
        return DataComponentHolder.getIgnoreComponent().getPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fmt_ignore, container, false);
        // Kept so onDestroyView can release the bindings. The adapter is also created here, so
        // showIgnoreList needs the view to exist first.
        this.unbinder = ButterKnife.bind(this, root);
        setupRecyclerView();
        return root;
    }

    private void setupRecyclerView() {
        this.adapter = new IgnoreAdapter(this);
        this.ignoreList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.ignoreList.setAdapter(this.adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and button listeners once the view is gone; unbinding again
        // without a new onCreateView would throw.
        this.unbinder.unbind();
    }

    @OnClick
    public void onAddClicked() {
        // 111 must match the request code checked in onActivityResult, or the picked contacts are
        // dropped.
        this.presenter.openContactPicker(111);
    }

    @Override
    @OnClick
    public void onBackPressed() {
        // Both the system back action and the on-screen back button, wired in
        // IgnoreFragment_ViewBinding, end up here.
        this.presenter.showAdThenExit();
    }

    @Override
    public void showIgnoreList(List<ContactEntry> contactList) {
        // The empty views and the list are never shown together.
        ViewVisibility.setVisibility(this.emptyView, contactList.size() > 0 ? View.GONE : View.VISIBLE);
        this.ignoreList.setVisibility(contactList.size() <= 0 ? View.GONE : View.VISIBLE);
        this.adapter.updateContacts(contactList);
    }

    @Override
    public void onDelete(ContactEntry contactEntry) {
        // Entries are deleted by their number, not by the whole entry.
        this.presenter.deleteContact(contactEntry.getNumber());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("RESULT/ Ignore reqCode %s, resCode %s, data %s", requestCode, resultCode, data);
        // The extra is cast unchecked to a list of picked contacts, so the
        // sender must put exactly that.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("RESULT_CONTACT_DATA")) {
            List<com.onegravity.contactpicker.contact.Contact> contactList = (List) data.getSerializableExtra("RESULT_CONTACT_DATA");
            this.presenter.addContacts(contactList);
        }
    }
}
