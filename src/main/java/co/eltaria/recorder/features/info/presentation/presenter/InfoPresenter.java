/*
 * Presenter for the info screen. On first attach it loads the CallInfo for its number in the
 * background and hands each result to the view state. It turns play and share requests into
 * navigator actions. An empty number skips loading and leaves the screen at once, and destruction
 * releases the info component and stops the load.
 */
package co.eltaria.recorder.features.info.presentation.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

public class InfoPresenter extends MvpPresenter<InfoView> {
    private final ActionCreator navigator;
    private final InfoLoader loader;
    private final String number;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Inject
    public InfoPresenter(String number, ActionCreator navigator, InfoLoader loader) {
        this.number = number;
        this.navigator = navigator;
        this.loader = loader;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // InfoFragment.createPresenter passes an empty string when no number argument exists,
        // which leads here.
        if (number.equals("")) {
            exitScreen();
            return;
        }

        // The subscription is stored so onDestroy() can clear it together with the rest.
        Disposable subscription = loader.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InfoViewUpdater.create(getViewState()), Timber::e);
        // The load above runs on the io scheduler and delivers results on the main thread. Errors
        // are only logged, so the view keeps its last CallInfo.
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with DataComponentHolder.getInfoComponent in InfoFragment.createPresenter.
        DataComponentHolder.resetInfoComponent();
        subscriptions.clear();
    }

    public void exitScreen() {
        navigator.exit();
    }

    public void shareRecording(CallDetails call) {
        File file = new File(call.getFilePath());
        // The file is dispatched together with the share string resource.
        navigator.dispatchFile(file, R.string.share);
    }

    public void playRecording(CallDetails call) {
        // The recording is handed over under the key "player" as an AudioItem built from the
        // call's id, name, file path and duration.
        navigator.dispatchKeyValue("player", new AudioItem(call.getId(), call.getName(), call.getFilePath(), call.getDuration()));
    }
}
