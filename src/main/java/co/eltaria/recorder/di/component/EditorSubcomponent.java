/*
 * Implemented by AppComponentImpl's inner class, which builds one EditorPresenter per
 * AudioItemModule.
 */
package co.eltaria.recorder.di.component;

import co.eltaria.recorder.features.editor.presentation.presenter.EditorPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface EditorSubcomponent {
    EditorPresenter getPresenter();
}
