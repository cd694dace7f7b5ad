/*
 * Display model for one call in a list built on InfoItem. It keeps the caller number fixed from
 * construction and holds name, type, formatted time and duration strings, file path, photo, day
 * grouping values and a sync flag, all filled in through setters. getViewType always reports 0.
 * Identity for equals rests on id alone.
 */
package co.eltaria.recorder.models;

import android.graphics.Bitmap;
import android.net.Uri;

import co.eltaria.recorder.features.info.model.InfoItem;

public class CallDetails extends InfoItem {
  private long id;
  /**
   * The only final field and the only constructor argument; every other field starts at its
   * default (null, 0 or false) until set.
   */
  private final String number;
  private String name;
  private int type;
  private String time;
  private String duration;
  private String filePath;
  private Uri photoUri;
  private Bitmap photo;
  /**
   * daysAgo and dayLabel are stored independently; nothing here derives one from the other.
   */
  private int daysAgo;
  private String dayLabel;
  private boolean synced;

  public CallDetails(String number) {
    this.number = number;
  }

  public String getNumber() {
    return number;
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public String getTime() {
    return time;
  }

  public String getDuration() {
    return duration;
  }

  public String getFilePath() {
    return filePath;
  }

  public Uri getPhotoUri() {
    return photoUri;
  }

  public int getDaysAgo() {
    return daysAgo;
  }

  public String getDayLabel() {
    return dayLabel;
  }

  public Bitmap getPhoto() {
    return photo;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setPhotoUri(Uri photoUri) {
    this.photoUri = photoUri;
  }

  public void setPhoto(Bitmap photo) {
    this.photo = photo;
  }

  /**
   * Returns the constant 0 for every instance, whatever its field values.
   */
  @Override
  public int getViewType() {
    return 0;
  }

  public void setDaysAgo(int daysAgo) {
    this.daysAgo = daysAgo;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setDayLabel(String dayLabel) {
    this.dayLabel = dayLabel;
  }

  public boolean isSynced() {
    return synced;
  }

  public void setSynced(boolean synced) {
    this.synced = synced;
  }

  /**
   * Equality requires the exact same class and the same id, and nothing else. Two CallDetails with
   * id 5 but different numbers are equal, while an instance of a subclass never equals a plain
   * CallDetails, because getClass must match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CallDetails that = (CallDetails) o;

    return id == that.id;
  }
}
