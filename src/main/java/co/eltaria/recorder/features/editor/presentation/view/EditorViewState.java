package co.eltaria.recorder.features.editor.presentation.view;

import co.eltaria.recorder.features.editor.model.EditInfo;
import co.eltaria.recorder.features.editor.model.SoundFile;

/**
 * Each method hands its command to a.a before checking b, so the command reaches a even when b is
 * null or empty.
 */
public class EditorViewState extends com.a.a.b.a_2<EditorView> implements EditorView {

  @Override public void updateTitle(String name) {
    UpdateTitleCommand command = new UpdateTitleCommand(name);
    a.a(command);

    // With no views in b, the method returns early and a.b(command) is skipped for this call.
    if (b == null || b.isEmpty()) {
      return;
    }

    for (EditorView view : b) {
      view.updateTitle(name);
    }

    // Reached only after every view in b has received the call.
    a.b(command);
  }

  @Override public void showInfoDialog(EditInfo editInfo) {
    ShowInfoDialogCommand command = new ShowInfoDialogCommand(editInfo);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (EditorView view : b) {
      view.showInfoDialog(editInfo);
    }

    a.b(command);
  }

  @Override public void initializeSoundModel(SoundFile soundModel) {
    InitializeSoundModelCommand command = new InitializeSoundModelCommand(soundModel);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (EditorView view : b) {
      view.initializeSoundModel(soundModel);
    }

    a.b(command);
  }

  @Override public void showTutorial() {
    ShowTutorialCommand command = new ShowTutorialCommand();
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (EditorView view : b) {
      view.showTutorial();
    }

    a.b(command);
  }

  @Override public void toggleLoadingFile(boolean visible) {
    ToggleLoadingFileCommand command = new ToggleLoadingFileCommand(visible);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (EditorView view : b) {
      view.toggleLoadingFile(visible);
    }

    a.b(command);
  }

  @Override public void updateLoadingProgress(int progress) {
    UpdateLoadingProgressCommand command = new UpdateLoadingProgressCommand(progress);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (EditorView view : b) {
      view.updateLoadingProgress(progress);
    }

    a.b(command);
  }

  @Override public void showErrorDialog(int stringId) {
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(stringId);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (EditorView view : b) {
      view.showErrorDialog(stringId);
    }

    a.b(command);
  }

  @Override public void toggleLoading(boolean visible, int textId) {
    ToggleLoadingCommand command = new ToggleLoadingCommand(visible, textId);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (EditorView view : b) {
      view.toggleLoading(visible, textId);
    }

    a.b(command);
  }

  /**
   * Commands differ in the class passed to super. Loading, progress, model and title use a_2,
   * while error, tutorial and info dialog use b_2.
   */
  public class ToggleLoadingCommand extends com.a.a.b.b_2<EditorView> {
    public final boolean visible;
    public final int textId;

    ToggleLoadingCommand(boolean visible, int textId) {
      // The name string is the EditorView method this command replays. Renaming one without the
      // other makes the pair disagree.
      super("toggleLoading", com.a.a.b.a.a_2.class);
      this.visible = visible;
      this.textId = textId;
    }

    /**
     * Replays the stored arguments onto the given view, with the same values the original call
     * received.
     */
    @Override public void a(EditorView viewState) {
      viewState.toggleLoading(visible, textId);
    }
  }

  public class ShowErrorDialogCommand extends com.a.a.b.b_2<EditorView> {
    public final int stringId;

    ShowErrorDialogCommand(int stringId) {
      super("showErrorDialog", com.a.a.b.a.b_2.class);
      this.stringId = stringId;
    }

    @Override public void a(EditorView viewState) {
      viewState.showErrorDialog(stringId);
    }
  }

  public class UpdateLoadingProgressCommand extends com.a.a.b.b_2<EditorView> {
    public final int progress;

    UpdateLoadingProgressCommand(int progress) {
      super("updateLoadingProgress", com.a.a.b.a.a_2.class);
      this.progress = progress;
    }

    @Override public void a(EditorView viewState) {
      viewState.updateLoadingProgress(progress);
    }
  }

  public class ToggleLoadingFileCommand extends com.a.a.b.b_2<EditorView> {
    public final boolean visible;

    ToggleLoadingFileCommand(boolean visible) {
      super("toggleLoadingFile", com.a.a.b.a.a_2.class);
      this.visible = visible;
    }

    @Override public void a(EditorView viewState) {
      viewState.toggleLoadingFile(visible);
    }
  }

  /**
   * Carries no arguments, since showTutorial takes none.
   */
  public class ShowTutorialCommand extends com.a.a.b.b_2<EditorView> {
    ShowTutorialCommand() {
      super("showTutorial", com.a.a.b.a.b_2.class);
    }

    @Override public void a(EditorView viewState) {
      viewState.showTutorial();
    }
  }

  public class InitializeSoundModelCommand extends com.a.a.b.b_2<EditorView> {
    public final SoundFile soundModel;

    InitializeSoundModelCommand(SoundFile soundModel) {
      super("initializeSoundModel", com.a.a.b.a.a_2.class);
      this.soundModel = soundModel;
    }

    @Override public void a(EditorView viewState) {
      viewState.initializeSoundModel(soundModel);
    }
  }

  public class ShowInfoDialogCommand extends com.a.a.b.b_2<EditorView> {
    public final EditInfo editInfo;

    ShowInfoDialogCommand(EditInfo editInfo) {
      super("showInfoDialog", com.a.a.b.a.b_2.class);
      this.editInfo = editInfo;
    }

    @Override public void a(EditorView viewState) {
      viewState.showInfoDialog(editInfo);
    }
  }

  public class UpdateTitleCommand extends com.a.a.b.b_2<EditorView> {
    public final String name;

    UpdateTitleCommand(String name) {
      super("updateTitle", com.a.a.b.a.a_2.class);
      this.name = name;
    }

    @Override public void a(EditorView viewState) {
      viewState.updateTitle(name);
    }
  }
}
