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
 * Builds the key-2 presenter; each get() calls providePresenter2 again, so presenters are never
 * shared between calls.
 */
public final class Presenter2Factory implements Factory<RecordListPresenter> {
    private final MainModule module;
    private final Provider<ActionCreator> actionCreatorProvider;
    private final Provider<SelectionManager> selectionManagerProvider;
    private final Provider<Map<Integer, RecordSearchStore>> handlersProvider;

    public Presenter2Factory(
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
        // which builds every store before key 2's is picked. A null presenter throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.providePresenter2(actionCreatorProvider.get(), selectionManagerProvider.get(), handlersProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Presenter2Factory create(
            MainModule module,
            Provider<ActionCreator> actionCreatorProvider,
            Provider<SelectionManager> selectionManagerProvider,
            Provider<Map<Integer, RecordSearchStore>> handlersProvider) {
        return new Presenter2Factory(module, actionCreatorProvider, selectionManagerProvider, handlersProvider);
    }
}
