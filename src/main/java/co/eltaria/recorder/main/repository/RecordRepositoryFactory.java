/*
 * Builds RecordRepository instances for dependency injection. The cloud service and database
 * providers are stored, each get call reads both and constructs a new repository, and create only
 * wraps the constructor.
 */
package co.eltaria.recorder.main.repository;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.features.cloud.sync.SyncRequestListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordRepositoryFactory implements Factory<RecordRepository> {
  private final Provider<SyncRequestListener> cloudServiceProvider;

  private final Provider<CallStore> databaseProvider;

  public RecordRepositoryFactory(Provider<SyncRequestListener> cloudServiceProvider,
      Provider<CallStore> databaseProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Argument order is cloud service then database, matching the RecordRepository constructor.
   */
  public RecordRepository get() {
    return new RecordRepository(cloudServiceProvider.get(), databaseProvider.get());
  }

  public static RecordRepositoryFactory create(Provider<SyncRequestListener> cloudServiceProvider,
      Provider<CallStore> databaseProvider) {
    return new RecordRepositoryFactory(cloudServiceProvider, databaseProvider);
  }
}
