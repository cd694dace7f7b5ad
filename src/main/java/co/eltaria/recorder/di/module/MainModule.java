package co.eltaria.recorder.di.module;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.main.repository.RecordRepository;
import co.eltaria.recorder.main.interactor.RecordSearchStore;
import co.eltaria.recorder.main.interactor.SelectionManager;
import co.eltaria.recorder.main.presentation.presenter.RecordListPresenter;
import co.eltaria.recorder.mapper.CallItemMapper;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

// Each list type key gets its own store, and the presenter of that key is bound to it.
@Module
public class MainModule {

    @Provides @IntKey(0) @IntoMap
    public RecordSearchStore provideAllStore(
            RecordRepository repository,
            CallItemMapper mapper) {
        return new RecordSearchStore(0, repository, mapper);
    }

    @Provides @IntKey(0) @IntoMap
    public RecordListPresenter provideAllPresenter(
            ActionCreator actionCreator,
            SelectionManager selectionManager,
            Map<Integer, RecordSearchStore> stores) {
        // Injecting Map<Integer, RecordSearchStore> builds every store in the map, not just this
        // one, because it holds instances rather than providers. Stores are unscoped, so this
        // presenter gets its own fresh store.
        return new RecordListPresenter(0, actionCreator, selectionManager, stores.get(0));
    }

    @Provides @IntKey(1) @IntoMap
    public RecordSearchStore provideIncomingStore(
            RecordRepository repository,
            CallItemMapper mapper) {
        return new RecordSearchStore(1, repository, mapper);
    }

    @Provides @IntKey(1) @IntoMap
    public RecordListPresenter provideIncomingPresenter(
            ActionCreator actionCreator,
            SelectionManager selectionManager,
            Map<Integer, RecordSearchStore> stores) {
        return new RecordListPresenter(1, actionCreator, selectionManager, stores.get(1));
    }

    @Provides @IntKey(2) @IntoMap
    public RecordSearchStore provideOutgoingStore(
            RecordRepository repository,
            CallItemMapper mapper) {
        return new RecordSearchStore(2, repository, mapper);
    }

    @Provides @IntKey(2) @IntoMap
    public RecordListPresenter provideOutgoingPresenter(
            ActionCreator actionCreator,
            SelectionManager selectionManager,
            Map<Integer, RecordSearchStore> stores) {
        return new RecordListPresenter(2, actionCreator, selectionManager, stores.get(2));
    }
}
