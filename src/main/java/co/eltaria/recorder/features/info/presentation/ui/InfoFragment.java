/*
 * Info screen for one phone number. It binds the header, statistics and recordings list, receives
 * CallInfo through InfoView.showInfo and fills them in, and forwards play, share and back actions
 * to InfoPresenter. The number travels as the "number" argument from newInstance to
 * createPresenter, which gets the presenter from the info component built for that number. While
 * the app bar scrolls, the offset listener cross-fades the collapsed title and the expanded header
 * content.
 */
package co.eltaria.recorder.features.info.presentation.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseProgressFragment;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.info.model.CallInfo;
import co.eltaria.recorder.features.info.model.InfoItem;
import co.eltaria.recorder.features.info.presentation.presenter.InfoPresenter;
import co.eltaria.recorder.features.info.presentation.view.InfoView;
import co.eltaria.recorder.models.CallDetails;
import co.eltaria.recorder.actions.BackPressListener;
import co.eltaria.recorder.utils.BitmapLoader;

import com.sdsmdg.kd.trianglify.views.TrianglifyView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseProgressFragment implements AppBarLayout.OnOffsetChangedListener, BackPressListener, InfoView, InfoAdapter.Listener {
    @BindView(R.id.app_bar) AppBarLayout appbar;
    @BindView(R.id.statistic_bg) TrianglifyView statBackground;
    @BindView(R.id.statistic_outgoings) TextView statOutgoing;
    @BindView(R.id.statistic_all) TextView statAll;
    @BindView(R.id.statistic_incomings) TextView statIncoming;
    @BindView(R.id.recordings_list) RecyclerView recordingsList;
    @BindView(R.id.header_title_outgoing_call) TextView title;
    @BindView(R.id.header_content) ViewGroup toolbarContent;

    @BindView(R.id.number_avatar) CircleImageView photo;
    @BindView(R.id.collapsed_number) TextView name;
    @BindView(R.id.expanded_number) TextView number;
    @BindDrawable(R.drawable.ic_call_unknown) Drawable placeholder;
    @BindArray(R.array.trianglify_colors) int[] backgroundColors;

    private Unbinder unbinder;
    private InfoAdapter adapter;

    InfoPresenter presenter;

    public static InfoFragment newInstance(String number) {
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        // createPresenter reads this same key.
        args.putString("number", number);
        fragment.setArguments(args);
        return fragment;
    }

    public InfoPresenter createPresenter() {
        Bundle arguments = getArguments();
        String number = "";
        if (arguments != null && arguments.containsKey("number")) {
            // Without the argument the number stays empty, and the presenter closes the screen on
            // first attach.
            number = arguments.getString("number");
        }
        // This creates the info component that the presenter releases in its onDestroy().
        return DataComponentHolder.getInfoComponent(number).getPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_info, container, false);
        // ButterKnife binds the annotated views, drawable and color array; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        setupRecordingsList();
        setupStatBackground();

        appbar.addOnOffsetChangedListener(this);
        return view;
    }

    private void setupStatBackground() {
        // The Trianglify background takes its colors from the bound array resource.
        statBackground.setPalette(new com.sdsmdg.kd.trianglify.models.Palette(backgroundColors));
    }

    private void setupRecordingsList() {
        // The adapter starts empty and is filled by showCalls.
        adapter = new InfoAdapter(this, new ArrayList<>());
        recordingsList.setLayoutManager(new LinearLayoutManager(getContext()));
        recordingsList.setAdapter(adapter);
        recordingsList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbinding, while appbar still refers to the view.
        appbar.removeOnOffsetChangedListener(this);
        unbinder.unbind();
    }

    @Override
    public void showInfo(CallInfo info) {
        bindHeader(info);
        bindStats(info);
        // The photo goes through BitmapLoader with the URI, the cached bitmap and the placeholder
        // drawable.
        BitmapLoader.loadInto(info.photoUri, info.photo, placeholder, photo);
        showCalls(info.items);
    }

    private void bindHeader(CallInfo info) {
        // With a contact name, both titles show the name and the expanded header also shows the
        // number. Without one, the number takes the titles' place and the separate number line is
        // hidden.
        if (info.name != null) {
            name.setText(info.name);
            title.setText(info.name);
            number.setText(info.number);
            number.setVisibility(View.VISIBLE);
        } else {
            name.setText(info.number);
            title.setText(info.number);
            number.setVisibility(View.GONE);
        }
    }

    private void bindStats(CallInfo info) {
        statOutgoing.setText(info.outgoingCount);
        statAll.setText(info.totalCount);
        statIncoming.setText(info.incomingCount);
    }

    public void showCalls(final List<InfoItem> items) {
        adapter.setItems(items);
        // An empty item list hides the list entirely.
        recordingsList.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the presenter, which calls the navigator's exit.
        presenter.exitScreen();
    }

    @Override
    public void onPlay(CallDetails item) {
        presenter.playRecording(item);
    }

    @Override
    public void onShare(CallDetails item) {
        presenter.shareRecording(item);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset is zero when fully expanded and grows negative while collapsing, so its
        // absolute value over the total scroll range gives the collapsed fraction.
        float percentage = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
        int currentScrollPercentage = (int) (percentage * 100);

        // fade the collapsed title in above 80% and the expanded content out below 30%
        if (currentScrollPercentage > 80) {
            title.setVisibility(View.VISIBLE);
            // At 90% the title alpha is (90 - 80) / 20 = 0.5, and the expanded content is hidden.
            title.setAlpha((float) (currentScrollPercentage - 80) / 20);
            toolbarContent.setVisibility(View.INVISIBLE);
        } else {
            title.setVisibility(View.INVISIBLE);
        }

        if (currentScrollPercentage < 30) {
            // At 10% the expanded content alpha is (30 - 10) / 30, about 0.67. Between 30% and 80%
            // both the title and the content are invisible.
            toolbarContent.setAlpha((float) (30 - currentScrollPercentage) / 30);
            toolbarContent.setVisibility(View.VISIBLE);
            title.setVisibility(View.INVISIBLE);
        } else {
            toolbarContent.setVisibility(View.INVISIBLE);
        }
    }
}
