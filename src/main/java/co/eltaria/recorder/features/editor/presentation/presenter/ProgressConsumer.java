package co.eltaria.recorder.features.editor.presentation.presenter;

import a.b.d.e_2;

import co.eltaria.recorder.features.editor.presentation.view.EditorView;

/**
 * Forwards each emitted value as loading progress. The value must be an Integer, or the cast
 * throws.
 */
final class ProgressConsumer implements e_2 {
  private final EditorView view;

  private ProgressConsumer(EditorView view) {
    this.view = view;
  }

  static e_2 create(EditorView view) {
    return new ProgressConsumer(view);
  }

  @Override public void a(Object o) {
    view.updateLoadingProgress((int) o);
  }
}
