/*
 * Runs the main screen as a Moxy view. It builds three CallsFragment pages and passes page
 * changes, search text, drawer taps and record-switch changes to MainPresenter. It applies the
 * presenter's commands back to its views. MainFragmentPresenterBinder fills the presenter field
 * through providePresenter, and onViewCreated already calls into it. Search text goes through a
 * fragment-level PublishSubject to SearchQueryConsumer. The subscription to that subject lives
 * with the view: it is made in onViewCreated and disposed in onDestroyView. toggleMode switches
 * whole groups of views at once, and updateLimit also shows or hides the upgrade rows.
 */
package co.eltaria.recorder.main.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.actions.BackPressListener;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.components.CircleProgressPercent;
import co.eltaria.recorder.components.LockViewPager;
import co.eltaria.recorder.data.support.RateUsHelper;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.main.presentation.presenter.MainPresenter;
import co.eltaria.recorder.main.presentation.view.MainView;
import co.eltaria.recorder.utils.ViewVisibility;

import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

/**
 * The main screen: three pages of recordings (0 all, 1 incoming, 2 outgoing), the top bar whose
 * mode follows the selection manager's mode (0 default, 1 selection, 2 search) and the drawer.
 */
public class MainFragment extends BaseProgressFragment implements MainView, BackPressListener {
    ViewGroup root;
    LockViewPager viewPager;
    TabLayout tabs;
    TextView title;
    AppCompatEditText searchView;
    DrawerLayout drawerLayout;
    View btnMenu;
    View btnBack;
    View btnUpgrade;
    View btnDelete;
    SwitchButton btnSwitchACR;
    CircleProgressPercent recordLimit;
    /**
     * These lists are switched as groups: toggleMode shows defaultViews only in mode 0,
     * deleteViews only in mode 1 and searchViews only in mode 2, while updateLimit hides
     * upgradePremiumViews when the limit is -2.
     */
    List<View> deleteViews;
    List<View> searchViews;
    List<View> defaultViews;
    List<View> upgradePremiumViews;
    /**
     * Shown as the title when nothing is selected; deleteTitle heads the dialog built by
     * showDeleteDialog.
     */
    String appName;
    String deleteTitle;

    /**
     * Handed to the pager through setLockState in onViewCreated.
     */
    @Inject
    ToggleState toggleState;
    @Inject
    RateUsHelper rateUsHelper;

    /**
     * Package-private so MainFragmentPresenterBinder can assign it.
     */
    MainPresenter presenter;

    private Unbinder unbinder;
    /**
     * Carries every edit of the search field. It is created with the fragment, so it outlives each
     * view, while the subscription to it is made per view and disposed with that view.
     */
    private final PublishSubject<String> searchQueries = PublishSubject.create();
    private Disposable searchSubscription;

    /**
     * Sets an empty argument bundle, so getArguments does not return null for instances made here.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Called by MainFragmentPresenterBinder when Moxy needs a new presenter; it comes from the
     * same main component held by DataComponentHolder that injects this fragment.
     */
    public MainPresenter providePresenter() {
        return DataComponentHolder.getMainComponent().getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so toggleState and rateUsHelper are already set
        // while the base class's onCreate runs.
        DataComponentHolder.getMainComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page positions double as filter types, because the listener below sends the position
        // straight to setFilterType. Reordering this array changes which filter each tab applies.
        Fragment[] pages = {CallsFragment.newInstance(0), CallsFragment.newInstance(1), CallsFragment.newInstance(2)};
        viewPager.setLockState(toggleState);
        // All three pages stay alive, so their cached presenters are never destroyed and re-used.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), pages, getResources().getStringArray(R.array.tab_titles)));
        tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.setFilterType(position);
            }
        });
        // The listener fires only on later page changes, not for the page already shown, so the
        // current item is sent once by hand.
        presenter.setFilterType(viewPager.getCurrentItem());

        // Subscribed before the watcher is added, because a PublishSubject drops items sent while
        // it has no subscriber.
        searchSubscription = searchQueries.subscribe(SearchQueryConsumer.create(presenter));
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole text after each edit. This includes the empty string when
                // toggleMode clears the field on returning to mode 0.
                searchQueries.onNext(s.toString());
            }
        });

        recordLimit.setCircleProgressPercentListener(new CircleProgressPercent.ProgressListener() {
            @Override
            public void onUpgradeClick() {
                // The ring's two taps go to different presenter calls: the upgrade part starts a
                // purchase with the host activity, and the progress part calls
                // onUpgradeBannerClick.
                presenter.onPurchaseClick(getActivity());
            }

            @Override
            public void onProgressClick() {
                presenter.onUpgradeBannerClick();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subject belongs to the fragment and survives the view. Without disposing here, each
        // re-created view would add another subscriber, and every query would reach the presenter
        // once per past view.
        searchSubscription.dispose();
        unbinder.unbind();
    }

    void onMenuClicked() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does the presenter get the
        // back press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            presenter.onBackPressed();
        }
    }

    /**
     * Like the other drawer actions below, this closes the drawer before handing the tap to the
     * presenter.
     */
    void onUpgradeClicked() {
        drawerLayout.closeDrawers();
        presenter.onUpgradeClick();
    }

    void onDeleteClicked() {
        presenter.onMainActionClick();
    }

    void onRecordToggled(CompoundButton button, boolean checked) {
        presenter.setRecordEnabled(checked);
    }

    void onSearchClicked() {
        presenter.onSearchClick();
    }

    void onSelectAllClicked() {
        presenter.onSelectAllClicked();
    }

    void onAllClicked() {
        drawerLayout.closeDrawers();
        // Selecting page 0 fires onPageSelected, which sets filter 0. If page 0 is already current
        // the pager reports no change, and nothing is sent.
        viewPager.setCurrentItem(0);
    }

    void onIgnoreClicked() {
        drawerLayout.closeDrawers();
        presenter.onIgnoreClick();
    }

    void onRateClicked() {
        drawerLayout.closeDrawers();
        presenter.requestReview(getActivity());
    }

    void onSyncClicked() {
        drawerLayout.closeDrawers();
        presenter.onCloudSettingsClick();
    }

    void onSettingsClicked() {
        drawerLayout.closeDrawers();
        presenter.onSettingsClick();
    }

    /**
     * Receives the number of selected recordings; with none the app name is shown.
     */
    @Override
    public void updateTitle(int count) {
        // For example, 3 selected shows "3", while 0 or a negative count shows appName.
        title.setText(count > 0 ? String.valueOf(count) : appName);
    }

    /**
     * With recordings synced to the cloud, the dialog asks whether to delete the cloud copies too.
     */
    @Override
    public void showDeleteDialog(boolean hasCloud) {
        // A one-element array lets the lambdas, which need effectively final captures, share and
        // change the checkbox state. It stays false when hasCloud is false, so onDeleteRequested
        // then gets false.
        boolean[] fromCloud = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(deleteTitle)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialog, which) -> presenter.onDeleteRequested(fromCloud[0]));
        if (hasCloud) {
            // Passing fromCloud as the checked array starts the box unticked, and the listener
            // writes each tick back into the same slot.
            builder.setMultiChoiceItems(new String[]{getString(R.string.delete_from_cloud)}, fromCloud,
                    (dialog, which, isChecked) -> fromCloud[0] = isChecked);
        }
        builder.show();
    }

    /**
     * Only a change is applied; a change also runs onRecordToggled, which stores the same value.
     */
    @Override
    public void toggleRecordButton(boolean recordEnabled, boolean firstAttach) {
        if (btnSwitchACR.isChecked() != recordEnabled) {
            btnSwitchACR.setChecked(recordEnabled);
        }
    }

    @Override
    public void toggleMode(int mode) {
        // Each group is visible in exactly one mode. In mode 1 the default and search groups are
        // gone, and the delete group, title, back and delete button are shown. In mode 2 the title
        // and delete button are hidden and back is shown.
        ViewVisibility.setVisibility(defaultViews, mode == 0 ? View.VISIBLE : View.GONE);
        ViewVisibility.setVisibility(deleteViews, mode == 1 ? View.VISIBLE : View.GONE);
        ViewVisibility.setVisibility(searchViews, mode == 2 ? View.VISIBLE : View.GONE);
        title.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        btnBack.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        btnDelete.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        // Entering search focuses the field. Returning to mode 0 clears leftover text, which the
        // watcher sends on as an empty query. Moving from search to mode 1 keeps the text.
        if (mode == 2) {
            searchView.requestFocus();
        } else if (mode == 0 && searchView.length() > 0) {
            searchView.setText("");
        }
    }

    /**
     * -2 is the premium state: the ring shows it and the upgrade rows are hidden.
     */
    @Override
    public void updateLimit(int limit) {
        recordLimit.setCurrentProgress(limit);
        recordLimit.updateProgress(true);
        // Any value other than -2 keeps the upgrade rows visible; the ring gets the value
        // unchanged either way.
        ViewVisibility.setVisibility(upgradePremiumViews, limit == -2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showRateUs() {
        // The command only hands the host activity back to the presenter, which shows the dialog;
        // the view keeps no state for it.
        presenter.showReviewDialog(getActivity());
    }
}
