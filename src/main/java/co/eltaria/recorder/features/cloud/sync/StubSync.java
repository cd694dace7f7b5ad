/*
 * Provider used for storage types with no cloud backend: select() reports mode 0, sync() and
 * connect() do nothing, and execute always errors.
 */
package co.eltaria.recorder.features.cloud.sync;

import io.reactivex.Single;

import co.eltaria.recorder.features.cloud.model.CloudDiff;
import co.eltaria.recorder.models.CallDb;

import java.util.List;

public class StubSync extends AbstractCloudSync {

  private final SyncListener listener;

  public StubSync(SyncListener listener) {
    // Only the listener is passed on; the stub's own methods use nothing else.
    super(null, null, null, listener, null);
    this.listener = listener;
  }

  @Override protected Single<List<CallDb>> execute(CloudDiff payload) {
    return Single.error(new Throwable("NOT_IMPLEMENTED_FOR_STUB"));
  }

  @Override public final void select() {
    listener.setSyncMode(0);
  }

  @Override public final void sync() {

  }

  @Override protected final void connect(boolean sync) {

  }
}
