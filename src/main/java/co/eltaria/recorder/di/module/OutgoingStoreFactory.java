/*
 * Builds a RecordSearchStore through MainModule.provideOutgoingStore from a repository and a
 * CallItemMapper drawn from their providers. The module and providers are fixed in the
 * constructor, and get() keeps nothing between calls. Whether the repository or mapper is shared
 * therefore depends only on what the providers return.
 */
package co.eltaria.recorder.di.module;

import co.eltaria.recorder.main.repository.RecordRepository;
import co.eltaria.recorder.main.interactor.RecordSearchStore;
import co.eltaria.recorder.mapper.CallItemMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the key-2 store; each get() calls provideOutgoingStore again, so every call returns a new
 * store.
 */
public final class OutgoingStoreFactory implements Factory<RecordSearchStore> {
    private final MainModule module;
    /**
     * Asked once per get(); the store receives whatever instance it returns.
     */
    private final Provider<RecordRepository> repositoryProvider;
    private final Provider<CallItemMapper> mapperProvider;

    public OutgoingStoreFactory(MainModule module, Provider<RecordRepository> repositoryProvider, Provider<CallItemMapper> mapperProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public RecordSearchStore get() {
        // Repository and mapper are fetched before the store is built; a null store throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideOutgoingStore(repositoryProvider.get(), mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alias of the constructor with the same argument order.
     */
    public static OutgoingStoreFactory create(MainModule module, Provider<RecordRepository> repositoryProvider, Provider<CallItemMapper> mapperProvider) {
        return new OutgoingStoreFactory(module, repositoryProvider, mapperProvider);
    }
}
