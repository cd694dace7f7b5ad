package co.eltaria.recorder.features.editor.presentation.presenter;

import co.eltaria.recorder.features.editor.presentation.view.EditorViewState;

import com.a.a.h;

public class EditorViewStateProvider extends com.a.a.l {

  /**
   * Each call builds a new EditorViewState instead of reusing an earlier one.
   */
  @Override public com.a.a.b.a_2<? extends h> a() {
    return new EditorViewState();
  }
}
