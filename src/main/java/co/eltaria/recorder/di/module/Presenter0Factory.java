package co.eltaria.recorder.di.module;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.main.interactor.RecordSearchStore;
import co.eltaria.recorder.main.interactor.SelectionManager;
import co.eltaria.recorder.main.presentation.presenter.RecordListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the key-0 presenter; each get() calls providePresenter0 again, so presenters are never
 * shared between calls.
 */
public final class Presenter0Factory implements Factory<RecordListPresenter> {
    private final MainModule module;
    private final Provider<ActionCreator> actionCreatorProvider;
    private final Provider<SelectionManager> selectionManagerProvider;
    private final Provider<Map<Integer, RecordSearchStore>> handlersProvider;

    public Presenter0Factory(
            MainModule module,
            Provider<ActionCreator> actionCreatorProvider,
            Provider<SelectionManager> selectionManagerProvider,
            Provider<Map<Integer, RecordSearchStore>> handlersProvider) {
        this.module = module;
        this.actionCreatorProvider = actionCreatorProvider;
        this.selectionManagerProvider = selectionManagerProvider;
        this.handlersProvider = handlersProvider;
    }

    @Override
    public RecordListPresenter get() {
        // Arguments resolve in order: action creator, selection manager, then the full store map,
        // which builds every store before key 0's is picked. A null presenter throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.providePresenter0(actionCreatorProvider.get(), selectionManagerProvider.get(), handlersProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Presenter0Factory create(
            MainModule module,
            Provider<ActionCreator> actionCreatorProvider,
            Provider<SelectionManager> selectionManagerProvider,
            Provider<Map<Integer, RecordSearchStore>> handlersProvider) {
        return new Presenter0Factory(module, actionCreatorProvider, selectionManagerProvider, handlersProvider);
    }
}
