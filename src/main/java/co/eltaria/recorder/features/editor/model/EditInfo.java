/*
 * Immutable holder the editor fills once per recording. artist holds whatever title the
 * constructor receives, which AudioEditorInteractor passes straight from the item and which may be
 * null.
 */
package co.eltaria.recorder.features.editor.model;

/**
 * What the editor's info dialog shows about a recording: its file path, its title and a line
 * describing the audio format.
 */
public class EditInfo {
  private final String path;
  private final String artist;
  private final String info;

  public EditInfo(String path, String artist, String info) {
    this.path = path;
    this.artist = artist;
    this.info = info;
  }

  public String getPath() {
    return path;
  }

  public String getArtist() {
    return artist;
  }

  public String getInfo() {
    return info;
  }
}
