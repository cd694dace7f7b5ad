package co.eltaria.recorder.features.editor.presentation.presenter;

import a.b.d.e_2;

import co.eltaria.recorder.features.editor.model.EditInfo;
import co.eltaria.recorder.features.editor.presentation.view.EditorView;

/**
 * Forwards each emitted value to showInfoDialog. A value that is not an EditInfo fails the cast
 * with ClassCastException.
 */
final class InfoDialogConsumer implements e_2 {
  private final EditorView view;

  private InfoDialogConsumer(EditorView view) {
    this.view = view;
  }

  static e_2 create(EditorView view) {
    return new InfoDialogConsumer(view);
  }

  @Override public void a(Object o) {
    view.showInfoDialog((EditInfo) o);
  }
}
