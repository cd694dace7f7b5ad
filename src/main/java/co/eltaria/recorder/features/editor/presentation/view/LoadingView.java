/*
 * Adds error dialog, file-loading indicator and progress calls to ProgressView for the editor
 * views.
 */
package co.eltaria.recorder.features.editor.presentation.view;

import co.eltaria.recorder.base.ProgressView;

public interface LoadingView extends ProgressView {
  void showErrorDialog(int stringId);

  void toggleLoadingFile(boolean visible);

  void updateLoadingProgress(int progress);
}
