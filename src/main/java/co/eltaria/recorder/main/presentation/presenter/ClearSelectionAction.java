package co.eltaria.recorder.main.presentation.presenter;

import co.eltaria.recorder.main.interactor.SelectionManager;

/**
 * Runs clearSelection. MainPresenter attaches it to the delete chain.
 */
final class ClearSelectionAction implements a.b.d.a_2 {

    private final SelectionManager selectionManager;

    private ClearSelectionAction(SelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    static a.b.d.a_2 create(SelectionManager selectionManager) {
        return new ClearSelectionAction(selectionManager);
    }

    @Override
    public void a() {
        selectionManager.clearSelection();
    }
}
