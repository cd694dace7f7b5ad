package co.eltaria.recorder.features.info.presentation.presenter;

import a.b.b.c_2;

import co.eltaria.recorder.R;
import co.eltaria.recorder.di.DataComponentHolder;
import co.eltaria.recorder.features.info.load.InfoLoader;
import co.eltaria.recorder.features.info.presentation.view.InfoView;
import co.eltaria.recorder.models.AudioItem;
import co.eltaria.recorder.models.CallDetails;
import co.eltaria.recorder.actions.ActionCreator;

import com.arellomobile.mvp.MvpPresenter;
import timber.log.Timber;

import java.io.File;

import javax.inject.Inject;

/**
 * Loads the info for one number into the view and turns list actions into navigation.
 */
public class InfoPresenter extends MvpPresenter<InfoView> {
    private final ActionCreator navigator;
    private final InfoLoader loader;
    private final String number;

    private final a.b.b.b_2 subscriptions = new a.b.b.b_2();

    @Inject
    public InfoPresenter(String number, ActionCreator navigator, InfoLoader loader) {
        this.number = number;
        this.navigator = navigator;
        this.loader = loader;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // InfoFragment passes "" when its arguments lack "number", so the screen closes before any
        // load starts.
        if (number.equals("")) {
            exitScreen();
            return;
        }

        // The subscription is stored so onDestroy() can clear it together with the rest.
        c_2 subscription = loader.load()
                .b(a.b.i.a_2.b())
                .a(a.b.a.b.a_2.a())
                .a(InfoViewUpdater.create(getViewState()), Timber::e);
        subscriptions.a(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with DataComponentHolder.getInfoComponent in InfoFragment.createPresenter.
        DataComponentHolder.resetInfoComponent();
        subscriptions.c();
    }

    public void exitScreen() {
        navigator.exit();
    }

    public void shareRecording(CallDetails call) {
        File file = new File(call.getFilePath());
        navigator.dispatchFile(file, R.string.share);
    }

    public void playRecording(CallDetails call) {
        navigator.dispatchKeyValue("player", new AudioItem(call.getId(), call.getName(), call.getFilePath(), call.getDuration()));
    }
}
