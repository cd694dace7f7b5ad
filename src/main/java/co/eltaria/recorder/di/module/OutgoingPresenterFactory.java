/*
 * Supplies a RecordListPresenter by calling MainModule.provideOutgoingPresenter with values pulled
 * from three providers. The module and providers are fixed at construction. Each get() fetches
 * fresh values from the providers before the call, and the map provider is asked for the whole
 * store map, not a single entry.
 */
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
 * Builds the key-2 presenter; each get() calls provideOutgoingPresenter again, so presenters are never
 * shared between calls.
 */
public final class OutgoingPresenterFactory implements Factory<RecordListPresenter> {
    /**
     * The module whose provideOutgoingPresenter builds the presenter; get() never caches its
     * result.
     */
    private final MainModule module;
    private final Provider<ActionCreator> actionCreatorProvider;
    private final Provider<SelectionManager> selectionManagerProvider;
    /**
     * Supplies the whole Integer-keyed store map; which entry the presenter uses is decided inside
     * provideOutgoingPresenter.
     */
    private final Provider<Map<Integer, RecordSearchStore>> storesProvider;

    public OutgoingPresenterFactory(
            MainModule module,
            Provider<ActionCreator> actionCreatorProvider,
            Provider<SelectionManager> selectionManagerProvider,
            Provider<Map<Integer, RecordSearchStore>> storesProvider) {
        this.module = module;
        this.actionCreatorProvider = actionCreatorProvider;
        this.selectionManagerProvider = selectionManagerProvider;
        this.storesProvider = storesProvider;
    }

    @Override
    public RecordListPresenter get() {
        // Arguments resolve in order: action creator, selection manager, then the full store map,
        // which builds every store before key 2's is picked. A null presenter throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideOutgoingPresenter(actionCreatorProvider.get(), selectionManagerProvider.get(), storesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alias of the constructor, taking the same four arguments in the same order.
     */
    public static OutgoingPresenterFactory create(
            MainModule module,
            Provider<ActionCreator> actionCreatorProvider,
            Provider<SelectionManager> selectionManagerProvider,
            Provider<Map<Integer, RecordSearchStore>> storesProvider) {
        return new OutgoingPresenterFactory(module, actionCreatorProvider, selectionManagerProvider, storesProvider);
    }
}
