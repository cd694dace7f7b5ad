/*
 * Adapts an EditorView into an RxJava Consumer so showSoundInfo can hand each EditInfo result
 * straight to the view.
 */
package co.eltaria.recorder.features.editor.presentation.presenter;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.features.editor.model.EditInfo;
import co.eltaria.recorder.features.editor.presentation.view.EditorView;

/**
 * Forwards each emitted value to showInfoDialog.
 */
final class InfoDialogConsumer implements Consumer<EditInfo> {
  private final EditorView view;

  private InfoDialogConsumer(EditorView view) {
    this.view = view;
  }

  /**
   * Exposes only the Consumer type; the constructor stays private.
   */
  static Consumer<EditInfo> create(EditorView view) {
    return new InfoDialogConsumer(view);
  }

  @Override public void accept(EditInfo info) {
    view.showInfoDialog(info);
  }
}
