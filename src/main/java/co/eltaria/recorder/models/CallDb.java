/*
 * Holds one stored call record in mutable fields set one at a time through setters, with no
 * validation. A new object keeps the defaults: 0 for id, type, date and duration, null for number
 * and filePath, and false for the three cloud flags. The setters and toString are the class's only
 * behaviour.
 */
package co.eltaria.recorder.models;

public class CallDb {
  private long id;
  private int type;
  private String number;
  private long date;
  private int duration;
  private String filePath;
  /**
   * The Google and Dropbox sync flags are independent, so a record can be marked synced to either,
   * both or neither. deleteFromCloud is a third, separate flag with nothing here tying it to the
   * other two.
   */
  private boolean syncedGoogle;
  private boolean syncedDropbox;
  private boolean deleteFromCloud;

  public void setId(long id) {
    this.id = id;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setDate(long date) {
    this.date = date;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public long getId() {
    return id;
  }

  public String getNumber() {
    return number;
  }

  public long getDate() {
    return date;
  }

  public int getDuration() {
    return duration;
  }

  public String getFilePath() {
    return filePath;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public boolean isSyncedGoogle() {
    return syncedGoogle;
  }

  public void setSyncedGoogle(boolean syncedGoogle) {
    this.syncedGoogle = syncedGoogle;
  }

  public void setSyncedDropbox(boolean syncedDropbox) {
    this.syncedDropbox = syncedDropbox;
  }

  public boolean isSyncedDropbox() {
    return syncedDropbox;
  }

  public boolean isDeleteFromCloud() {
    return deleteFromCloud;
  }

  public void setDeleteFromCloud(boolean deleteFromCloud) {
    this.deleteFromCloud = deleteFromCloud;
  }

  /**
   * Dumps every field, with number and filePath in single quotes. A null number prints as
   * number='null', because string concatenation turns null into the text null.
   */
  @Override
  public String toString() {
    return "CallDb{" +
        "id=" + id +
        ", type=" + type +
        ", number='" + number + '\'' +
        ", date=" + date +
        ", duration=" + duration +
        ", filePath='" + filePath + '\'' +
        ", syncedGoogle=" + syncedGoogle +
        ", syncedDropbox=" + syncedDropbox +
        ", deleteFromCloud=" + deleteFromCloud +
        '}';
  }
}
