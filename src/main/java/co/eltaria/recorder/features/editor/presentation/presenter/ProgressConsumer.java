/*
 * Adapts an EditorView into an RxJava Consumer that subscribeToData attaches to the interactor's
 * progress stream.
 */
package co.eltaria.recorder.features.editor.presentation.presenter;

import io.reactivex.functions.Consumer;

import co.eltaria.recorder.features.editor.presentation.view.EditorView;

/**
 * Forwards each emitted value as loading progress.
 */
final class ProgressConsumer implements Consumer<Integer> {
  private final EditorView view;

  private ProgressConsumer(EditorView view) {
    this.view = view;
  }

  static Consumer<Integer> create(EditorView view) {
    return new ProgressConsumer(view);
  }

  /**
   * The boxed Integer is unboxed to int for updateLoadingProgress.
   */
  @Override public void accept(Integer percent) {
    view.updateLoadingProgress(percent);
  }
}
