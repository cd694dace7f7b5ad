package co.eltaria.recorder.models;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Only number is fixed and marked non-null. thumbnail, uri and name may be null and can be
 * reassigned freely.
 */
public class ThumbnailItem {
  public Bitmap thumbnail;
  @NonNull
  public final String number;
  public Uri uri;
  public String name;

  public ThumbnailItem(@NonNull String number) {
    this.number = number;
  }
}
