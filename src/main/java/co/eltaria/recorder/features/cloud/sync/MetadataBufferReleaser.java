/*
 * Wraps a MetadataBuffer in an RxJava Action whose run() releases it, so a chain can free the
 * buffer from doFinally once the chain ends.
 */
package co.eltaria.recorder.features.cloud.sync;

import io.reactivex.functions.Action;

import com.google.android.gms.drive.MetadataBuffer;

final class MetadataBufferReleaser implements Action {

  private final MetadataBuffer buffer;

  private MetadataBufferReleaser(MetadataBuffer buffer) {
    this.buffer = buffer;
  }

  static Action wrap(MetadataBuffer buffer) {
    return new MetadataBufferReleaser(buffer);
  }

  @Override public void run() {
    buffer.release();
  }
}
