package co.eltaria.recorder.models;

import android.graphics.Bitmap;
import android.net.Uri;

import co.eltaria.recorder.features.info.model.InfoItem;

public class CallDetails extends InfoItem {
  private long id;
  private final String number;
  private String name;
  private int type;
  private String label;
  private String filePath;
  private String mimeType;
  private Uri photoUri;
  private Bitmap photo;
  private int position;
  private String note;
  private boolean favorite;

  /**
   * number is fixed here for the object's lifetime. Every other field starts as null, 0 or false
   * until its setter runs.
   */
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

  public String getLabel() {
    return label;
  }

  public String getFilePath() {
    return filePath;
  }

  public String getMimeType() {
    return mimeType;
  }

  public Uri getPhotoUri() {
    return photoUri;
  }

  public int getPosition() {
    return position;
  }

  public String getNote() {
    return note;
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

  public void setLabel(String label) {
    this.label = label;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setPhotoUri(Uri photoUri) {
    this.photoUri = photoUri;
  }

  public void setPhoto(Bitmap photo) {
    this.photo = photo;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public boolean isFavorite() {
    return favorite;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
  }

  /**
   * Equality uses only id. Number, name and every other field are ignored, so two objects still at
   * the default id 0 compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CallDetails that = (CallDetails) o;

    return id == that.id;
  }
}
