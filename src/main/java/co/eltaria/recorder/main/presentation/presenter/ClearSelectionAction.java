/*
 * Wraps SelectionManager.clearSelection as an Rx Action so a stream can run it as a callback;
 * MainPresenter passes it to doFinally, so the selection is emptied whether a delete succeeds or
 * fails.
 */
package co.eltaria.recorder.main.presentation.presenter;

import io.reactivex.functions.Action;

import co.eltaria.recorder.main.interactor.SelectionManager;

final class ClearSelectionAction implements Action {

    private final SelectionManager selectionManager;

    private ClearSelectionAction(SelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    static Action create(SelectionManager selectionManager) {
        return new ClearSelectionAction(selectionManager);
    }

    @Override
    public void run() {
        selectionManager.clearSelection();
    }
}
