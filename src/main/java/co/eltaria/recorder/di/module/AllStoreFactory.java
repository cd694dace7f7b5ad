/*
 * Builds a RecordSearchStore through MainModule.provideAllStore from a repository and a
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
 * Builds the key-0 store; each get() calls provideAllStore again, so every call returns a new
 * store.
 */
public final class AllStoreFactory implements Factory<RecordSearchStore> {
    private final MainModule module;
    /**
     * Asked once per get(); the store receives whatever instance it returns.
     */
    private final Provider<RecordRepository> repositoryProvider;
    private final Provider<CallItemMapper> mapperProvider;

    public AllStoreFactory(MainModule module, Provider<RecordRepository> repositoryProvider, Provider<CallItemMapper> mapperProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public RecordSearchStore get() {
        // Repository and mapper are fetched before the store is built; a null store throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAllStore(repositoryProvider.get(), mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alias of the constructor with the same argument order.
     */
    public static AllStoreFactory create(MainModule module, Provider<RecordRepository> repositoryProvider, Provider<CallItemMapper> mapperProvider) {
        return new AllStoreFactory(module, repositoryProvider, mapperProvider);
    }
}
