/*
 * Adapts an InfoView into an RxJava Consumer, so InfoPresenter can subscribe the loaded CallInfo
 * stream straight to its view state.
 */
package co.eltaria.recorder.features.info.presentation.presenter;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.features.info.model.CallInfo;
import co.eltaria.recorder.features.info.presentation.view.InfoView;

/**
 * Passes each CallInfo to the view's showInfo.
 */
final class InfoViewUpdater implements Consumer<CallInfo> {
    private final InfoView view;

    private InfoViewUpdater(InfoView view) {
        this.view = view;
    }

    static Consumer<CallInfo> create(InfoView view) {
        return new InfoViewUpdater(view);
    }

    @Override
    public void accept(CallInfo info) {
        // Runs on the main thread, since the presenter observes the load there.
        view.showInfo(info);
    }
}
