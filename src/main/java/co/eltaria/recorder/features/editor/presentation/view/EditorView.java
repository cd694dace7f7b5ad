/*
 * Editor screen contract for the presenter: info dialog, sound model, title and tutorial, plus the
 * loading calls it inherits.
 */
package co.eltaria.recorder.features.editor.presentation.view;

import co.eltaria.recorder.features.editor.model.EditInfo;
import co.eltaria.recorder.features.editor.model.SoundFile;

public interface EditorView extends LoadingView {
  void showInfoDialog(EditInfo editInfo);

  void initializeSoundModel(SoundFile soundModel);

  void updateTitle(String name);

  void showTutorial();
}
