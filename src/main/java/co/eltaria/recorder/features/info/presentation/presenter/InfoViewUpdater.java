package co.eltaria.recorder.features.info.presentation.presenter;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.features.info.model.CallInfo;
import co.eltaria.recorder.features.info.presentation.view.InfoView;

/**
 * Casts each value to CallInfo. Any other type throws ClassCastException.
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
    public void accept(CallInfo t) {
        view.showInfo(t);
    }
}
