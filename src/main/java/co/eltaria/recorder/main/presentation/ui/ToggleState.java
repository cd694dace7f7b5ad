package co.eltaria.recorder.main.presentation.ui;

import co.eltaria.recorder.components.LockState;

import javax.inject.Inject;

public class ToggleState implements LockState {
  private boolean recordingEnabled;
  private boolean autoRecordEnabled;

  @Inject
  public ToggleState() {
  }

  /**
   * Locked while recording or auto-record is enabled. A new instance has both flags false, so it
   * starts unlocked.
   */
  @Override
  public boolean isLocked() {
    return getRecordingEnabled() || getAutoRecordEnabled();
  }

  public boolean getRecordingEnabled() {
    return recordingEnabled;
  }

  public void setRecordingEnabled(boolean enable) {
    this.recordingEnabled = enable;
  }

  public boolean getAutoRecordEnabled() {
    return autoRecordEnabled;
  }

  public void setAutoRecordEnabled(boolean enable) {
    this.autoRecordEnabled = enable;
  }
}
