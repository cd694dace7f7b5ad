/*
 * Sits between EditorPresenter and its real views as a Moxy view state. Every EditorView call
 * becomes a command object holding its arguments. The command is recorded in mViewCommands and
 * forwarded to each attached view, and afterApply then lets its strategy decide whether it stays
 * recorded. A newly attached view receives the recorded commands, so state set while no view was
 * attached is not lost. All eight methods follow the same beforeApply, loop, afterApply order.
 */
package co.eltaria.recorder.features.editor.presentation.view;

import co.eltaria.recorder.features.editor.model.EditInfo;
import co.eltaria.recorder.features.editor.model.SoundFile;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each method hands its command to beforeApply before checking mViews, so the command reaches
 * mViewCommands even when mViews is null or empty.
 */
public class EditorViewState extends MvpViewState<EditorView> implements EditorView {

  @Override public void updateTitle(String name) {
    UpdateTitleCommand command = new UpdateTitleCommand(name);
    // Recording happens first; under AddToEndSingleStrategy this replaces any earlier title
    // command, so only the newest title is kept for replay.
    mViewCommands.beforeApply(command);

    // With no views in mViews, the method returns early and afterApply(command) is skipped for this call.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // Each attached view gets the same name, in the iteration order of mViews.
    for (EditorView view : mViews) {
      view.updateTitle(name);
    }

    // Reached only after every view in mViews has received the call.
    mViewCommands.afterApply(command);
  }

  @Override public void showInfoDialog(EditInfo editInfo) {
    ShowInfoDialogCommand command = new ShowInfoDialogCommand(editInfo);
    mViewCommands.beforeApply(command);

    // With no view, afterApply is skipped, so a one-shot info dialog command stays recorded and
    // runs once a view attaches.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (EditorView view : mViews) {
      view.showInfoDialog(editInfo);
    }

    mViewCommands.afterApply(command);
  }

  @Override public void initializeSoundModel(SoundFile soundModel) {
    InitializeSoundModelCommand command = new InitializeSoundModelCommand(soundModel);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (EditorView view : mViews) {
      view.initializeSoundModel(soundModel);
    }

    mViewCommands.afterApply(command);
  }

  /**
   * The presenter calls this from onSoundLoaded on first open and from its own showTutorial.
   */
  @Override public void showTutorial() {
    ShowTutorialCommand command = new ShowTutorialCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (EditorView view : mViews) {
      view.showTutorial();
    }

    mViewCommands.afterApply(command);
  }

  @Override public void toggleLoadingFile(boolean visible) {
    ToggleLoadingFileCommand command = new ToggleLoadingFileCommand(visible);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (EditorView view : mViews) {
      view.toggleLoadingFile(visible);
    }

    mViewCommands.afterApply(command);
  }

  @Override public void updateLoadingProgress(int progress) {
    // Under AddToEndSingleStrategy, progress 10 followed by 40 leaves only the 40 command recorded
    // for a later view.
    UpdateLoadingProgressCommand command = new UpdateLoadingProgressCommand(progress);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (EditorView view : mViews) {
      view.updateLoadingProgress(progress);
    }

    mViewCommands.afterApply(command);
  }

  @Override public void showErrorDialog(int stringId) {
    // OneExecutionStateStrategy drops this command in afterApply once views have shown it, so a
    // recreated view does not show the same error again.
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(stringId);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (EditorView view : mViews) {
      view.showErrorDialog(stringId);
    }

    mViewCommands.afterApply(command);
  }

  /**
   * The presenter calls this with true and a saving text, then with false and an empty text; the
   * later command replaces the earlier one in the record.
   */
  @Override public void toggleLoading(boolean visible, int textId) {
    ToggleLoadingCommand command = new ToggleLoadingCommand(visible, textId);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (EditorView view : mViews) {
      view.toggleLoading(visible, textId);
    }

    mViewCommands.afterApply(command);
  }

  /**
   * Commands differ in the class passed to super. Loading, progress, model and title use
   * AddToEndSingleStrategy, while error, tutorial and info dialog use OneExecutionStateStrategy.
   */
  public class ToggleLoadingCommand extends ViewCommand<EditorView> {
    public final boolean visible;
    public final int textId;

    /**
     * The tag string passed to super names the EditorView method that the command replays.
     */
    ToggleLoadingCommand(boolean visible, int textId) {
      super("toggleLoading", AddToEndSingleStrategy.class);
      this.visible = visible;
      this.textId = textId;
    }

    /**
     * Replays the stored arguments on one view; this runs when recorded commands are restored.
     */
    @Override public void apply(EditorView view) {
      view.toggleLoading(visible, textId);
    }
  }

  public class ShowErrorDialogCommand extends ViewCommand<EditorView> {
    public final int stringId;

    ShowErrorDialogCommand(int stringId) {
      super("showErrorDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override public void apply(EditorView view) {
      view.showErrorDialog(stringId);
    }
  }

  public class UpdateLoadingProgressCommand extends ViewCommand<EditorView> {
    public final int progress;

    UpdateLoadingProgressCommand(int progress) {
      super("updateLoadingProgress", AddToEndSingleStrategy.class);
      this.progress = progress;
    }

    @Override public void apply(EditorView view) {
      view.updateLoadingProgress(progress);
    }
  }

  public class ToggleLoadingFileCommand extends ViewCommand<EditorView> {
    public final boolean visible;

    ToggleLoadingFileCommand(boolean visible) {
      super("toggleLoadingFile", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override public void apply(EditorView view) {
      view.toggleLoadingFile(visible);
    }
  }

  /**
   * Carries no arguments, since showTutorial takes none.
   */
  public class ShowTutorialCommand extends ViewCommand<EditorView> {
    ShowTutorialCommand() {
      super("showTutorial", OneExecutionStateStrategy.class);
    }

    @Override public void apply(EditorView view) {
      view.showTutorial();
    }
  }

  public class InitializeSoundModelCommand extends ViewCommand<EditorView> {
    /**
     * Kept by reference, so a replay hands the same SoundFile object to the new view.
     */
    public final SoundFile soundModel;

    InitializeSoundModelCommand(SoundFile soundModel) {
      super("initializeSoundModel", AddToEndSingleStrategy.class);
      this.soundModel = soundModel;
    }

    @Override public void apply(EditorView view) {
      view.initializeSoundModel(soundModel);
    }
  }

  public class ShowInfoDialogCommand extends ViewCommand<EditorView> {
    public final EditInfo editInfo;

    ShowInfoDialogCommand(EditInfo editInfo) {
      super("showInfoDialog", OneExecutionStateStrategy.class);
      this.editInfo = editInfo;
    }

    @Override public void apply(EditorView view) {
      view.showInfoDialog(editInfo);
    }
  }

  public class UpdateTitleCommand extends ViewCommand<EditorView> {
    public final String name;

    UpdateTitleCommand(String name) {
      super("updateTitle", AddToEndSingleStrategy.class);
      this.name = name;
    }

    @Override public void apply(EditorView view) {
      view.updateTitle(name);
    }
  }
}
