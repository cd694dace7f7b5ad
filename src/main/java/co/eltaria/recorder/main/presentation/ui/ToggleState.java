package co.eltaria.recorder.main.presentation.ui;

import co.eltaria.recorder.components.LockState;

import javax.inject.Inject;

public class ToggleState implements LockState {
  private boolean selectionMode;
  private boolean searchMode;

  @Inject
  public ToggleState() {
  }

  /**
   * Locked while selection or search mode is on. A new instance has both flags false, so it
   * starts unlocked.
   */
  @Override
  public boolean isLocked() {
    return getSelectionMode() || getSearchMode();
  }

  public boolean getSelectionMode() {
    return selectionMode;
  }

  public void setSelectionMode(boolean enable) {
    this.selectionMode = enable;
  }

  public boolean getSearchMode() {
    return searchMode;
  }

  public void setSearchMode(boolean enable) {
    this.searchMode = enable;
  }
}
