package co.eltaria.recorder.features.info.presentation.presenter;

import co.eltaria.recorder.features.info.model.CallInfo;
import co.eltaria.recorder.features.info.presentation.view.InfoView;

/**
 * Casts each value to CallInfo. Any other type throws ClassCastException.
 */
final class InfoViewUpdater implements a.b.d.e_2 {
    private final InfoView view;

    private InfoViewUpdater(InfoView view) {
        this.view = view;
    }

    static a.b.d.e_2 create(InfoView view) {
        return new InfoViewUpdater(view);
    }

    @Override
    public void a(Object t) {
        view.showInfo((CallInfo) t);
    }
}
