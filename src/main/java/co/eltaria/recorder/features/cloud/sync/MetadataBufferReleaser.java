package co.eltaria.recorder.features.cloud.sync;

import com.google.android.gms.drive.MetadataBuffer;

/**
 * Action that releases the wrapped Drive metadata buffer when run.
 */
final class MetadataBufferReleaser implements a.b.d.a_2 {

  private final MetadataBuffer buffer;

  private MetadataBufferReleaser(MetadataBuffer buffer) {
    this.buffer = buffer;
  }

  static a.b.d.a_2 wrap(MetadataBuffer buffer) {
    return new MetadataBufferReleaser(buffer);
  }

  @Override public void a() {
    buffer.release();
  }
}
