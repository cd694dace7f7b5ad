package co.eltaria.recorder.models;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Only id is fixed and marked non-null. thumbnail, uri and label may be null and can be reassigned
 * freely.
 */
public class ThumbnailItem {
  public Bitmap thumbnail;
  @NonNull
  public final String id;
  public Uri uri;
  public String label;

  public ThumbnailItem(@NonNull String id) {
    this.id = id;
  }
}
